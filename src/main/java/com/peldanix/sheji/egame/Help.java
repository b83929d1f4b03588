/*
 * Shows one full-screen help image, and a touch in its back area returns to GAME_MENU, with a
 * button sound when yinxiao is on.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class Help {
	Bitmap helpBitmap;
	public Help() {
		helpBitmap = Tools.createBitmapByStreamJpg("help","Image/");		
		

	}
	public void render(Canvas canvas, Paint paint) {
		
		canvas.drawBitmap(helpBitmap, 0, 0, paint);
		
	}
public void onTouchEventDown(MotionEvent event, MC mc) {
	float x = event.getX(), y = event.getY();
	// Maps the touch into layout coordinates with the same ratio used elsewhere.
	x = (MC.KF_SW * x) / MID.SJ_SW;
	y = (MC.KF_SH * y) / MID.SJ_SH;
	// Back button area in the 800x480 layout. It returns to GAME_MENU.
	if (x > 10 && x < 100 && y > 430 && y < 480) { 
		if (mc.sheZhi.yinxiao) {
			Music1.player(Music1.AnNiu);
		}
		mc.canvasIndex = MC.GAME_MENU;

	}
}
}
