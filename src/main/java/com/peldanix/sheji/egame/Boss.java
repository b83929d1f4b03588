/*
 * Holds the state shared by the boss types: position, speed, pause counter, facing, frame index,
 * hit points and hit rectangles, with subclasses supplying per-frame update and drawing.
 * Status_GoLeft and Status_GoRight also serve as the type codes that BossManager.create takes.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

//BOSS类
public abstract class Boss {
	public static final int Status_GoLeft  = 0;
	public static final int Status_GoRight = 1;
	public int Status;
	//帧索引
	int Fi;
	//攻击动画的帧序列
	int[] gjFs;
	int m,x,y,rectX,rectY,rectW,rectH,rectX1,rectY1,rectW1,rectH1;
	int rectX2,rectY2,rectW2,rectH2,rectX3,rectY3,rectW3,rectH3;
	int vx,goT,hp,YinXiaoT;
	boolean xiaoshi,go1,fan,go;
	Bitmap[] bossBitmaps;
	float suo;
	Random random;

	public abstract void render(Canvas g,Paint p);
	public abstract void upDate(MC mc);

}
