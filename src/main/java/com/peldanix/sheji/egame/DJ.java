/*
 * Base for item objects: position, alpha, scale, size, a bitmap and a removal flag, with per-frame
 * update and drawing left to subclasses.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//道具类
public abstract class DJ {
	float x, y, Alpha ,suo;
	int m,w,h;
	boolean XiaoShi;
	Bitmap DjBitmap;

	public abstract void render(Canvas g, Paint p);
	public abstract void upDate(MC mc);
}
