/*
 * Shows a mode-selection screen with two buttons and turns finger releases into a game mode
 * choice. The constructor loads an unselected and a selected image for each button, and render
 * draws whichever image key_index picks at the keyDate positions over a background. OnTouch
 * updates key_index, which render reads, so the highlight follows the last release. A second
 * release on a button that is already selected writes the mode, level 1 and the shop screen into
 * MC. The second button responds only when Cun.jihuo is 1.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.Toast;

/**
 * Mode selection screen with two buttons. Button 0 sets MC.Game_MoShi to MoShi_GuoGuan and button
 * 1 sets it to MoShi_JiangShi.
 */
public class MoShi {
	Bitmap[][] MoShiBitmaps;
	/**
	 * Top-left x,y of each button, shared by drawing and hit testing; it is static, so every
	 * instance uses the same layout.
	 */
	public static int[][] keyDate = {{100,156},{436,156}};
	/**
	 * Per-button frame index, 0 or 1, used as the second index of MoShiBitmaps; after a release on
	 * either button, at most one entry is 1.
	 */
	public int[] key_index;
	Bitmap bjBitmap;
	Bitmap MoShiMing;
	public MoShi()
	{
		MoShiBitmaps = new Bitmap[2][2];
		key_index = new int[2];
		
		bjBitmap = Tools.createBitmapByStreamJpg("loading", "Image/");
		MoShiBitmaps[0][0] = Tools.createBitmapByStreamJpg("zhanyi0", "Image/");
		MoShiBitmaps[0][1] = Tools.createBitmapByStreamJpg("zhanyi1", "Image/");
		
		MoShiBitmaps[1][0] = Tools.createBitmapByStreamJpg("shenghua0", "Image/");
		MoShiBitmaps[1][1] = Tools.createBitmapByStreamJpg("shenghua1", "Image/");
		
		MoShiMing = Tools.createBitmapByStreamPng("MoshiMing", "Image/");
		
		for(int i=0;i<key_index.length;i++)
		{
			key_index[i] = 0;
		}
		
	}
	public void render(Canvas canvas, Paint paint) {
		
		canvas.drawBitmap(bjBitmap, 0, 0, paint);
		
		for(int i=0;i<2;i++)
		{
			// Any key_index value outside 0..1 would throw here; hit tests use the [i][0] image
			// size for both frames.
			canvas.drawBitmap(MoShiBitmaps[i][key_index[i]], keyDate[i][0], keyDate[i][1], paint);
		}
		
		canvas.drawBitmap(MoShiMing, 167, 110, paint);
	}
	
	public void OnTouch(float x, float y, MotionEvent event,final MC mc)
	{
		//手指按下
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			
			if(Tools.Button((int)x, (int)y, keyDate[0][0], keyDate[0][1], MoShiBitmaps[0][0]))
			{

			}
			else
			if(Tools.Button((int)x, (int)y, keyDate[1][0], keyDate[1][1], MoShiBitmaps[1][0]))
			{

			}
		}
		//手指抬起：第一次点击选中模式，再次点击进入
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			
			// The first release on a button selects it. A second release on the selected button
			// enters the game at level 1 on the shop screen (GAME_SHOP).
			if(Tools.Button((int)x, (int)y, keyDate[0][0], keyDate[0][1], MoShiBitmaps[0][0]))
			{
				// The ==1 test runs before key_index[0] is set to 1 below, so the first release
				// only reaches the ==0 branch. Setting the flag earlier would enter the game on a
				// single tap.
				if(key_index[0]==1)
				{
					MC.Game_MoShi = MC.MoShi_GuoGuan;
					mc.canvasIndex = MC.GAME_SHOP;
					MC.Level = 1;
					if(mc.sheZhi.yinxiao)
					Music1.player(Music1.Call);

				}
				if(key_index[0]==0)
				{

					Toast.makeText(MC.context, "再次选择进入商店", Toast.LENGTH_SHORT).show();
					if(mc.sheZhi.yinxiao)
					 Music1.player(Music1.Dian);
				}
				// Clearing the other button means a switch needs two releases again. Example:
				// release on button 0 gives [1,0]; a release on button 1 shows the toast and gives
				// [0,1]; another release on button 1 enters.
				key_index[0] = 1;
				key_index[1] = 0;
			}
			else
			if(Tools.Button((int)x, (int)y, keyDate[1][0], keyDate[1][1], MoShiBitmaps[1][0]))
			{
				// The selection state changes only when jihuo is 1.
				if (Cun.jihuo==1){
					if(key_index[1]==1)
					{
						// Zombie mode forces grenade type 0, so Music's ZhuangBeiLei switch loads
						// the ShouLei sound for this mode.
						mc.shop.ShouLeiZhuangBei[0] = true;
						mc.shop.ShouLeiZhuangBei[1] = false;
						mc.shop.ZhuangBeiLei = 0;
						MC.Game_MoShi = MC.MoShi_JiangShi;
						mc.canvasIndex = MC.GAME_SHOP;
						MC.Level = 1;
						if(mc.sheZhi.yinxiao)
						Music1.player(Music1.JiangShiJiao);
					
					}
					if(key_index[1]==0)
					{

						Toast.makeText(MC.context, "再次选择进入商店", Toast.LENGTH_SHORT).show();
						if(mc.sheZhi.yinxiao)
						 Music1.player(Music1.Dian);
					}

					key_index[1] = 1;
					key_index[0] = 0;
				}
				else if (Cun.jihuo==0){
					// Here the toast is the only effect and key_index is left as it was; any jihuo
					// value other than 0 or 1 does nothing.
					Toast.makeText(MC.context, "未激活", Toast.LENGTH_SHORT).show();
				}
			}
			
		}
		if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
			
		}

		
		
	}
}
