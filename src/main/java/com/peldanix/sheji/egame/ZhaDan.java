/*
 * Abstract bomb sprite holding position, scale suo with rate suoVy, throw velocity LeiVx/LeiVy, a
 * collision rectangle and a xiaoshi flag.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ZhaDan {
	float suoVy;
	int m;
	int x,y;
	float suo;
	int fi;
	float LeiVx,LeiVy;//扔出手雷
	Bitmap ZhaDanBitmap;
	Bitmap[] ZhaDanBao;
	int RectX,RectY,RectW,RectH;//碰撞矩形框
	boolean xiaoshi;
	public abstract void upDate(MC mc);
	public abstract void render(Canvas c,Paint p);

}
