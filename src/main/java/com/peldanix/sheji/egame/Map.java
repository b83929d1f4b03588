/*
 * Draws and animates the play field for the current mode and level. The constructor loads only the
 * images for MC.Game_MoShi, so a Map must be built after the mode is set. render layers a
 * scrolling sky, the boss and the level image, in that order. upDate scrolls the sky and applies
 * the short shake that starts when dou is set.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//游戏各张地图类
public class Map {
	Bitmap[] mapBitmaps = new Bitmap[4];	//地图图片数组
	Bitmap[] MapJiangShiBitmaps = new Bitmap[2];
	Bitmap skyBitmap, zhe;//对象引用
	/**
	 * Static offsets of the level image, moved only by the shake.
	 */
	static int mapX, mapY;
	int mapM = 0;
	int SkyX;
	boolean dou;

	public Map(MC mc) {
		mapY = 0;
		mapX = 0;
		dou = false;
		if(MC.Game_MoShi == MC.MoShi_GuoGuan) {
			mapBitmaps[0] = Tools.createBitmapByStreamPng("map1", "Map/");
			mapBitmaps[1] = Tools.createBitmapByStreamPng("map2", "Map/");
			mapBitmaps[2] = Tools.createBitmapByStreamPng("map3", "Map/");
			mapBitmaps[3] = Tools.createBitmapByStreamPng("map4", "Map/");
			skyBitmap = Tools.createBitmapByStreamPng("sky0", "Map/");
			zhe = Tools.createBitmapByStreamPng("mapzhe", "Map/");
		} else if(MC.Game_MoShi == MC.MoShi_JiangShi) {
			for(int i=0;i<MapJiangShiBitmaps.length;i++){
				MapJiangShiBitmaps[i] = Tools.createBitmapByStreamJpg("jiangshibj"+i, "Map/");
			}
		}
	}
	
	//地图界面绘制
	public void render(Canvas canvas, MC mc) {
		Paint paint = new Paint();
		if(MC.Game_MoShi == MC.MoShi_GuoGuan) {
			switch (MC.Level) {
			case 1:
				for(int i=0;i<3;i++){	//绘制地图行走时不停移动的天空背景
					// Three copies are placed one width apart, starting at SkyX, which stays
					// between minus one width and zero, so the strip has no gaps as it scrolls.
					canvas.drawBitmap(skyBitmap, i*skyBitmap.getWidth()+SkyX, 0, paint);
				}
				mc.bossManager.render(canvas, paint); 		//绘制Boss，由于是在地图背景的底层，所以应该在渲染前绘制
				canvas.drawBitmap(mapBitmaps[0], mapX, mapY, paint);	//绘制第一关的地图主体
			break;
			case 2:
				for(int i=0;i<3;i++){	//地图行走时不停移动的天空背景
					canvas.drawBitmap(skyBitmap, i*skyBitmap.getWidth()+SkyX, 0, paint);
				}
				mc.bossManager.render(canvas, paint); 		//绘制Boss，由于是在地图背景的底层，所以应该在渲染前绘制
				canvas.drawBitmap(mapBitmaps[1], mapX, mapY, paint);	//绘制第二关的地图主体
			break;
			case 3:
				for(int i=0;i<3;i++){	//地图行走时不停移动的天空背景
					canvas.drawBitmap(skyBitmap, i*skyBitmap.getWidth()+SkyX, 0, paint);
				}
				canvas.drawBitmap(mapBitmaps[2], mapX, mapY, paint);	//绘制第三关的地图主体
			break;
			case 4:
				for(int i=0;i<3;i++){	//地图行走时不停移动的天空背景
					canvas.drawBitmap(skyBitmap, i*skyBitmap.getWidth()+SkyX, 0, paint);
				}
				// Level 4 adds this extra layer behind the boss and the level image, and level 3
				// draws no boss at all.
				canvas.drawBitmap(zhe, 252, 28, paint);
				mc.bossManager.render(canvas, paint); 		//绘制Boss，由于是在地图背景的底层，所以应该在渲染前绘制
				canvas.drawBitmap(mapBitmaps[3], mapX, mapY, paint);	//绘制第四关的地图主体
			break;
			default:
			break;
			}
		} else if(MC.Game_MoShi == MC.MoShi_JiangShi) {
			switch (MC.Level) {
			case 1:
				canvas.drawBitmap(MapJiangShiBitmaps[0], mapX, mapY, paint);
				break;
			case 2:
				canvas.drawBitmap(MapJiangShiBitmaps[1], mapX, mapY, paint);
				break;
			default:
				break;
			}
		}
	}
	
	//地图的更新涉及地图天空背景的移动和地图的震动效果
	public void upDate() {
		if(MC.Game_MoShi == MC.MoShi_GuoGuan) {
			SkyX -= 2;
			// For example, with an 800-pixel sky, SkyX reaches -800 after 400 ticks of 2 pixels
			// and returns to 0, which is where the next copy already stood.
			if(SkyX <= -skyBitmap.getWidth())
				SkyX = 0;
		}
		// Setting dou moves the map to (-3,-3) within one tick and clears dou, so the next tick
		// restores (0,0), giving a one-frame shift.
		if(dou) {
			mapX -= 3;
			mapY -= 3;
			if(mapX <= -3) mapX = -3;
			if(mapY <= -3) mapY = -3;
			if(mapX == -3 && mapY == -3) dou = false;
		}
		else
			mapY = mapX = 0;
	}

}
