/*
 * Base for a frame-animated effect: subclasses advance and draw it, and set xiaoshi when done so
 * the manager frees it.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class JiangShiXue {
	Bitmap[] JiangShiXue;
	int fi;
	float suoX;
	float suoY;
	int x,y;
	boolean xiaoshi;
	public abstract void upDate(MC mc);
	public abstract void render(Canvas canvas,Paint paint);
}
