/*
 * Shows a full-screen about image; a touch in the bottom-right corner of the 800x480 design area
 * sets mc.canvasIndex to the menu, playing the Music1.AnNiu sound first when mc.sheZhi.yinxiao is
 * on.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

//关于画面
public class About {
	Bitmap aboutBitmap;

	public About() {
		aboutBitmap = Tools.createBitmapByStreamJpg("about","Image/");
	}

	public void render(Canvas g,Paint p)
	{
		g.drawBitmap(aboutBitmap, 0, 0, p);
	}
	public void onTouchEventDown(MotionEvent e,MC mc)
	{
		float mx=e.getX() ;
		float my=e.getY();
		//换算到800x480的设计坐标
		mx=mx*MC.KF_SW/MID.SJ_SW;
		my=my*MC.KF_SH/MID.SJ_SH;
		
		// Hit area is x 720 to 800 and y 395 to 480 in design units, with all bounds exclusive.
		if(mx>720&&mx<800&&my>395&&my<480)
		{
			if(mc.sheZhi.yinxiao)
			{
				Music1.player(Music1.AnNiu);
			}
			mc.canvasIndex=MC.GAME_MENU;
		}
	}
}
