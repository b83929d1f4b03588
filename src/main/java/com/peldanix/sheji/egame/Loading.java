/*
 * Runs the loading screen shown before play. Each upDate tick advances the counter KeHuiH and
 * derives the shown percentage from it. At fixed counter values it asks MC to set up the game, win
 * and settings screens in turn, then switches MC.canvasIndex to GAME. MID sets jia false on pause
 * and true on restart, which freezes and resumes the counter.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

//loading界面类
public class Loading {
	int KeHuiH, ID;
	int shu, weishu;
	Bitmap shuBitmap;
	Bitmap baifenBitmap;
	Bitmap bjBitmap;
	Bitmap loadziBitmap;
	boolean jia;
	Random random;
	Bitmap[] renBitmap;
	
	//构造函数
 	public Loading() {
		renBitmap = new Bitmap[2];
		random = new Random();
		// render has a tip for each value from 0 to 4, and any other value draws no tip.
		ID = Tools.math_random(random, 0, 4);
		shu = 0;
		weishu = 1;
		jia = true;
		
		shuBitmap = Tools.createBitmapByStreamPng("laodshu", "Image/");
		baifenBitmap = Tools.createBitmapByStreamPng("loadbaifen", "Image/");
		bjBitmap = Tools.createBitmapByStreamJpg("loading", "Image/");
		loadziBitmap = Tools.createBitmapByStreamPng("loadingzi", "Image/");
		renBitmap[0] = Tools.createBitmapByStreamPng("heiren", "Image/");
		renBitmap[1] = Tools.createBitmapByStreamPng("lanren", "Image/");
	}
	
	//loading界面绘制
	public void render(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bjBitmap, 0, 0, paint);
		canvas.drawBitmap(loadziBitmap, 376, 435, paint);
		canvas.drawBitmap(baifenBitmap, 470, 380, paint);
		// shuBitmap's width divided by ten is passed as the width of one digit, and weishu gives
		// how many digits to draw.
		Tools.DrawNumImage(canvas, shuBitmap, shu, 330, 
				385, weishu, shuBitmap.getWidth() / 10, 43);
		canvas.drawBitmap(renBitmap[1], 390, 178, paint);
		canvas.save();
		canvas.clipRect(390, 347 - KeHuiH, renBitmap[1].getWidth() + 390, 178);
		canvas.drawBitmap(renBitmap[0], 390, 178, paint);
		canvas.restore();
		switch(ID){
		case 0:
			paint.setColor(Color.WHITE);
			paint.setTextSize(30);
			canvas.drawText("敌人身上或许有你需要的物品", 200, 150, paint);
			break;
		case 1:
			paint.setColor(Color.WHITE);
			paint.setTextSize(30);
			canvas.drawText("爆头率越高，得到的金钱就越多", 190, 150, paint);
			break;
		case 2:
			paint.setColor(Color.WHITE);
			paint.setTextSize(30);
			canvas.drawText("进入战场前一定要补足好弹药", 200, 150, paint);
			break;
		case 3:
			paint.setColor(Color.WHITE);
			paint.setTextSize(30);
			canvas.drawText("星级评价越高，获得的金钱奖励就越多", 180, 150, paint);
			break;
		case 4:
			paint.setColor(Color.WHITE);
			paint.setTextSize(30);
			canvas.drawText("连续射击会导致一定程度的准星偏移,", 150, 130, paint);
			canvas.drawText("使命中率大幅度下滑,别扣着扳机不放...", 150, 170, paint);
			break;
		default:
			break;
		}
	}
	
	//涉及加载数值的更新以及加载数值达到一定程度需要初始化游戏数据及改变当前画布类型
	public void upDate(MC mc) {
		if(jia)
		KeHuiH++;
		// The counter is scaled so a full pass ends near 99: a counter of 17 gives (int)(17/1.69)
		// = 10, and 168 gives 99.
		shu = (int)(KeHuiH / 1.69);
		if(shu >= 0 && shu < 10) weishu = 1;
		else if(shu >= 10 && shu < 99) weishu = 2;
		else weishu = 3;
		
		// Each setup call fires on the tick the counter equals its value, so with jia true it runs
		// once per pass.
		if(KeHuiH == 10) {
			mc.initGame(MC.GAME);
		}
		if(KeHuiH == 50) {
			mc.initGame(MC.GAME_WIN);
		}
		if(KeHuiH == 130) {
			mc.initGame(MC.GAME_SHEZHI);
			mc.zheDangManager.upDate(mc);
		}
		if(KeHuiH >= 168) {
			//读取已保存的金币数
			if(CunChu.getPreference(mc.mid, "jinbiShu") != 0) Shop.JinQian = CunChu.getPreference(mc.mid, "jinbiShu");
			mc.canvasIndex = MC.GAME;
			shu = 0;
			// The counter restarts so that a later pass begins at zero.
			KeHuiH = 0;
		}
	}

}
