package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Load {
	Bitmap[] loadBitmaps = new Bitmap[2];
	int t,m;
	public Load(){
		loadBitmaps[0] = Tools.createBitmapByStreamJpg("aiyouxi", "Image/");
		loadBitmaps[1] = Tools.createBitmapByStreamJpg("gslogo", "Image/");
	}
	public void render(Canvas canvas,Paint paint){
		switch (m) {
		case 0:
			canvas.drawBitmap(loadBitmaps[0], 0, 0, paint);
			break;
		case 1:
			canvas.drawBitmap(loadBitmaps[1], 0, 0, paint);
			break;
		}
	}
	/**
	 * Each image shows for 31 frames, because t must exceed 30. After that, phase 1 sets GAME_MENU
	 * every frame until the screen changes.
	 */
	public void upDate(MC mc){
		switch (m) {
		case 0:
			t++;
			if(t > 30){
				m = 1;
				t = 0;
			}
			break;
		case 1:
			t++;
			if(t > 30){
				mc.canvasIndex = MC.GAME_MENU;
			}
			break;
		}
	}
}
