/*
 * Runs the main menu and the character choice that follows it. render draws the scrolling
 * background, three figures and the black bars. It then draws either the menu buttons or, once
 * start is set, the chosen figure's introduction panel. upDate animates the bars, panels and
 * button frames, and OnTouch reads taps to change MC.canvasIndex or select a figure. The figure
 * frames, the KeHuiY reveal values and dianFi are shared by all three methods. The next button
 * leads to the mode screen only after a panel has fully opened.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.Toast;

//菜单界面类，是游戏的重要导入界面
public class Menu {
	Bitmap bjBitmap, heiKuangBitmap, biaoTiBitmap, yanBitmap;				//界面背景以及黑框的图片对象引用
	Bitmap[] ren1Bitmaps = new Bitmap[2];	//左右上3个人物图片以及对应的选项提示框，点击提示框后可以显示对应人物的介绍
	Bitmap[] ren2Bitmaps = new Bitmap[2];	
	Bitmap[] ren3Bitmaps = new Bitmap[2];
	Bitmap[] xuanBitmaps = new Bitmap[5];//开始游戏、游戏帮助、结束游戏等按钮图片数组
	Bitmap[] jieShaoBitmaps = new Bitmap[3];
	Bitmap[] dianJiBitmap = new Bitmap[2];
	boolean start = false;			//是否点击开始游戏进入人物选择界面标记
	int shangY;
	int bg_x;
	int xiaY;
	/**
	 * Frame table for the next button: entries 0 to 4 are 0 and entries 5 to 9 are 1, so stepping
	 * dianFi alternates between the two dianJi images.
	 */
	int[] dianFs;
	int dianFi;
	int ren1Fi;	//人物图片帧，0为未选中，1为选中
	int ren2Fi;
	int ren3Fi;
	int KeHuiY1;			//人物介绍滑动值
	int KeHuiY2;
	int KeHuiY3;

	//构造函数
	public Menu() {
		shangY = 0;
		bg_x = 0;
		xiaY = 480;
		dianFs = new int[10];
		dianFs[5] = 1;
		dianFs[6] = 1;
		dianFs[7] = 1;
		dianFs[8] = 1;
		dianFs[9] = 1;
		
		bjBitmap = Tools.createBitmapByStreamJpg("caidanbj", "Menu/");
		for(int i=0;i<ren1Bitmaps.length;i++) {
			ren1Bitmaps[i] = Tools.createBitmapByStreamPng("ren1_"+i, "Menu/");
		}
		for(int i=0;i<ren2Bitmaps.length;i++) {
			ren2Bitmaps[i] = Tools.createBitmapByStreamPng("ren2_"+i, "Menu/");
		}
		for(int i=0;i<ren3Bitmaps.length;i++) {
			ren3Bitmaps[i] = Tools.createBitmapByStreamPng("ren3_"+i, "Menu/");
		}
		
		xuanBitmaps[0] = Tools.createBitmapByStreamPng("start", "Menu/");
		xuanBitmaps[1] = Tools.createBitmapByStreamPng("bangzhu", "Menu/");
		xuanBitmaps[2] = Tools.createBitmapByStreamPng("quit", "Menu/");
		xuanBitmaps[3] = Tools.createBitmapByStreamPng("about", "Menu/");
		xuanBitmaps[4] = Tools.createBitmapByStreamPng("moregame", "Menu/");
		heiKuangBitmap = Tools.createBitmapByStreamPng("heikuang", "Menu/");
		
		biaoTiBitmap = Tools.createBitmapByStreamPng("biaoti", "Menu/");
		
		jieShaoBitmaps[0] = Tools.createBitmapByStreamPng("buqiangjieshao", "Menu/");
		jieShaoBitmaps[1] = Tools.createBitmapByStreamPng("jujijieshao", "Menu/");
		jieShaoBitmaps[2] = Tools.createBitmapByStreamPng("gongchengjieshao", "Menu/");
		
		dianJiBitmap[0] = Tools.createBitmapByStreamPng("dianji", "Menu/");
		dianJiBitmap[1] = Tools.createBitmapByStreamPng("dianji1", "Menu/");
		
		yanBitmap = Tools.createBitmapByStreamPng("yan", "Menu/");
	}
	
	//菜单的绘制
	public void render(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bjBitmap, 0, 0, paint);
		for(int i=0;i<3;i++){
			// Three copies 638 pixels apart, shifted by bg_x, cover the width while bg_x runs from
			// 0 down to -638.
			canvas.drawBitmap(yanBitmap, bg_x+i*638, 0, paint);
		}
		canvas.drawBitmap(ren2Bitmaps[ren2Fi], 200-10, 97, paint);
		canvas.drawBitmap(ren3Bitmaps[ren3Fi], 419, 162, paint);
		// ren1 is drawn last, so it appears in front of the other two.
		canvas.drawBitmap(ren1Bitmaps[ren1Fi], 318, 133, paint);
		canvas.drawBitmap(heiKuangBitmap, 0, shangY, paint);
		Tools.paintMBitmap(canvas, heiKuangBitmap, 0, xiaY, paint);
		// Centred on an 800-pixel-wide layout.
		canvas.drawBitmap(biaoTiBitmap, (800 - biaoTiBitmap.getWidth())/2, 15, paint);
		if(!start) {
			canvas.drawBitmap(xuanBitmaps[0], 308, 426, paint);
			canvas.drawBitmap(xuanBitmaps[1], 10, 367, paint);
			canvas.drawBitmap(xuanBitmaps[2], 618, 372, paint);
			canvas.drawBitmap(xuanBitmaps[3], 114, 425, paint);
			canvas.drawBitmap(xuanBitmaps[4], 496, 425, paint);
		}
		if(ren1Fi == 1) {
			canvas.save();
			// Clipping from y=160 to 160+KeHuiY1 reveals the panel downward; the panel is
			// right-aligned to x=800 and fully open at 460.
			canvas.clipRect(800-jieShaoBitmaps[0].getWidth(), 160, 800, KeHuiY1+160);
			canvas.drawBitmap(jieShaoBitmaps[0], 800-jieShaoBitmaps[0].getWidth(), 160, paint);
			canvas.drawBitmap(dianJiBitmap[dianFs[dianFi]], 800-dianJiBitmap[0].getWidth(), 390, paint);
			canvas.restore();
		}
		if(ren2Fi == 1) {
			canvas.save();
			canvas.clipRect(800-jieShaoBitmaps[1].getWidth(), 160, 800, KeHuiY2+160);
			canvas.drawBitmap(jieShaoBitmaps[1], 800-jieShaoBitmaps[1].getWidth(), 160, paint);
			canvas.drawBitmap(dianJiBitmap[dianFs[dianFi]], 800-dianJiBitmap[0].getWidth(), 390, paint);
			canvas.restore();
		}
		if(ren3Fi == 1) {
			canvas.save();
			canvas.clipRect(800-jieShaoBitmaps[2].getWidth(), 160, 800, KeHuiY3+160);
			canvas.drawBitmap(jieShaoBitmaps[2], 800-jieShaoBitmaps[2].getWidth(), 160, paint);
			canvas.drawBitmap(dianJiBitmap[dianFs[dianFi]], 800-dianJiBitmap[0].getWidth(), 390, paint);
			canvas.restore();
		}
	}
	
	//菜单动画更新
	public void upDate() {
		bg_x -= 5;
		// At 5 pixels per tick, bg_x reaches -640 on tick 128 and restarts at 0.
		if(bg_x <= -638) bg_x = 0;
		if(start) {
			// After start, the top bar slides up to -90 and the bottom bar down to 570, 10 pixels
			// per tick; dianFi starts to advance only once the bottom bar has stopped.
			shangY -= 10;
			if(shangY <= -90) {shangY = -90;}
			xiaY += 10;
			if(xiaY >= 570) {
				xiaY = 570;
				dianFi++;
				// dianFi resets when it reaches 9, so it cycles from 0 to 8: five frames of image
				// 0, then four of image 1.
				if(dianFi >= dianFs.length - 1) {
					dianFi = 0;
				}
			}
		}
		if(ren1Fi == 1) {
			// At 20 pixels per tick the panel opens in 23 ticks (23*20 = 460, then capped).
			KeHuiY1 += 20;
			if(KeHuiY1 >= 460) {
				KeHuiY1 = 460;
				if(dianFi >= dianFs.length - 1) {
					dianFi = 0;
				}
			};
		}
		if(ren2Fi == 1) {
			KeHuiY2 += 20;
			if(KeHuiY2 >= 460) {
				KeHuiY2 = 460;
				if(dianFi >= dianFs.length - 1) {
					dianFi = 0;
				}
			};
		}
		if(ren3Fi == 1) {
			KeHuiY3 += 20;
			if(KeHuiY3 >= 460) {
				KeHuiY3 = 460;
			};
		}
	}
	
	//点击功能的实现
	public void OnTouch(float x, float y, MotionEvent event, MC mc) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(start) {
				// Each tap region matches a figure by position: this one covers ren2, drawn at x
				// 190, the middle region covers ren1 at 318, and the right region covers ren3 at
				// 419.
				if(x > 200 && x < 340 && y > 150 && y<480) // 点击了方框1
				{
					ren2Fi = 1;
					// Clearing the other figures' frames and reveal values means only one panel
					// can be open; the selected figure keeps its own reveal value.
					KeHuiY3 = ren1Fi = 0;
					KeHuiY1 = ren3Fi = 0;
				}
				if(x > 345 && x < 470 && y > 150 && y<480) // 点击了方框2
				{
					ren1Fi = 1;
					KeHuiY3 = ren2Fi = 0;
					KeHuiY2 = ren3Fi = 0;
				}
				if(x > 475 && x < 590 && y > 150 && y<480) // 点击了方框3
				{
					ren3Fi = 1;
					KeHuiY2 = ren1Fi = 0;
					KeHuiY1 = ren2Fi = 0;
				}
				if(Tools.Button((int)x, (int)y, 570, 390, dianJiBitmap[0])) // 点击了下一步
				{
					// Pressing the next button only plays a sound, and the screen change waits for
					// ACTION_UP.
					if(mc.sheZhi.yinxiao) Music1.player(Music1.AnNiu);
				}
			}
			if(!start) {
				// While start is false, the menu buttons are hit-tested at the positions where
				// render draws them.
				if(Tools.Button((int)x, (int)y, 308, 426, xuanBitmaps[0])) // 点击了开始游戏
				{
					if(mc.sheZhi.yinxiao) Music1.player(Music1.AnNiu);
					// Hides the menu buttons and starts the bar animation in upDate.
					start = true;
					Toast.makeText(mc.getContext(), "点击人物选择角色", Toast.LENGTH_SHORT).show();
				}
				if(Tools.Button((int)x, (int)y, 10, 367, xuanBitmaps[1])) // 点击了游戏帮助
				{
					if(mc.sheZhi.yinxiao) Music1.player(Music1.AnNiu);
					mc.canvasIndex = MC.GAME_Help;
				}
				if(Tools.Button((int)x, (int)y, 114, 425, xuanBitmaps[1])) // 点击了关于游戏
				{
					if(mc.sheZhi.yinxiao) Music1.player(Music1.AnNiu);
					mc.canvasIndex = MC.GAME_About;
				}
				if(Tools.Button((int)x, (int)y, 496, 425, xuanBitmaps[1])) // 点击了更多游戏
				{
					if(mc.sheZhi.yinxiao) Music1.player(Music1.AnNiu);
					mc.mid.MoreGame();
				}
				if(Tools.Button((int)x, (int)y, 618, 372, xuanBitmaps[1])) // 点击了退出游戏
				{
					if(mc.sheZhi.yinxiao) Music1.player(Music1.AnNiu);
					Tools.Quit(mc);
				}
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The mode screen opens only once a panel has reached 460; before any figure is chosen
			// all three values are 0, so the button does nothing.
			if(KeHuiY1 >= 460 || KeHuiY2 >= 460 || KeHuiY3 >= 460) {		
				if(Tools.Button((int)x, (int)y, 570, 390, dianJiBitmap[0])) // 点击了下一步
				{
					mc.canvasIndex = MC.GAME_MOSHI;
				}
			}
		}
	}

}
