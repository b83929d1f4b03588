/*
 * Owns a fixed pool of WjZiDan slots and loads their shared bitmaps once. Each frame it updates,
 * draws and recycles the effects in the pool. In MoShi_GuoGuan, upDate also tests effects of kind
 * 1 and 2 against every live monster and updates kill counters and monster state. create fills the
 * first free slot with the effect chosen by its code.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class WjZiDanManager {
	WjZiDan[] wjZiDans;

	Bitmap[] ShiZiBitmap;
	Bitmap DankeBitmap;// 编号0
	Bitmap BaoTouBitmap;// 编号2
	Bitmap[] zhaDanBaoBitmaps;// 爆炸编号4
	Bitmap[] shanGuangBitmaps;// 爆炸编号5

	public WjZiDanManager() {
		ShiZiBitmap = new Bitmap[8];
		zhaDanBaoBitmaps = new Bitmap[10];
		shanGuangBitmaps = new Bitmap[11];
		// Capacity is fixed, so when all 100 slots are taken, create adds nothing.
		wjZiDans = new WjZiDan[100];
		DankeBitmap = Tools.createBitmapByStreamPng("danke", "TX/");
		BaoTouBitmap = Tools.createBitmapByStreamPng("baotou", "TX/");

		for (int i = 0; i < ShiZiBitmap.length; i++) {
			ShiZiBitmap[i] = Tools.createBitmapByStreamPng("fire_shi_" + i,
					"TX/");
		}
		for (int i = 0; i < zhaDanBaoBitmaps.length; i++) {
			zhaDanBaoBitmaps[i] = Tools.createBitmapByStreamPng("jiangshileibao"
					+ i, "TX/");
		}
		for (int i = 0; i < shanGuangBitmaps.length; i++) {
			shanGuangBitmaps[i] = Tools.createBitmapByStreamPng("shanbao" + i,
					"TX/");
		}
	}

	public void render(Canvas c, Paint p) {
		for (int i = 0; i < wjZiDans.length; i++) {
			if (wjZiDans[i] != null) {
				wjZiDans[i].render(c, p);
			}
		}
	}

	public void upDate(MC mc) {
		for (int i = 0; i < wjZiDans.length; i++) {
			if (wjZiDans[i] != null) {
				wjZiDans[i].upDate(mc);
				// 消失后移除
				if (wjZiDans[i] != null && wjZiDans[i].xiaoshi == true) {
					wjZiDans[i] = null;
					mc.zhaDanManager.create = true;
				}
				// 扔手雷碰撞
				if (wjZiDans[i] != null && wjZiDans[i].m == 1&&wjZiDans[i].fi>=0&&wjZiDans[i].fi<=13) {
					for (int j = 0; j < mc.guaiManager.guai.length; j++) {
						if (mc.guaiManager.guai[j] != null&&MC.Game_MoShi==MC.MoShi_GuoGuan) {
							if (Tools.peng((int)wjZiDans[i].x-200,
									(int)wjZiDans[i].y-190, 315, 310,
									(int) mc.guaiManager.guai[j].x - (int)
									(mc.guaiManager.guai[j].rectX * mc.guaiManager.guai[j].suoX),
									(int) mc.guaiManager.guai[j].y - (int)	
									(mc.guaiManager.guai[j].rectY * mc.guaiManager.guai[j].suoY),
											(int)(mc.guaiManager.guai[j].rectW * mc.guaiManager.guai[j].suoX),
											(int)	(mc.guaiManager.guai[j].rectH * mc.guaiManager.guai[j].suoY))&&mc.guaiManager.guai[j].Status!=Guai.Status_SiWang) {
								// Monsters of kind 1 are not counted. They spawn explosion 6 at
								// (x+30, y-30) and are removed, and continue skips the lines below
								// that would read the now-null slot.
								if (mc.guaiManager.guai[j].m != 1) {
									mc.guoGuan.ShaDiShu++;
									mc.shiBai.ShaDiShu++;
									mc.player.MingZhongLv++;
								} else {
									mc.wjZiDanManager.create(6, (int) mc.guaiManager.guai[j].x + 30, (int) mc.guaiManager.guai[j].y - 30);
									mc.guaiManager.guai[j] = null;
									continue;
								}
								// Kinds other than 0, 1 and 2 also spawn explosion 6. Kind 2 is
								// counted but never marked dead. A killed kind 3 sets CarCreate
								// unless GeShu is 3, in which case it sets bao.
								if (mc.guaiManager.guai[j].m != 0
										&& mc.guaiManager.guai[j].m != 2) {
									mc.wjZiDanManager.create(
											6,
											(int) mc.guaiManager.guai[j].x + 30,
											(int) mc.guaiManager.guai[j].y - 30);
								}
								if (mc.guaiManager.guai[j].m != 2) {
									mc.guaiManager.guai[j].Status = Guai.Status_SiWang;
									if(mc.guaiManager.guai[j].m==3){
										if(mc.guaiManager.GeShu!=3){
											mc.guaiManager.CarCreate=true;
										}else{
											mc.guaiManager.bao=true;
										}
										
									}
								}
							}
						}
					}
				}

				// 种类2碰撞
				if (wjZiDans[i] != null && wjZiDans[i].m == 2&&wjZiDans[i].fi>=0&&wjZiDans[i].fi<=13) {
					// Kind 2 uses a smaller box, 160 by 150 from (x-120, y-100), and spawns no
					// explosions. Kind-1 monsters are killed here without being counted.
					for (int j = 0; j < mc.guaiManager.guai.length; j++) {

						if (mc.guaiManager.guai[j] != null&&MC.Game_MoShi==MC.MoShi_GuoGuan) {
							if (Tools.peng((int)wjZiDans[i].x-120,
									(int)wjZiDans[i].y-100, 160, 150,
									(int) mc.guaiManager.guai[j].x - (int)
									(mc.guaiManager.guai[j].rectX * mc.guaiManager.guai[j].suoX),
									(int) mc.guaiManager.guai[j].y - (int)	
									(mc.guaiManager.guai[j].rectY * mc.guaiManager.guai[j].suoY),
											(int)(mc.guaiManager.guai[j].rectW * mc.guaiManager.guai[j].suoX),
											(int)	(mc.guaiManager.guai[j].rectH * mc.guaiManager.guai[j].suoY))&&mc.guaiManager.guai[j].Status!=Guai.Status_SiWang) {
								if (mc.guaiManager.guai[j].m != 1) {
									mc.guoGuan.ShaDiShu++;
									mc.shiBai.ShaDiShu++;
									mc.player.MingZhongLv++;
								} 

								if (mc.guaiManager.guai[j].m != 2) {
									mc.guaiManager.guai[j].Status = Guai.Status_SiWang;
								}
							}
						}
					}
				}

			}
		}
	}

	/**
	 * Takes the first null slot, so freed slots are reused. Codes 4 to 8 all build ZhaDan_BaoZha
	 * with different frame sets and parameters. An unlisted code, such as 1 or 3, leaves the slot
	 * empty. When this is called during upDate, a new effect placed after index i is updated in
	 * the same pass.
	 */
	public void create(int m,int _x,int _y){
		for(int i=0;i<wjZiDans.length;i++){
			if(wjZiDans[i]==null){
				switch (m) {
				case 0:
					wjZiDans[i]=new TX_WjZiDan(DankeBitmap, _x, _y);
					break;
				case 2:
					wjZiDans[i]=new TX_BaoTou(BaoTouBitmap, _x, _y);
					break;
				case 4:
					wjZiDans[i]=new ZhaDan_BaoZha(zhaDanBaoBitmaps, _x, _y, 2, 1);
					break;
				case 5:
					wjZiDans[i]=new ZhaDan_BaoZha(shanGuangBitmaps, _x, _y, 2, 0);
					break;
				case 6:
					wjZiDans[i]=new ZhaDan_BaoZha(zhaDanBaoBitmaps, _x, _y, 1, 2);
					break;
				case 7:
					wjZiDans[i]=new ZhaDan_BaoZha(zhaDanBaoBitmaps, _x, _y, 5, 1);
					break;
				case 8:
					wjZiDans[i]=new ZhaDan_BaoZha(zhaDanBaoBitmaps, _x, _y, 2, 3);
					break;
					
				}
				break;
			}
		}
	}
	
}
