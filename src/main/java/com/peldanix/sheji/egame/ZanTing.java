/*
 * Pause menu with three buttons: return to game, settings and leave. Pressing a button swaps it to
 * its pressed frame and may play a click. Releasing over it raises a flag, and upDate acts on that
 * flag five updates later. The actions are clearing mc.zan, switching mc.canvasIndex to
 * GAME_SHEZHI, or switching to GAME_SHOP while clearing mc.zan.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class ZanTing {

	Bitmap[] backGameBitmaps;
	Bitmap[] SheZhiBitmaps;
	Bitmap[] liKaiBitmaps;
	Bitmap diBitmap;
	Bitmap huiBuBitmap;

	int BackGameFi;
	int SheZhiFi;
	int LiKaiFi;
	int Game;
	boolean BackUp;
	boolean SheZhiUp;
	boolean LiKaiUp;
	/**
	 * One counter serves all three flags, so when two flags are raised together, each adds to it
	 * in the same update.
	 */
	int T;

	public ZanTing() {
		backGameBitmaps = new Bitmap[2];
		SheZhiBitmaps = new Bitmap[2];
		liKaiBitmaps = new Bitmap[2];
		diBitmap = Tools.createBitmapByStreamPng("zantingdi", "Image/");
		huiBuBitmap = Tools.createBitmapByStreamPng("huibu", "Image/");
		for (int i = 0; i < backGameBitmaps.length; i++) {
			backGameBitmaps[i] = Tools.createBitmapByStreamPng("fanhuiyouxi"
					+ i, "Image/");
		}
		for (int i = 0; i < SheZhiBitmaps.length; i++) {
			SheZhiBitmaps[i] = Tools.createBitmapByStreamPng("shezhi" + i,
					"Image/");
		}
		for (int i = 0; i < liKaiBitmaps.length; i++) {
			liKaiBitmaps[i] = Tools.createBitmapByStreamPng("likaiyouxi" + i,
					"Image/");
		}

	}

	public void render(Canvas c, Paint p) {
		c.drawBitmap(huiBuBitmap, 0, 0, p);
		c.drawBitmap(diBitmap, 200, 90, p);
		c.drawBitmap(backGameBitmaps[BackGameFi], 320, 160, p);
		c.drawBitmap(SheZhiBitmaps[SheZhiFi], 320, 220, p);
		c.drawBitmap(liKaiBitmaps[LiKaiFi], 320, 280, p);
	}

	/**
	 * Each raised flag adds 1 to T per call. Reaching 5 resets T, clears the flag and applies its
	 * action. For example, with BackUp raised, mc.zan becomes false on the fifth call.
	 */
	public void upDate(MC mc) {
		if (BackUp) {
			T++;
			if (T >= 5) {
				BackUp = false;
				T = 0;
				mc.zan = false;
			}
		}
		if(SheZhiUp){
			T++;
			if (T >= 5) {
				mc.canvasIndex=MC.GAME_SHEZHI;
				SheZhiUp = false;
				T = 0;
			}
		}
		if(LiKaiUp){
			T++;
			if (T >= 5) {
				mc.canvasIndex=MC.GAME_SHOP;
				mc.zan=false;
				LiKaiUp = false;
				T = 0;
			}
		}
	}

	public void onTouchEvent(MotionEvent e, MC mc) {

		float x = e.getX();
		float y = e.getY();
		// Touch coordinates are scaled into the design space that render's fixed positions use.
		x = MC.KF_SW * x / MID.SJ_SW;
		y = MC.KF_SH * y / MID.SJ_SH;

			if (e.getAction() == MotionEvent.ACTION_DOWN) {

				// Hit areas are taken from frame 0 of each button, at the same positions where
				// render draws it.
				if (Tools.Button((int) x, (int) y, 320, 160, backGameBitmaps[0])) {
					if (mc.sheZhi.yinxiao) {
						Music1.player(Music1.AnNiu);
					}
					BackGameFi = 1;
				}
				if (Tools.Button((int) x, (int) y, 320, 220, SheZhiBitmaps[0])) {
					if (mc.sheZhi.yinxiao) {
						Music1.player(Music1.AnNiu);
					}
					SheZhiFi = 1;
				}
				if (Tools.Button((int) x, (int) y, 320, 280, liKaiBitmaps[0])) {
					if (mc.sheZhi.yinxiao) {
						Music1.player(Music1.AnNiu);
					}
					LiKaiFi = 1;
				}
			}
			// Only a release over a button triggers it. A release elsewhere keeps its pressed
			// frame until a move off the button resets it.
			if (e.getAction() == MotionEvent.ACTION_UP) {
				if (Tools.Button((int) x, (int) y, 320, 160, backGameBitmaps[0])) {
					BackGameFi = 0;
					BackUp = true;
				}
				if (Tools.Button((int) x, (int) y, 320, 220, SheZhiBitmaps[0])) {
					Game = 0;
					SheZhiFi = 0;
					SheZhiUp = true;
				}
				if (Tools.Button((int) x, (int) y, 320, 280, liKaiBitmaps[0])) {
					LiKaiFi = 0;
					LiKaiUp = true;
				}
			}
			// Moving off a button restores its frame.
			if (e.getAction() == MotionEvent.ACTION_MOVE) {
				if (!Tools.Button((int) x, (int) y, 320, 160,
						backGameBitmaps[0])) {
					BackGameFi = 0;
				}
				if (!Tools.Button((int) x, (int) y, 320, 220, SheZhiBitmaps[0])) {
					SheZhiFi = 0;
				}
				if (!Tools.Button((int) x, (int) y, 320, 280, liKaiBitmaps[0])) {
					LiKaiFi = 0;
				}
			}

	}

}
