/*
 * Keeps up to 100 thrown items in a fixed array: create puts each in the first empty slot, render
 * draws every live one, and upDate moves them and sets them off. Kinds 0 and 1 go off when the
 * crosshair meets the item or its suo falls to 0.2, and spawn an effect through mc.wjZiDanManager.
 * Kind 2 goes off on reaching y 480 and costs the player 10 HP.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 抛掷的物品管理
 * 
 *
 */
public class ZhaDanManager {
	ZhaDan zhaDans[];
	Bitmap zhaDanBitmap;// 手雷的位图
	Bitmap ShanGuangBitmap;// 闪光弹的位图
	boolean create = true;
	public ZhaDanManager()
	{
		zhaDanBitmap = Tools.createBitmapByStreamPng("dashoulei0", "Shop/");
		ShanGuangBitmap = Tools.createBitmapByStreamPng("dashoulei1", "Shop/");
		zhaDans = new ZhaDan[100];
	}
	/**
	 * 抛掷物品的创建
	 * @param kind 物品的种类
	 * @param x
	 * @param y
	 * @param r
	 */
	public void create(int kind, int x, int y, float r) {
		// The first null slot wins. When all 100 slots are filled the request is dropped. An
		// unknown kind also adds nothing, because the outer break still runs.
		for (int i = 0; i < zhaDans.length; i++) {
			if (zhaDans[i] == null) {
				// Kinds 0 and 2 share the grenade bitmap and kind 1 uses the flash-bang one; the
				// last argument repeats the kind.
				switch (kind) {
				case 0:
					zhaDans[i] = new ZhaDan1(zhaDanBitmap, 0.03f, x, y, r,0);
					break;
				case 1:
					zhaDans[i] = new ZhaDan1(ShanGuangBitmap, 0.03f, x, y, r,1);
					break;
				case 2:
					zhaDans[i] = new ZhaDan1(zhaDanBitmap,  -0.02f, x, y, r,2);
					break;
				}
				break;
			}
		}
	}

	/**
	 * 抛掷物品绘制
	 * @param canvas
	 * @param p
	 */
	public void render(Canvas canvas, Paint p) {
		for (int i = 0; i < zhaDans.length; i++) {
			if (zhaDans[i] != null) {
				zhaDans[i].render(canvas, p);
			}
		}
	}

	/**
	 * 抛掷物品的更新
	 * @param mc
	 */
	public void upDate(MC mc) {
		for (int i = 0; i < zhaDans.length; i++) 
		{
			if (zhaDans[i] != null) 
			{
				zhaDans[i].upDate(mc);
				// Kind 2 is left to the check below. Tools.peng gets a 10x10 box centred on the
				// crosshair and a 40x40 box centred on the item.
				if(zhaDans[i].m!=2&&(Tools.peng(mc.player.zhunxinghuaX-5, mc.player.zhunxinghuaY-5, 10, 10, zhaDans[i].x-20, zhaDans[i].y-20, 40, 40)||zhaDans[i].suo<=0.2))
				{
					switch(zhaDans[i].m)
					{
					case 0://手雷
						mc.wjZiDanManager.create(4, zhaDans[i].x+100,
								zhaDans[i].y+100);
						if (mc.sheZhi.yinxiao) 
						{
							Music.player(Music.ShouLei);
						}
						zhaDans[i]=null;
						mc.map.dou=true;
						create=true;
						break;
					case 1://闪光弹
						mc.wjZiDanManager.create(5, zhaDans[i].x,
								zhaDans[i].y-100);
						// Stuns every live monster whose m is neither 1 nor 2.
						for(int j=0;j<mc.guaiManager.guai.length;j++)
						{
							if(mc.guaiManager.guai[j]!=null&&mc.guaiManager.guai[j].m!=1&&mc.guaiManager.guai[j].m!=2&&mc.guaiManager.guai[j].Status!=Guai.Status_SiWang)
							{
								mc.guaiManager.guai[j].Status=Guai.Status_Yun;
							}
						}
						if (mc.sheZhi.yinxiao) 
						{
							Music.player(Music.ShanGuang);
						}
						zhaDans[i]=null;
						create=true;
						break;
					}
				}
				// Checks for null again because the branch above may have cleared this slot.
				if (zhaDans[i]!=null&&zhaDans[i].m==2&&zhaDans[i].y>=480) {
					mc.wjZiDanManager.create(8, zhaDans[i].x + 100, zhaDans[i].y+50);
					if (mc.sheZhi.yinxiao) 
					{
						Music.player(Music.ShouLei);
					}
					// PlayerHp1 is clamped at 0 and PlayerHp is not; only PlayerHp at or below 0
					// sends message 0 to MID.mid.mHandler.
					mc.ui.PlayerHp -= 10;
					mc.ui.PlayerHp1 -= 10;
					if(mc.ui.PlayerHp1 <= 0){mc.ui.PlayerHp1 = 0;}
					if(mc.sheZhi.yinxiao){Music.player(Music.AiDa);}
					if(mc.map.dou==false){mc.map.dou=true;}
					if(mc.ui.PlayerHp <= 0)
					{
						MID.mid.mHandler.sendEmptyMessage(0);
					}
					mc.map.dou=true;
					zhaDans[i]=null;
				}	
			}
		}
	}

}
