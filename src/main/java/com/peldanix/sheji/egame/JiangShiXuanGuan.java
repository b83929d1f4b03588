/*
 * Runs a level-select screen: a draggable layer holding two world cards, a five-row list of
 * sub-levels for the world in MC.Level, and top and bottom bars that slide in. The touch handlers
 * record finger positions and set flags. upDate, run once per frame, turns those into layer motion
 * with inertia, the glide of a tapped card to its docking spot, and the delayed switch to the
 * loading screen. render draws from the same state, on a frame 480 pixels high with the list's
 * right edge at x = 800. A press that moves less than 5 pixels counts as a tap, and only a tap can
 * choose a card.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

public class JiangShiXuanGuan {
	/**
	 * Where the card layer glides to after a card is tapped. Card 2 docks at GuanKaX -315 and
	 * GuanKaY 120, because -315 + 335 = 20 and 120 + 20 = 140.
	 */
	public static final int MuBiaoX = 20;
	public static final int MuBiaoY = 140;
	
	/**
	 * Index 0 is world 1's card and index 1 is world 2's; the small image shows while its GuanKa
	 * state is 0, the large one otherwise.
	 */
	public Bitmap[] GuanKaXiaoBitmap = new Bitmap[2];
	public Bitmap[] GuanKaDaBitmap = new Bitmap[2];
	Bitmap bjBitmap;
	Bitmap backBitmap;
	Bitmap WeiJieSuoBitmap;
	/**
	 * Indexed by JieSuoFs: 0 draws the plain unlocked button, 1 the pressed one. Entry 0 loads the
	 * same asset as WeiJieSuoBitmap, so hit tests can use either's width.
	 */
	Bitmap[] JieSuoBitmap = new Bitmap[2];
	Bitmap suoBitmap;
	Bitmap JieSuoLBitmap;
	Bitmap WeiJieSuoLBitmap;
	Bitmap JieSuoShuBitmap;
	Bitmap WeiJieSuoShuBitmap;
	Bitmap shangBitmap;
	Bitmap xiaBitmap;
	Bitmap xianZhiBitmap;
	Bitmap[] xingBitmap = new Bitmap[2];
	
	/**
	 * Slide-in offsets for the top and bottom bars; upDate moves them until both rest.
	 */
	int shangY;
	int xiaY;
	
	/**
	 * Layer speed in pixels per frame, taken from finger movement while dragging and reduced by
	 * 2.5 each frame after release until it reaches 0.
	 */
	float vx,vy;
	
	/**
	 * mx/my is the latest finger position and tx/ty the one used by the previous frame, so each
	 * frame's drag step is their difference.
	 */
	float mx,my;
	
	boolean isMoveX;
	boolean isMoveY;
	float tx,ty;
	
	float downX,downY;
	
	/**
	 * Set once the finger strays 5 pixels or more on either axis; card taps are ignored while it
	 * is set, and touchUp clears it.
	 */
	boolean Move = false;
	
	/**
	 * Top-left of world 1's card; the background and world 2's card are drawn relative to it.
	 */
	int GuanKaX = 60;
	int GuanKaY = 10;
	
	/**
	 * Unlock flags for the five sub-levels of each world; only world 1's first sub-level starts
	 * unlocked.
	 */
	boolean[] YiGuanJieSuo = new boolean[5];
	boolean[] ErGuanJieSuo = new boolean[5];
	{
		YiGuanJieSuo[0] = true;
	}
	/**
	 * Per-row look of the sub-level buttons, 0 normal or 1 pressed, shared by both worlds.
	 */
	int[] JieSuoFs = new int[5];
	
	/**
	 * Per-frame step of a card glide, one fifth of the distance to the docking spot truncated
	 * toward zero; the four flags record its direction so upDate can snap onto the target when a
	 * step passes it.
	 */
	int GuanKaVx,GuanKaVy;
	boolean you,zuo,shang,xia;
	
	/**
	 * Card state: 0 idle, 1 gliding, 2 docked. Tapping one card resets the other to 0.
	 */
	int[] GuanKa = new int[2];
	
	/**
	 * Set when a finger lifts on an unlocked row; changeT then counts frames until the loading
	 * screen opens.
	 */
	boolean up = false;
	
	int changeT = 0;
	public JiangShiXuanGuan(MC mc){
		for(int i = 0;i < GuanKaDaBitmap.length;i++){
			GuanKaDaBitmap[i] = Tools.createBitmapByStreamPng("jiangshiguankada"+i, "XuanGuan/");
		}
		for(int i = 0;i < GuanKaXiaoBitmap.length;i++){
			GuanKaXiaoBitmap[i] = Tools.createBitmapByStreamPng("jiangshiguankaxiao"+i, "XuanGuan/");
		}
		bjBitmap = Tools.createBitmapByStreamJpg("xuanguanbj", "XuanGuan/");
		backBitmap = Tools.createBitmapByStreamPng("back", "Image/");
		WeiJieSuoBitmap = Tools.createBitmapByStreamPng("jiesuo", "XuanGuan/");
		JieSuoBitmap[0] = Tools.createBitmapByStreamPng("jiesuo", "XuanGuan/");
		JieSuoBitmap[1] = Tools.createBitmapByStreamPng("anxia", "XuanGuan/");
		suoBitmap = Tools.createBitmapByStreamPng("suo", "XuanGuan/");
		JieSuoLBitmap = Tools.createBitmapByStreamPng("JieSuoL", "XuanGuan/");
		WeiJieSuoLBitmap = Tools.createBitmapByStreamPng("WeiJieSuoL", "XuanGuan/");
		JieSuoShuBitmap = Tools.createBitmapByStreamPng("jiesuoshu", "XuanGuan/");
		WeiJieSuoShuBitmap = Tools.createBitmapByStreamPng("weijiesuoshu", "XuanGuan/");
		shangBitmap = Tools.createBitmapByStreamPng("shang", "Shop/");
		xiaBitmap = Tools.createBitmapByStreamPng("xia", "Shop/");
		xingBitmap[0] = Tools.createBitmapByStreamPng("xingdi", "XuanGuan/");
		xingBitmap[1] = Tools.createBitmapByStreamPng("xing", "XuanGuan/");
		xianZhiBitmap = Tools.createBitmapByStreamPng("xianzhi", "XuanGuan/");
		
		// Both bars start just outside the 480-pixel-high frame.
		shangY = -shangBitmap.getHeight();
		xiaY = xiaBitmap.getHeight() + 480;
	}
	public void render(Canvas canvas,MC mc){
		Paint paint = new Paint();
		// The background is offset by (-60, -200) from the layer, so it scrolls with the cards.
		canvas.drawBitmap(bjBitmap, GuanKaX-60, GuanKaY-200, paint);
		if(GuanKa[0] == 0){
			canvas.drawBitmap(GuanKaXiaoBitmap[0], GuanKaX, GuanKaY, paint);
		}else{
			canvas.drawBitmap(GuanKaDaBitmap[0], GuanKaX, GuanKaY, paint);
		}	
		if(GuanKa[1] == 0){
			canvas.drawBitmap(GuanKaXiaoBitmap[1], GuanKaX+335, GuanKaY+20, paint);
		}else{
			canvas.drawBitmap(GuanKaDaBitmap[1], GuanKaX+335, GuanKaY+20, paint);
		}	
		// The overlay marks a world whose first sub-level is still locked.
		if(!YiGuanJieSuo[0]){
			canvas.drawBitmap(xianZhiBitmap, GuanKaX+80, GuanKaY+60, paint);
		}
		if(!ErGuanJieSuo[0]){
			canvas.drawBitmap(xianZhiBitmap, GuanKaX+420, GuanKaY+80, paint);
		}
		canvas.drawBitmap(shangBitmap, 0, shangY, paint);
		canvas.drawBitmap(xiaBitmap, 0, xiaY, paint);
		
		switch (MC.Level) {
		case 1:
			for (int i = 0; i < YiGuanJieSuo.length; i++) {
				if(YiGuanJieSuo[i]){
					// Row i's button sits (button height + 16) * i below y = 112, right-aligned to
					// x = 800; labels and digits step 56 pixels per row instead.
					canvas.drawBitmap(JieSuoBitmap[JieSuoFs[i]], 800-JieSuoBitmap[JieSuoFs[i]].getWidth(), (JieSuoBitmap[0].getHeight()+16)*i+112, paint);
					canvas.drawBitmap(JieSuoLBitmap, 684, 56*i+128, paint);
					// Draws the number i + 1 from a digit strip whose cells are each a tenth of
					// its width.
					Tools.DrawNumImage(canvas, JieSuoShuBitmap, i+1, 669, 56*i+129, 1, JieSuoShuBitmap.getWidth()/10, JieSuoShuBitmap.getHeight());
				}else{
					canvas.drawBitmap(WeiJieSuoBitmap, 617, (JieSuoBitmap[0].getHeight()+16)*i+112, paint);
					canvas.drawBitmap(WeiJieSuoLBitmap, 704, 56*i+128, paint);
					canvas.drawBitmap(suoBitmap, 679, 56*i+120, paint);
					Tools.DrawNumImage(canvas, WeiJieSuoShuBitmap, i+1, 699, 56*i+129, 1, WeiJieSuoShuBitmap.getWidth()/10, WeiJieSuoShuBitmap.getHeight());
				}
			}
			// Each saved count draws that many stars 23 pixels apart from x = 710, on rows at y =
			// 129, 185, 241, 297 and 353, 56 apart like the list.
			if(Cun.ShengHuayi_yi != 0){
				for(int r = 0;r < Cun.ShengHuayi_yi;r++){
					canvas.drawBitmap(xingBitmap[1], r*23+710, 129, paint);
				}
			}
			if(Cun.ShengHuayi_er != 0){
				for(int r = 0;r < Cun.ShengHuayi_er;r++){
					canvas.drawBitmap(xingBitmap[1], r*23+710, 185, paint);
				}
			}
			if(Cun.ShengHuayi_san != 0){
				for(int r = 0;r < Cun.ShengHuayi_san;r++){
					canvas.drawBitmap(xingBitmap[1], r*23+710, 241, paint);
				}
			}
			if(Cun.ShengHuayi_si != 0){
				for(int r = 0;r < Cun.ShengHuayi_si;r++){
					canvas.drawBitmap(xingBitmap[1], r*23+710, 297, paint);
				}
			}
			if(Cun.ShengHuayi_wu != 0){
				for(int r = 0;r < Cun.ShengHuayi_wu;r++){
					canvas.drawBitmap(xingBitmap[1], r*23+710, 353, paint);
				}
			}
			break;
		// Same layout as world 1, using ErGuanJieSuo and the ShengHuaer counts.
		case 2:
			for (int i = 0; i < ErGuanJieSuo.length; i++) {
				if (ErGuanJieSuo[i]) {
					canvas.drawBitmap(JieSuoBitmap[JieSuoFs[i]], 800 - JieSuoBitmap[JieSuoFs[i]].getWidth(), (JieSuoBitmap[0].getHeight() + 16) * i + 112, paint);
					canvas.drawBitmap(JieSuoLBitmap, 684, 56 * i + 128, paint);
					Tools.DrawNumImage(canvas, JieSuoShuBitmap, i + 1, 669, 56 * i + 129, 1, JieSuoShuBitmap.getWidth() / 10, JieSuoShuBitmap.getHeight());
				} else {
					canvas.drawBitmap(WeiJieSuoBitmap, 617, (JieSuoBitmap[0].getHeight() + 16) * i + 112, paint);
					canvas.drawBitmap(WeiJieSuoLBitmap, 704, 56 * i + 128, paint);
					canvas.drawBitmap(suoBitmap, 679, 56 * i + 120, paint);
					Tools.DrawNumImage(canvas, WeiJieSuoShuBitmap, i + 1, 699, 56 * i + 129, 1, WeiJieSuoShuBitmap.getWidth() / 10, WeiJieSuoShuBitmap.getHeight());
				}
			}
			if(Cun.ShengHuaer_yi != 0){
				for(int r = 0;r < Cun.ShengHuaer_yi;r++){
					canvas.drawBitmap(xingBitmap[1], r*23+710, 129, paint);
				}
			}
			if(Cun.ShengHuaer_er != 0){
				for(int r = 0;r < Cun.ShengHuaer_er;r++){
					canvas.drawBitmap(xingBitmap[1], r*23+710, 185, paint);
				}
			}
			if(Cun.ShengHuaer_san != 0){
				for(int r = 0;r < Cun.ShengHuaer_san;r++){
					canvas.drawBitmap(xingBitmap[1], r*23+710, 241, paint);
				}
			}
			if(Cun.ShengHuaer_si != 0){
				for(int r = 0;r < Cun.ShengHuaer_si;r++){
					canvas.drawBitmap(xingBitmap[1], r*23+710, 297, paint);
				}
			}
			if(Cun.ShengHuaer_wu != 0){
				for(int r = 0;r < Cun.ShengHuaer_wu;r++){
					canvas.drawBitmap(xingBitmap[1], r*23+710, 353, paint);
				}
			}
			break;
		}
		
		// The back button appears only once the bottom bar rests; touchDown and touchUp use the
		// same test.
		if(xiaY == 480 - xiaBitmap.getHeight()){
			canvas.drawBitmap(backBitmap, 20, 430, paint);
		}
	}
	public void upDate(MC mc){
		shangY += 7;
		xiaY -= 18;
		if(shangY >= 0){
			shangY = 0;
		}
		if(xiaY <= 480 - xiaBitmap.getHeight()){
			xiaY = 480 - xiaBitmap.getHeight();
		}
		// Three frames after release the pressed look clears. At five frames the loading screen
		// (GAME_LoadIng) opens.
		if (up) {
			changeT++;
			if (changeT >= 3) {
				for (int i = 0; i < JieSuoFs.length; i++) {
					if (JieSuoFs[i] != 0) {
						JieSuoFs[i] = 0;
					}
				}
			}
			if (changeT >= 5) {
				mc.loading = new Loading();
				mc.canvasIndex = MC.GAME_LoadIng;
				up = false;
				changeT = 0;
			}
		}

		// drag follows the finger, then glides to a stop
		if (isMoveX) {
			vx = mx - tx;
			tx = mx;

			GuanKaX += vx;
		} else {
			// After release the layer keeps moving and slows: vx = 6 is applied as 6, 3.5 and 1,
			// then clamps to 0. Each step is truncated because GuanKaX is an int.
			if (vx > 0) {
				GuanKaX += vx;
				vx -= 2.5f;
				if (vx < 0) {
					vx = 0;
				}
			} else if (vx < 0) {
				GuanKaX += vx;
				vx += 2.5f;
				if (vx > 0) {
					vx = 0;
				}
			}
		}

		if (isMoveY) {
			vy = my - ty;
			ty = my;

			GuanKaY += vy;
		} else {
			if (vy > 0) {
				GuanKaY += vy;
				vy -= 2.5f;
				if (vy < 0) {
					vy = 0;
				}
			} else if (vy < 0) {
				GuanKaY += vy;
				vy += 2.5f;
				if (vy > 0) {
					vy = 0;
				}
			}
		}

		// Drag and inertia keep the layer within X -315 to 60 and Y -180 to 185.
		if (GuanKaX > 60) {
			GuanKaX = 60;
		}
		if (GuanKaY > 185) {
			GuanKaY = 185;
		}
		if (GuanKaX < -315) {
			GuanKaX = -315;
		}
		if (GuanKaY < -180) {
			GuanKaY = -180;
		}

		// World 1's glide adds the step each frame, snaps onto (MuBiaoX, MuBiaoY) once a step
		// reaches or passes it, and docks when both axes match. From (60, 10) the step is (-8,
		// 26), so it docks after 5 frames.
		if (GuanKa[0] == 1) {
			GuanKaX += GuanKaVx;
			GuanKaY += GuanKaVy;
			if (zuo) {
				if (GuanKaX <= MuBiaoX) {
					GuanKaX = MuBiaoX;
				}
			}
			if (you) {
				if (GuanKaX >= MuBiaoX) {
					GuanKaX = MuBiaoX;
				}
			}

			if (xia) {
				if (GuanKaY >= MuBiaoY) {
					GuanKaY = MuBiaoY;
				}
			}
			if (shang) {
				if (GuanKaY <= MuBiaoY) {
					GuanKaY = MuBiaoY;
				}
			}

			// Docking clears the direction flags so the next glide starts with none set.
			if (GuanKaX == MuBiaoX && GuanKaY == MuBiaoY) {
				GuanKa[0] = 2;
				you = false;
				zuo = false;
				xia = false;
				shang = false;
			}
		}
		// World 2's glide aims the card's own corner at the target, which leaves the layer at X =
		// -315 and Y = MuBiaoY - 20.
		if (GuanKa[1] == 1) {
			GuanKaX += GuanKaVx;
			GuanKaY += GuanKaVy;
			if (zuo) {
				if (GuanKaX <= -315) {
					GuanKaX = -315;
				}
			}
			if (you) {
				if (GuanKaX >= MuBiaoX) {
					GuanKaX = MuBiaoX;
				}
			}

			if (xia) {
				if (GuanKaY >= MuBiaoY - 20) {
					GuanKaY = MuBiaoY - 20;
				}
			}
			if (shang) {
				if (GuanKaY <= MuBiaoY - 20) {
					GuanKaY = MuBiaoY - 20;
				}
			}

			if (GuanKaX == -315 && GuanKaY == MuBiaoY - 20) {
				GuanKa[1] = 2;
				you = false;
				zuo = false;
				xia = false;
				shang = false;
			}
		}
	}
	public void touchDown(MC mc,float x,float y){
		isMoveY = true;
		isMoveX = true;
		
		tx = x;
		mx = x;
		
		ty = y;
		my = y;
		
		downX = x;
		downY = y;

		for (int i = 0; i < 5; i++) {
			// The list spans y 112 to 380 in five 56-pixel rows; y = 200 gives (200 - 112) / 56 +
			// 1 = 2.57, truncated to sub-level 2.
			if (x > 660 && x < WeiJieSuoBitmap.getWidth() + 660 && y > 112 && y < 112 + 268) {
				MC.SmallLevel = (int) ((y - 112) / 56 + 1);

				switch (MC.Level) {
				case 1:
					if (YiGuanJieSuo[MC.SmallLevel - 1]) {
						JieSuoFs[MC.SmallLevel - 1] = 1;
					}
					break;
				case 2:
					if (ErGuanJieSuo[MC.SmallLevel - 1]) {
						JieSuoFs[MC.SmallLevel - 1] = 1;
					}
					break;
				}
			}
		}
		if (xiaY == 480 - xiaBitmap.getHeight()) {

			// Here the back button only plays the button sound, when sound effects are on; the
			// screen change waits for touchUp.
			if (Tools.Button((int) x, (int) y, 20, 430, backBitmap)) {
				
				if(mc.sheZhi.yinxiao)
				Music1.player(Music1.AnNiu);
			}
		}
		
	}
	/**
	 * Ends a drag and acts on the lift: a tap on a card starts its glide and selects its world,
	 * and a lift on an unlocked row sets up the level start.
	 */
	public void touchUp(float x,float y,MC mc){
		isMoveX = false;
		isMoveY = false;
		mx = x;
		// The last finger step becomes the inertia speed that upDate decays.
		vx = x - tx;

		my = y;
		vy = y - ty;
		
		if(!Move){
			// A docked card, in state 2, ignores taps.
			if (Tools.Button((int) x, (int) y, GuanKaX, GuanKaY, GuanKaXiaoBitmap[0])&&GuanKa[0] != 2){
				GuanKaVx = (MuBiaoX - GuanKaX) / 5;
				GuanKaVy = (MuBiaoY - GuanKaY) / 5;
				
				if (GuanKaVx > 0) {
					you = true;
				} else if (GuanKaVx < 0) {
					zuo = true;
				}

				if (GuanKaVy > 0) {
					xia = true;
				} else if (GuanKaVy < 0) {
					shang = true;
				}
				
				MC.Level = 1;
				GuanKa[0] = 1;
				GuanKa[1] = 0;
			}
			
			// World 2's card is hit-tested at its offset using the size of world 1's small image.
			if (Tools.Button((int) x, (int) y, GuanKaX + 335, GuanKaY + 20, GuanKaXiaoBitmap[0])&&GuanKa[1] != 2) {
				GuanKaVx = (MuBiaoX - (GuanKaX + 335)) / 5;
				GuanKaVy = (MuBiaoY - (GuanKaY + 20)) / 5;
				
				if (GuanKaVx > 0) {
					you = true;
				} else if (GuanKaVx < 0) {
					zuo = true;
				}

				if (GuanKaVy > 0) {
					xia = true;
				} else if (GuanKaVy < 0) {
					shang = true;
				}
				
				MC.Level = 2;
				GuanKa[1] = 1;
				GuanKa[0] = 0;
			}
		}
		
		for (int i = 0; i < 5; i++) {
			// Same hit box as touchDown, checked against MC.Level, which a card tap just above may
			// have changed.
			if (x > 660 && x < WeiJieSuoBitmap.getWidth() + 660 && y > 112 && y < 112 + 268) {
				MC.SmallLevel = (int) ((y - 112) / 56 + 1);

				switch (MC.Level) {
				case 1:
					if (YiGuanJieSuo[MC.SmallLevel - 1]) {
						up = true;
					}
					break;
				case 2:
					if (ErGuanJieSuo[MC.SmallLevel - 1]) {
						up = true;
					}
					break;
				}
			}
		}		
		
		Move = false;
		
		if(xiaY == 480 - xiaBitmap.getHeight()){

			if(Tools.Button((int) x, (int) y, 20, 430, backBitmap)){
				// Leaving goes to the shop (GAME_SHOP).
				mc.canvasIndex = MC.GAME_SHOP;
			}
		}
	}
	/**
	 * Stores the finger position for upDate, flags a drag, and moves the pressed look to the
	 * unlocked row under the finger.
	 */
	public void touchMove(float x,float y){
		mx = x;
		my = y;

		if (Math.abs(x - downX) >= 5 || Math.abs(y - downY) >= 5) {
			Move = true;
		}
		
		for (int i = 0; i < 5; i++) {
			// This band starts at x = 598, left of the 660 used on press and lift.
			if (x > 598 && x < WeiJieSuoBitmap.getWidth() + 598 && y > 112 && y < 112 + 268) {
				MC.SmallLevel = (int) ((y - 112) / 56 + 1);

				switch (MC.Level) {
				case 1:
					for (int j = 0; j < YiGuanJieSuo.length; j++) {
						if (j == MC.SmallLevel - 1) {
							if (YiGuanJieSuo[MC.SmallLevel - 1]) {
								JieSuoFs[MC.SmallLevel - 1] = 1;
							}
						} else {
							JieSuoFs[j] = 0;
						}
					}
					break;
				case 2:
					for (int j = 0; j < ErGuanJieSuo.length; j++) {
						if (j == MC.SmallLevel - 1) {
							if (ErGuanJieSuo[MC.SmallLevel - 1]) {
								JieSuoFs[MC.SmallLevel - 1] = 1;
							}
						} else {
							JieSuoFs[j] = 0;
						}
					}
					break;
				}
			} else {
				// Outside the list, the row last recorded in MC.SmallLevel loses its pressed look.
				JieSuoFs[MC.SmallLevel - 1] = 0;
			}
		}
		
	}
	/**
	 * Shows a short toast through MC.context; nothing in this class calls it.
	 */
	public void close(){
		Toast.makeText(MC.context, "未解锁", Toast.LENGTH_SHORT).show();				
	}
}
