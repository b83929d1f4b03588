/*
 * Abstract base for pooled effects. WjZiDanManager calls upDate and render on each instance and
 * frees its slot once xiaoshi is true.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public  abstract class WjZiDan {
	int vx,vy,vy_t;
	int fi;
	int[] fs;//动画序列
	Bitmap txBitmap;
	int roat;//控制旋转角度
	float suoX;
	float x,y;
	int alpha;
	int m;//种类
	Bitmap[] txBitmaps;
	boolean xiaoshi;
	public abstract void upDate(MC mc);
	public abstract void render(Canvas c,Paint p);

}
