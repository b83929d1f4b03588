/*
 * Common state for an enemy. It holds position and speed, the bounds where it stops advancing or
 * is removed, hit-box offsets, frame sequences with their indices, HP, and counters. Status picks
 * both the motion and the animation that a subclass's upDate and render apply. Dj is the subclass
 * hook that spawns a drop.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public abstract class Guai {
	/**
	 * Status values are tested in switch statements. Guai1.render has no case for 8 or 10, so an
	 * enemy in either of those states is not drawn.
	 */
	public static final int Status_Go=0;
	public static final int Status_GoUp=1;
	public static final int Status_GoLeft=2;
	public static final int Status_GoRight=3;
	public static final int Status_GongJi=4;
	public static final int Status_LeftGunDong=5;
	public static final int Status_RightGunDong=6;
	public static final int Status_Yun=7;
	public static final int Status_RengLei=8;
	public static final int Status_SiWang=9;
	public static final int Status_Deng=10;
	float x=0,y=0;
	float vx=0,vy=0;
	float suoX,suoY;
	int m=0;
	int maxUpY=0;
	int maxLeftX=0;
	int maxRightX=0;
	int xiaoshiLeftX=0;
	int xiaoshiRightX=0;
	public int Status=Status_Go;
	int Alpha;
	/**
	 * Guai1 fills the rect and BaoTou values from the size of the first walking bitmap.
	 */
	float rectX=0;
	float rectY=0;
	float rectW=0;
	float rectH=0;
	float BaoTouX=0;
	float BaoTouY=0;
	float BaoTouW=0;
	float BaoTouH=0;
	Bitmap[] goBitmaps;
	Bitmap[] shejiBitmaps;
	Bitmap[] gundongBitmaps;
	Bitmap[] yunBitmaps;
	Bitmap[] siBitmaps;
	/**
	 * Each *Fs array gives, for each animation step, which bitmap index to show, and the matching
	 * *Fi is the step reached. For example, goFs {0,0,1,1,...} shows each walking bitmap for two
	 * steps.
	 */
	int[] goFs;
	int goFi=0;
	int[] yunFs;
	int yunFi=0;
	int[] gunFs;
	int gunFi=0;
	int[] shejiFs;
	int shejiFi=0;
	int[] siFs;
	int siFi=0;
	int xiaoshiY=0;
	boolean fan=false;
	boolean xiaoshi=false;
	int xiaoshiT=0;
	int HP=0;
	/**
	 * Keeps the HP rolled at creation even after HP itself goes down.
	 */
	int ChuShiHp=0;
	int DjP=0;
	int LeiT=0;
	int SheJiShu=0;
	int JiFeiY=0;
	int DengT=0;
	boolean yun=false;
	int SoundT=0;
	boolean create=false;
	Random random;
	int YunCishu=0;
	int CheTuiP=0;
	/**
	 * This initialiser copies Status while it still holds Status_Go. Guai1 copies it again after
	 * setting the real start status.
	 */
	public int chushiStatus=Status;
	public float ChuShiY=0;
	abstract public void render(Canvas canvas,Paint paint);
	abstract public void upDate(MC gameView);
	abstract public void Dj(MC gameView);
	
}
