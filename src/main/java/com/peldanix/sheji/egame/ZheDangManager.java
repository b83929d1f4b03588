/*
 * Holds up to 100 obstacles and, in level mode, fills them once with the fixed layout of levels 1
 * to 4. upDate ticks every obstacle and then calls ZL, so the layout is built on the first update
 * while create is true. ZL clears create, and nothing in this class sets it back. render draws a
 * single slot chosen by the caller, which leaves draw order to the caller. Slots are never emptied
 * here.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 遮挡物的管理
 * 
 *
 */
public class ZheDangManager {
	/**
	 * Fixed pool; an obstacle's index is the slot it landed in, which is the index render(i)
	 * expects.
	 */
	ZheDang zhedang[];
	/**
	 * Gates the one-time build in ZL. It is shared by all levels, so a change of level alone does
	 * not rebuild the layout.
	 */
	boolean create = true;
	boolean pengZheDang;
	public ZheDangManager() {
		zhedang = new ZheDang[100];
	}
	/**
	 * 遮挡的的创建
	 * @param kind 遮挡物的种类
	 * @param x 遮挡物的位置
	 * @param y 遮挡物的位置
	 * @param w 遮挡物的宽度
	 * @param h 遮挡物的高度
	 * @param imBitmap 遮挡物的位图
	 * @param pengId 遮挡物是否需要碰撞
	 */
	public void create(int kind, int x, int y, int w, int h, Bitmap imBitmap,
			int pengId) 
	{
		// Takes the first empty slot. Only kind 1 builds an obstacle; any other kind stops at that
		// slot and adds nothing. A full pool drops the request without notice.
		for (int i = 0; i < zhedang.length; i++)
		{
			if (zhedang[i] == null) {
				switch (kind) 
				{
				case 1:
					// pengId is stored as the obstacle's m; the level tables pass 0 or 1.
					zhedang[i] = new ZheDang1(imBitmap, x, y, w,
							h , pengId);
					break;

				}
				break;
			}

		}
	}

	/**
	 * 遮挡物的绘制
	 * @param canvas
	 * @param p
	 * @param i
	 */
	public void render(Canvas canvas, Paint p, int i) {
		// An empty slot draws nothing; an i outside 0..99 throws ArrayIndexOutOfBoundsException.
		if (zhedang[i] != null) {
			zhedang[i].render(canvas, p);
		}

	}

	/**
	 * 遮挡物的更新
	 * @param mc
	 */
	public void upDate(MC mc) {
		for (int i = 0; i < zhedang.length; i++) {
			if (zhedang[i] != null) {
				// ZheDang1.upDate is empty, so for the kind 1 obstacles built here this loop
				// changes no state.
				zhedang[i].upDate();

			}
		}
		// Runs after the tick on every update; the create flag keeps the layout from being added
		// again.
		ZL(mc);
	}

