/*
 * Base type for short-lived effects: subclasses draw themselves, advance once per frame and set
 * xiaoshi when finished.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

abstract public class TX {
	int m;
	Bitmap[]txBitmaps;
	Bitmap txBitmap;
	int fi;
	int roat;
	int alpha;
	int vx,vy;
	int vy_t;
	boolean xiaoshi;
	int xiaoshiT;
	float suoX;
	float suoY;
	float x,y;
	
	abstract public void render(Canvas g,Paint p);
	abstract public void upDate();
}
