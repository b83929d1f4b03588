/*
 * Draws the in-game HUD and handles its pause button. The constructor sets ShouLeiShu from the
 * shop's equipped entry and picks ShengDiShu from tables keyed by game mode, MC.Level and
 * MC.SmallLevel. render paints these values with the current gun's ammo, and upDate plays a
 * heartbeat sound while HP is low. A touch on the pause bitmap stops the mode's background
 * MediaPlayer and sets mc.zan.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.io.IOException;

public class UI {

	/**
	 * Starts at 30, so the first upDate with PlayerHp at or below 20 plays the heartbeat at once
	 * (30 becomes 31, which passes the threshold). After the reset to 0 it plays again every 30
	 * updates.
	 */
	int XinTiaoT=30;
	Bitmap zantingBitmap,tiaoBitmap;
	Bitmap XieGangBitmap;
	int PlayerHp1=100;
	int PlayerHp=100;
	int ShouLeiShu;
	int ShengDiShu;
	public UI(MC mc){
		ShouLeiShu=Shop.ShouLeiZiDanShu[mc.shop.ZhuangBeiLei];
		zantingBitmap=Tools.createBitmapByStreamPng("zanting", "Image/");
		tiaoBitmap=Tools.createBitmapByStreamPng("uitiao", "Image/");
		XieGangBitmap=Tools.createBitmapByStreamPng("xiegang", "Shop/");
		
		
		// Mode and level pick ShengDiShu from fixed tables. For example, MoShi_GuoGuan with Level
		// 2 and SmallLevel 3 gives 18. Any combination not listed, including other modes, leaves
		// it at 0.
		if(MC.Game_MoShi==MC.MoShi_GuoGuan){
			switch (MC.Level) {
			case 1:
				switch (MC.SmallLevel) {
				case 1:
					ShengDiShu=8;
					break;
				case 2:
					ShengDiShu=8;
					break;
				case 3:
					ShengDiShu=13;
					break;
				case 4:
					ShengDiShu=13;
					break;
				case 5:
					ShengDiShu=22;
					break;
				}
				break;
			case 2:
				switch (MC.SmallLevel) {
				case 1:
					ShengDiShu=9;
					break;
				case 2:
					ShengDiShu=14;
					break;
				case 3:
					ShengDiShu=18;
					break;
				case 4:
					ShengDiShu=20;
					break;
				case 5:
					ShengDiShu=25;
					break;
				}
				break;
			case 3:
				switch (MC.SmallLevel) {
				case 1:
					ShengDiShu=19;
					break;
				case 2:
					ShengDiShu=19;
					break;
				case 3:
					ShengDiShu=28;
					break;
				case 4:
					ShengDiShu=28;
					break;
				case 5:
					ShengDiShu=40;
					break;
				}
				break;
			case 4:
				switch (MC.SmallLevel) {
				case 1:
					ShengDiShu=16;
					break;
				case 2:
					ShengDiShu=20;
					break;
				case 3:
					ShengDiShu=30;
					break;
				case 4:
					ShengDiShu=34;
					break;
				case 5:
					ShengDiShu=47;
					break;
				}
				break;
			}
		}else if(MC.Game_MoShi==MC.MoShi_JiangShi){
			switch (MC.Level) {
			case 1:
			switch (MC.SmallLevel) {
			case 1:
				ShengDiShu=25;
				break;
			case 2:
				ShengDiShu=33;
				break;
			case 3:
				ShengDiShu=35;
				break;
			case 4:
				ShengDiShu=51;
				break;
			case 5:
				ShengDiShu=55;
				break;
			}
			break;
			case 2:
				switch (MC.SmallLevel) {
				case 1:
					ShengDiShu=21;
					break;
				case 2:
					ShengDiShu=35;
					break;
				case 3:
					ShengDiShu=50;
					break;
				case 4:
					ShengDiShu=65;
					break;
				case 5:
					ShengDiShu=75;
					break;
				}
				break;
			}
		}
		
		
	}

	public void render(Canvas c, Paint p, MC mc) {
		
		c.drawBitmap(zantingBitmap, 65, 0, p);
		// Positions assume an 800-wide design canvas, so this bar is right-aligned to x=800.
		c.drawBitmap(tiaoBitmap, 800-tiaoBitmap.getWidth(), 0, p);
		p.setColor(Color.WHITE);
		p.setTextSize(30);
		
		// Ammo and carried counts appear only while the player status is ShouQiang or JiQiang;
		// other statuses draw nothing here.
		switch (mc.player.Status) {
		case Player.ShouQiang:
			c.drawText(mc.player.ShouQiangZiDanShu+"", 410, 40, p);
			c.drawBitmap(XieGangBitmap, 440, 20, p);
			c.drawText(mc.player.ShouQiangXieDai+"", 455, 40, p);
			break;
		case Player.JiQiang:
			c.drawText(mc.player.JiQiangZiDanShu+"", 410, 40, p);
			c.drawBitmap(XieGangBitmap, 440, 20, p);
			c.drawText(mc.player.JiQiangXieDai+"", 455, 40, p);
			break;
		}
		
		c.drawText(ShengDiShu+"", 550, 40, p);
		c.drawText(PlayerHp+"", 630, 40, p);
		c.drawText(ShouLeiShu+"", 730, 40, p);
	}

	public void upDate() {
		if(PlayerHp<=20){
			XinTiaoT++;
			if(XinTiaoT>=30){
				Music.player(Music.XinTiao);
				XinTiaoT=0;
			}
		}
		// Clamps PlayerHp so the HUD never shows a negative value.
		if(PlayerHp<=0){
			PlayerHp=0;
		}
	}

	public void onTouchEvent(MotionEvent e,MC mc) {
		float x=e.getX();
		float y=e.getY();
		// Maps device touch coordinates into the design space (KF size over SJ size), so hit tests
		// use the same coordinates as render.
		x=MC.KF_SW*x/MID.SJ_SW;
		y=MC.KF_SH*y/MID.SJ_SH;
		
		// The test ignores the action type, so any event inside the pause bitmap pauses the game,
		// whether down, move or up. The bounds are strict, so the bitmap's edges do not count.
		if(x>65&&x<65+zantingBitmap.getWidth()&&y>0&&y<0+zantingBitmap.getHeight()){
			if(MC.Game_MoShi==MC.MoShi_GuoGuan){
				// After stop() a MediaPlayer must be prepared again before it can start, so
				// prepare() runs here. Any failure is only printed.
				if(Music.ZhanYiBjMediaPlayer.isPlaying()){
					Music.ZhanYiBjMediaPlayer.stop();
					try {
						Music.ZhanYiBjMediaPlayer.prepare();
					} catch (IllegalStateException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}else if(MC.Game_MoShi==MC.MoShi_JiangShi){
				if(Music.shengHuaBjMediaPlayer.isPlaying()){
					Music.shengHuaBjMediaPlayer.stop();
					try {
						Music.shengHuaBjMediaPlayer.prepare();
					} catch (IllegalStateException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
			
			mc.zan=true;
			if(mc.sheZhi.yinxiao){
			Music1.player(Music1.AnNiu);
			}
		}
	}

}
