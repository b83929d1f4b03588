/*
 * Shows a result screen. The constructor submits Shop.JinQian as a score through EgameSns. Each
 * upDate advances a frame counter that reveals result lines in four steps and slides the banners
 * in. render draws the level numbers and the lines revealed so far. onTouchEvent reacts only after
 * the last step, pressing and releasing the button at (500,310). A release sets up, and upDate
 * then switches mc.canvasIndex to MC.GAME_SHOP a few frames later.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;

public class ShiBai{

	Bitmap BjBitmap;
	Bitmap shangBitmap;
	Bitmap xiaBitmap;
	Bitmap diBitmap;
	Bitmap baifenBitmap;
	Bitmap guanKaGangBitmap;
	Bitmap guanKaShuBitmap;
	Bitmap shibaiBitmap;
	
	int shangY;
	int xiaY;
	/**
	 * ZhuangTaiT counts upDate calls; ZhuangTai is the reveal step derived from it, from 0 to 4.
	 */
	int ZhuangTaiT;
	int ZhuangTai;
	
	Bitmap[]junHuoKuBitmap=new Bitmap[2];
	float ShaDiShu;
	
	int JunHuoKuFi;
	int ShopT;
	
	boolean up;
	
	public ShiBai(){
		// The score is submitted once per construction, together with a copy of the same value
		// passed through EgameSnsUtils.encrypt.
		EgameSns.submitScore(
				  Shop.JinQian, EgameSnsUtils.encrypt(Shop.JinQian+""), "", "");
	
		BjBitmap=Tools.createBitmapByStreamJpg("chenggongshibaidi", "Image/");
		shangBitmap=Tools.createBitmapByStreamPng("shang", "Shop/");
		xiaBitmap=Tools.createBitmapByStreamPng("xia", "Shop/");
		diBitmap=Tools.createBitmapByStreamPng("winshibaidi", "Image/");
		baifenBitmap=Tools.createBitmapByStreamPng("baifenhao", "Image/");
		guanKaGangBitmap=Tools.createBitmapByStreamPng("guankagang", "Image/");
		guanKaShuBitmap=Tools.createBitmapByStreamPng("guankashu", "Image/");
		shibaiBitmap=Tools.createBitmapByStreamPng("shibai", "Image/");
		
		for(int i=0;i<junHuoKuBitmap.length;i++){
			junHuoKuBitmap[i]=Tools.createBitmapByStreamPng("junhuoku"+i, "Image/");
		}
		
		shangY=-shangBitmap.getHeight();
		xiaY=480+xiaBitmap.getHeight();
	}
	

	public void render(Canvas g,Paint p,MC mc){
		g.drawBitmap(BjBitmap, 0, 0, p);
		g.drawBitmap(shangBitmap, 0, shangY, p);
		g.drawBitmap(xiaBitmap, 0, xiaY, p);
		// Centres the panel on an 800x480 area; for example, a 400x300 image lands at (200,90).
		g.drawBitmap(diBitmap, (800-diBitmap.getWidth())/2,(480-diBitmap.getHeight())/2 , p);

		// Both level numbers pass one tenth of guanKaShuBitmap's width as a width argument. The
		// separator image is drawn between the two calls.
		Tools.DrawNumImage(g, guanKaShuBitmap, MC.Level, 370, 140, 1, guanKaShuBitmap.getWidth()/10, 14);
		g.drawBitmap(guanKaGangBitmap, 405, 140, p);
		Tools.DrawNumImage(g, guanKaShuBitmap, MC.SmallLevel, 400, 140, 1, guanKaShuBitmap.getWidth()/10, 14);
		
		p.setColor(Color.WHITE);
		p.setTextSize(25);
		// Each case repeats the lines of the one before and adds one more, so the screen builds up
		// step by step: the fixed 100, then a percentage, then the count, then the shibai image.
		switch(ZhuangTai){
		case 0:
			break;
		case 1:
			g.drawText("100", 350, 200, p);
			break;
		case 2:
			g.drawText("100", 350, 200, p);
			// ShaDiShu divided by mc.player.MingZhongLv, times 100, truncated; for example, 3 over
			// 4 shows 75%.
			g.drawText(((int)((ShaDiShu/mc.player.MingZhongLv)*100))+"%", 350, 240, p);
			break;
		case 3:
			g.drawText("100", 350, 200, p);
			g.drawText(((int)((ShaDiShu/mc.player.MingZhongLv)*100))+"%", 350, 240, p);
			g.drawText(((int)ShaDiShu)+"", 350, 280, p);
			break;
		case 4:
			g.drawText("100", 350, 200, p);
			g.drawText(((int)((ShaDiShu/mc.player.MingZhongLv)*100))+"%", 350, 240, p);
			g.drawText(((int)ShaDiShu)+"", 350, 280, p);
			
			g.drawBitmap(shibaiBitmap, 450, 200, p);
			
			break;
			
		}
		g.drawBitmap(junHuoKuBitmap[JunHuoKuFi], 500, 310, p);
	}
	
	
	public void upDate(MC mc){
		// Steps fall at frames 10, 25, 40 and 55. With yinxiao on, a sound plays exactly on each
		// of these frames: TanFen for the first three and Win for the last.
		ZhuangTaiT++;
		if(mc.sheZhi.yinxiao==true){
			if(ZhuangTaiT==10){
				Music.player(Music.TanFen);
			}
			if(ZhuangTaiT==25){
				Music.player(Music.TanFen);
			}
			if(ZhuangTaiT==40){
				Music.player(Music.TanFen);
			}
			if(ZhuangTaiT==55){
				Music.player(Music.Win);
			}
		}
		
		
		// The checks run in rising order, so the highest threshold passed wins. After frame 55
		// ZhuangTai stays 4 while the counter keeps growing.
		if(ZhuangTaiT>=10){
			ZhuangTai=1;
		}
		if(ZhuangTaiT>=25){
			ZhuangTai=2;
		}
		if(ZhuangTaiT>=40){
			ZhuangTai=3;
		}
		if(ZhuangTaiT>=55){
			ZhuangTai=4;
		}
		

		shangY=shangY+7;
		xiaY=xiaY-18;
		if(shangY>=0){
			shangY=0;
		}
		if(xiaY<=480-xiaBitmap.getHeight()){
			xiaY=480-xiaBitmap.getHeight();
		}
		
		// After a release on the button, waits 5 frames before switching to GAME_SHOP, so the
		// released image is drawn first.
		if(up){
			ShopT++;
			if(ShopT>=5){
				mc.canvasIndex=MC.GAME_SHOP;
				up=false;
				ShopT=0;
			}
		}
	}
	
	
	public void onTouchEvent(MotionEvent event,MC mc){
		
		float xx=event.getX();
		float yy=event.getY();
		xx=MC.KF_SW*xx/MID.SJ_SW;
		yy=MC.KF_SH*yy/MID.SJ_SH;

		// Touches before the fourth step are ignored, so the button cannot be used while the
		// results are still appearing.
		if(ZhuangTai==4){
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				if(Tools.Button((int) xx, (int)yy,500, 310, junHuoKuBitmap[0])){
					JunHuoKuFi=1;
					if(mc.sheZhi.yinxiao==true){
						// The press sound plays on touch down, not on release.
						Music1.player(Music1.AnNiu);
					}
				}
			}
			if(event.getAction()==MotionEvent.ACTION_UP){
				if(Tools.Button((int) xx, (int) yy, 500, 310, junHuoKuBitmap[0])){
					up=true;
					JunHuoKuFi=0;
				}
			}
			if(event.getAction()==MotionEvent.ACTION_MOVE){
				// Moving off the button restores the normal image but does not clear an up that is
				// already set.
				if(!Tools.Button((int) xx, (int) yy, 500, 310, junHuoKuBitmap[0])){
					JunHuoKuFi=0;
				}
			}
		}
	}
	
	
	
}
