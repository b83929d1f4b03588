package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 
 * 遮挡物的基类
 * 
 *
 */
public abstract class ZheDang {
	Bitmap imBitmap;
	int x, y, w, h;// 遮挡物的位置和大小
	/**
	 * Set from the pengId passed to ZheDangManager.create; the levels pass 0 or 1.
	 */
	int m;// 遮挡物的碰撞标识
	
	public ZheDang() {
		
	}
	/**
	 * 遮挡物的绘制
	 * @param canvas
	 * @param p
	 */
	public abstract void render(Canvas canvas, Paint p);

	/**
	 * 遮挡物的更新
	 */
	public abstract void upDate();

}