	/**
	 * 按关卡创建遮挡物
	 * 
	 * @param mc
	 */
	public void ZL(MC mc) {
		// Other game modes, and levels outside 1 to 4, build no obstacles.
		if (MC.Game_MoShi == MC.MoShi_GuoGuan) 
		{
			switch (MC.Level) {
			// 第一关的遮挡物
			case 1:
				if (create) 
				{
					// Each call passes x as the image width plus an offset and y as its height
					// plus an offset. ZheDang1 subtracts width and height when drawing, so the
					// offset is the image's top-left corner in map space. For example, a 120x80
					// zhe1_1 gives x 170 and y 121, and is drawn with its top-left at 50, 41
					// before scrolling. Width, height and bitmap each come from a separate load of
					// the same asset name, and the last load is the one stored.
					create(1, Tools.createBitmapByStreamPng("zhe1_1", "Zhe/").getWidth()+50, Tools.createBitmapByStreamPng("zhe1_1", "Zhe/").getHeight()+41, Tools.createBitmapByStreamPng("zhe1_1", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe1_1", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe1_1", "Zhe/"), 0);
					// zhe1_2 and zhe1_7 come through the JPEG loader; the rest of level one uses
					// PNG.
					create(1, Tools.createBitmapByStreamJpg("zhe1_2", "Zhe/").getWidth()+119, Tools.createBitmapByStreamJpg("zhe1_2", "Zhe/").getHeight()+296, Tools.createBitmapByStreamJpg("zhe1_2", "Zhe/").getWidth(), Tools.createBitmapByStreamJpg("zhe1_2", "Zhe/").getHeight(), Tools.createBitmapByStreamJpg("zhe1_2", "Zhe/"), 0);
					create(1, Tools.createBitmapByStreamPng("zhe1_3", "Zhe/").getWidth()+146, Tools.createBitmapByStreamPng("zhe1_3", "Zhe/").getHeight()+65, Tools.createBitmapByStreamPng("zhe1_3", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe1_3", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe1_3", "Zhe/"), 0);
					// zhe1_5 and zhe1_6 pass pengId 1; the other five level-one obstacles pass 0.
					create(1, Tools.createBitmapByStreamPng("zhe1_5", "Zhe/").getWidth()+394, Tools.createBitmapByStreamPng("zhe1_5", "Zhe/").getHeight()+167, Tools.createBitmapByStreamPng("zhe1_5", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe1_5", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe1_5", "Zhe/"), 1);
					create(1, Tools.createBitmapByStreamPng("zhe1_6", "Zhe/").getWidth()+520, Tools.createBitmapByStreamPng("zhe1_6", "Zhe/").getHeight()+151, Tools.createBitmapByStreamPng("zhe1_6", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe1_6", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe1_6", "Zhe/"), 1);
					create(1, Tools.createBitmapByStreamJpg("zhe1_7", "Zhe/").getWidth()+245, Tools.createBitmapByStreamJpg("zhe1_7", "Zhe/").getHeight()+152, Tools.createBitmapByStreamJpg("zhe1_7", "Zhe/").getWidth(), Tools.createBitmapByStreamJpg("zhe1_7", "Zhe/").getHeight(), Tools.createBitmapByStreamJpg("zhe1_7", "Zhe/"), 0);
					create(1, Tools.createBitmapByStreamPng("zhe1_8", "Zhe/").getWidth()+282, Tools.createBitmapByStreamPng("zhe1_8", "Zhe/").getHeight()+224, Tools.createBitmapByStreamPng("zhe1_8", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe1_8", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe1_8", "Zhe/"), 0);				
					// Without this, ZL would add the seven obstacles again on every update until
					// the 100 slots ran out.
					create = false;
				}
				break;
			// 第二关的遮挡物
			case 2:
				if (create)
				{
					// Level two places six obstacles, with pengId 1 on zhe2_1, zhe2_2, zhe2_4 and
					// zhe2_6. zhe2_1 has a horizontal offset of 0, so its left edge sits at the
					// map origin.
					create(1, Tools.createBitmapByStreamPng("zhe2_1", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe2_1", "Zhe/").getHeight()+118, Tools.createBitmapByStreamPng("zhe2_1", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe2_1", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe2_1", "Zhe/"), 1);
					create(1, Tools.createBitmapByStreamPng("zhe2_2", "Zhe/").getWidth()+15, Tools.createBitmapByStreamPng("zhe2_2", "Zhe/").getHeight()+202, Tools.createBitmapByStreamPng("zhe2_2", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe2_2", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe2_2", "Zhe/"), 1);
					create(1, Tools.createBitmapByStreamPng("zhe2_3", "Zhe/").getWidth()+259, Tools.createBitmapByStreamPng("zhe2_3", "Zhe/").getHeight()+266, Tools.createBitmapByStreamPng("zhe2_3", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe2_3", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe2_3", "Zhe/"), 0);
					create(1, Tools.createBitmapByStreamPng("zhe2_4", "Zhe/").getWidth()+382, Tools.createBitmapByStreamPng("zhe2_4", "Zhe/").getHeight()+264, Tools.createBitmapByStreamPng("zhe2_4", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe2_4", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe2_4", "Zhe/"), 1);
					create(1, Tools.createBitmapByStreamPng("zhe2_5", "Zhe/").getWidth()+532, Tools.createBitmapByStreamPng("zhe2_5", "Zhe/").getHeight()+26, Tools.createBitmapByStreamPng("zhe2_5", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe2_5", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe2_5", "Zhe/"), 0);
					create(1, Tools.createBitmapByStreamPng("zhe2_6", "Zhe/").getWidth()+558, Tools.createBitmapByStreamPng("zhe2_6", "Zhe/").getHeight()+283, Tools.createBitmapByStreamPng("zhe2_6", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe2_6", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe2_6", "Zhe/"), 1);					
					// Same one-time guard as level one; a later change of MC.Level finds create
					// already false.
					create = false;
				}
				break;
			// 第三关的遮挡物
			case 3:
				if (create)
				{
					// Level three places eight obstacles, with pengId 1 on zhe3_1, zhe3_4 and
					// zhe3_5. zhe3_3 is read through the JPEG loader and the rest as PNG.
					create(1, Tools.createBitmapByStreamPng("zhe3_1", "Zhe/").getWidth()+51, Tools.createBitmapByStreamPng("zhe3_1", "Zhe/").getHeight()+218, Tools.createBitmapByStreamPng("zhe3_1", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe3_1", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe3_1", "Zhe/"), 1);
					create(1, Tools.createBitmapByStreamPng("zhe3_2", "Zhe/").getWidth()+213, Tools.createBitmapByStreamPng("zhe3_2", "Zhe/").getHeight()+228, Tools.createBitmapByStreamPng("zhe3_2", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe3_2", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe3_2", "Zhe/"), 0);
					create(1, Tools.createBitmapByStreamJpg("zhe3_3", "Zhe/").getWidth()+257, Tools.createBitmapByStreamJpg("zhe3_3", "Zhe/").getHeight()+115, Tools.createBitmapByStreamJpg("zhe3_3", "Zhe/").getWidth(), Tools.createBitmapByStreamJpg("zhe3_3", "Zhe/").getHeight(), Tools.createBitmapByStreamJpg("zhe3_3", "Zhe/"), 0);
					create(1, Tools.createBitmapByStreamPng("zhe3_4", "Zhe/").getWidth()+392, Tools.createBitmapByStreamPng("zhe3_4", "Zhe/").getHeight()+111, Tools.createBitmapByStreamPng("zhe3_4", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe3_4", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe3_4", "Zhe/"), 1);
					create(1, Tools.createBitmapByStreamPng("zhe3_5", "Zhe/").getWidth()+498, Tools.createBitmapByStreamPng("zhe3_5", "Zhe/").getHeight()+113, Tools.createBitmapByStreamPng("zhe3_5", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe3_5", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe3_5", "Zhe/"), 1);
					create(1, Tools.createBitmapByStreamPng("zhe3_6", "Zhe/").getWidth()+665, Tools.createBitmapByStreamPng("zhe3_6", "Zhe/").getHeight()+100, Tools.createBitmapByStreamPng("zhe3_6", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe3_6", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe3_6", "Zhe/"), 0);
					create(1, Tools.createBitmapByStreamPng("zhe3_7", "Zhe/").getWidth()+109, Tools.createBitmapByStreamPng("zhe3_7", "Zhe/").getHeight()+109, Tools.createBitmapByStreamPng("zhe3_7", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe3_7", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe3_7", "Zhe/"), 0);
					create(1, Tools.createBitmapByStreamPng("zhe3_8", "Zhe/").getWidth()+163, Tools.createBitmapByStreamPng("zhe3_8", "Zhe/").getHeight()+146, Tools.createBitmapByStreamPng("zhe3_8", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe3_8", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe3_8", "Zhe/"), 0);				
					// Cleared only after the eighth call. With fewer than eight free slots, create
					// drops the remainder and nothing retries it.
					create = false;
				}
				break;
			// 第四关的遮挡物
			case 4:
				if (create)
				{
					// Level four places eight obstacles, all loaded as PNG, with pengId 1 on
					// zhe4_1, zhe4_3, zhe4_6 and zhe4_8.
					create(1, Tools.createBitmapByStreamPng("zhe4_1", "Zhe/").getWidth()+110, Tools.createBitmapByStreamPng("zhe4_1", "Zhe/").getHeight()+211, Tools.createBitmapByStreamPng("zhe4_1", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe4_1", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe4_1", "Zhe/"), 1);
					create(1, Tools.createBitmapByStreamPng("zhe4_2", "Zhe/").getWidth()+169, Tools.createBitmapByStreamPng("zhe4_2", "Zhe/").getHeight()+239, Tools.createBitmapByStreamPng("zhe4_2", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe4_2", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe4_2", "Zhe/"), 0);
					create(1, Tools.createBitmapByStreamPng("zhe4_3", "Zhe/").getWidth()+189, Tools.createBitmapByStreamPng("zhe4_3", "Zhe/").getHeight()+86, Tools.createBitmapByStreamPng("zhe4_3", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe4_3", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe4_3", "Zhe/"), 1);
					create(1, Tools.createBitmapByStreamPng("zhe4_4", "Zhe/").getWidth()+416, Tools.createBitmapByStreamPng("zhe4_4", "Zhe/").getHeight()+153, Tools.createBitmapByStreamPng("zhe4_4", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe4_4", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe4_4", "Zhe/"), 0);
					create(1, Tools.createBitmapByStreamPng("zhe4_5", "Zhe/").getWidth()+432, Tools.createBitmapByStreamPng("zhe4_5", "Zhe/").getHeight()+350, Tools.createBitmapByStreamPng("zhe4_5", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe4_5", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe4_5", "Zhe/"), 0);
					create(1, Tools.createBitmapByStreamPng("zhe4_6", "Zhe/").getWidth()+468, Tools.createBitmapByStreamPng("zhe4_6", "Zhe/").getHeight()+39, Tools.createBitmapByStreamPng("zhe4_6", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe4_6", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe4_6", "Zhe/"), 1);
					create(1, Tools.createBitmapByStreamPng("zhe4_7", "Zhe/").getWidth()+673, Tools.createBitmapByStreamPng("zhe4_7", "Zhe/").getHeight()+331, Tools.createBitmapByStreamPng("zhe4_7", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe4_7", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe4_7", "Zhe/"), 0);
					// zhe4_8 has the largest horizontal offset in all four tables, 708, so its
					// left edge lies furthest right of any level's obstacles.
					create(1, Tools.createBitmapByStreamPng("zhe4_8", "Zhe/").getWidth()+708, Tools.createBitmapByStreamPng("zhe4_8", "Zhe/").getHeight()+180, Tools.createBitmapByStreamPng("zhe4_8", "Zhe/").getWidth(), Tools.createBitmapByStreamPng("zhe4_8", "Zhe/").getHeight(), Tools.createBitmapByStreamPng("zhe4_8", "Zhe/"), 1);				
					// Final guard; after this, ZL does nothing until create is set true from
					// outside this class.
					create = false;
				}
				break;
			}

		}

	}
}
