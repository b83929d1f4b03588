/*
 * Draws a settings panel with three on/off toggles and a back button, and updates those flags from
 * touch events. upDate slides the top and bottom banner images into place over successive frames.
 * render reads the toggle flags and backFi every frame, while the touch handlers change them.
 * Releasing on the back button can also switch mc.canvasIndex to MC.GAME.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class SheZhi {
	
	/**
	 * Index 0 is the normal back image and index 1 the pressed one; backFi selects between them.
	 */
	Bitmap[]backBitmaps=new Bitmap[2];
	/**
	 * Index 0 is drawn when a flag is false and index 1 when it is true.
	 */
	Bitmap[]xuanBitmaps=new Bitmap[2];
	
	int backFi;
	
	/**
	 * Other screens read these flags, for example ShiBai checks yinxiao before playing any sound.
	 */
	boolean zhen=true;
	boolean yinyue=true;
	boolean yinxiao=true;
	
	Bitmap SheZhiBjBitmap;
	Bitmap diBitmap;
	Bitmap shangBitmap;
	Bitmap xiaBitmap;
	
	int shangY;
	int xiaY;
	
	public SheZhi(){
		SheZhiBjBitmap=Tools.createBitmapByStreamJpg("shopbj", "Shop/");
		shangBitmap=Tools.createBitmapByStreamPng("shang", "Shop/");
		xiaBitmap=Tools.createBitmapByStreamPng("xia", "Shop/");
		// Both banners start fully off-screen, above the top and below a 480-pixel bottom edge, so
		// upDate can slide them in.
		shangY=-shangBitmap.getHeight();
		xiaY=480+xiaBitmap.getHeight();
		
		backBitmaps[0]=Tools.createBitmapByStreamPng("back0", "Image/");
		backBitmaps[1]=Tools.createBitmapByStreamPng("back1", "Image/");
		
		xuanBitmaps[0]=Tools.createBitmapByStreamPng("off", "Image/");
		xuanBitmaps[1]=Tools.createBitmapByStreamPng("open", "Image/");
		
		diBitmap=Tools.createBitmapByStreamPng("shezhidi","Image/");
	}
	
	
	public void render(Canvas g,Paint p){
		g.drawBitmap(SheZhiBjBitmap, 0, 0, p);
		g.drawBitmap(shangBitmap, 0, shangY, p);
		g.drawBitmap(xiaBitmap, 0, xiaY, p);
		
		g.drawBitmap(diBitmap, 130, 105, p);
		
		if(yinyue==true){
			g.drawBitmap(xuanBitmaps[1], 300, 150, p);
		}
		else{
			g.drawBitmap(xuanBitmaps[0], 300, 150, p);
		}
		if(yinxiao==true){
			g.drawBitmap(xuanBitmaps[1], 300, 210, p);
		}
		else{
			g.drawBitmap(xuanBitmaps[0], 300, 210, p);
		}
		if(zhen==true){
			g.drawBitmap(xuanBitmaps[1], 300,270, p);
		}
		else{
			g.drawBitmap(xuanBitmaps[0], 300, 270, p);
		}
		
		g.drawBitmap(backBitmaps[backFi], 464, 310, p);
	}
	
	public void upDate(){
		// Example: a 60-pixel top banner starts at -60 and reaches 0 after 9 frames. The bottom
		// one travels 120 pixels at 18 per frame and clamps on the 7th, when its bottom edge sits
		// at 480.
		shangY=shangY+7;
		xiaY=xiaY-18;
		if(shangY>=0){
			shangY=0;
		}
		if(xiaY<=480-xiaBitmap.getHeight()){
			xiaY=480-xiaBitmap.getHeight();
		}
	}
	
	
	public void onTouchDown(MotionEvent event,MC mc){
		float xx=event.getX();
		float yy=event.getY();
		// Rescales the raw touch point by KF_SW/SJ_SW and KF_SH/SJ_SH so it can be compared with
		// the fixed rectangles used in render.
		xx=MC.KF_SW*xx/MID.SJ_SW;
		yy=MC.KF_SH*yy/MID.SJ_SH;
		

		if(xx>460&&xx<550&&yy>310&&yy<350){
			backFi=1;
		}
	}
	
	public void onTouchUp(MotionEvent event,MC mc){
		float xx=event.getX();
		float yy=event.getY();
		xx=MC.KF_SW*xx/MID.SJ_SW;
		yy=MC.KF_SH*yy/MID.SJ_SH;
		
		// Each toggle row is split at x=390. A release on the left part turns the flag off and one
		// on the right part turns it on, whatever its current state. The bounds are exclusive, so
		// a release exactly on y=210 or x=390 changes nothing.
		if(xx>300&&xx<390&&yy>150&&yy<210){
			yinyue=false;
		}
		if(xx>390&&xx<470&&yy>150&&yy<210){
			yinyue=true;
		}
		
		if(xx>300&&xx<390&&yy>210&&yy<270){
			yinxiao=false;
		}
		if(xx>390&&xx<470&&yy>210&&yy<270){
			yinxiao=true;
		}
		
		if(xx>300&&xx<390&&yy>270&&yy<340){
			zhen=false;
		}
		if(xx>390&&xx<470&&yy>270&&yy<340){
			zhen=true;
		}

		if(xx>460&&xx<550&&yy>310&&yy<350){
			backFi=0;
			// The screen switches to GAME only when zanTing.Game is 0; otherwise only the
			// button image is released.
			if(mc.zanTing.Game ==0){
				mc.zan=false;
				mc.canvasIndex=MC.GAME;
			}
		}
	}
	
	
	public void onTouchMove(MotionEvent event,MC mc){
		float xx=event.getX();
		float yy=event.getY();
		xx=MC.KF_SW*xx/MID.SJ_SW;
		yy=MC.KF_SH*yy/MID.SJ_SH;
		// Dragging off the back button restores the unpressed image, because onTouchUp only resets
		// backFi for releases inside the button.
		if(xx>460&&xx<550&&yy>310&&yy<350){
			
		}else {
			backFi=0;
		}
	}

}
