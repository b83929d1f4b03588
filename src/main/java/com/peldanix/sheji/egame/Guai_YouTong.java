/*
 * Models a static prop enemy that draws a single bitmap per state. Its upDate acts only on death
 * when m is 2: it spawns one projectile, then hops and settles back to its starting height.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Guai_YouTong extends Guai{
	public Guai_YouTong(Bitmap[]_goBitmaps,Bitmap[]_shejiBitmaps,int _x,int _y,
			float _suoX,float _suoy,int _HP,int _rectW,int _rectH,int _m){
		// The create flag makes the death spawn call wjZiDanManager only once. ChuShiY records the
		// rest height that the hop returns to.
		create = true;
		x = _x;
		y = _y;
		ChuShiY = y;
		suoX = _suoX;
		suoY = _suoy;
		goBitmaps = _goBitmaps;
		shejiBitmaps = _shejiBitmaps;
		rectX = goBitmaps[0].getWidth()/2;
		rectY = goBitmaps[0].getHeight();
		rectW = _rectW;
		rectH = _rectH;
		m = _m;
		HP = _HP;
		vy = -10;
	}
	@Override
	/**
	 * 绘制怪物
	 */
	public void render(Canvas canvas, Paint paint) {
		switch (Status) {
		case 0:
			Tools.suoBitmap(goBitmaps[0], x+Map.mapX, y+Map.mapY, suoX, suoY, 0, false, canvas, paint);
			break;
		case 7:
			Tools.suoBitmap(goBitmaps[0], x+Map.mapX, y+Map.mapY, suoX, suoY, 0, false, canvas, paint);
			break;
		case Status_SiWang://死亡	 
			switch (m) {
			case 2:
				Tools.suoBitmap(goBitmaps[1], x+Map.mapX, y+Map.mapY, suoX, suoY, 0, false, canvas, paint);
				break;
			default:
				break;
			}
			break;
		case 10:
			Tools.suoBitmap(shejiBitmaps[0], x+Map.mapX, y+Map.mapY, suoX, suoY, 0, false, canvas, paint);
			break;
		default:
			break;
		}
	}
	@Override
	/**
	 * 怪物的数据更新
	 */
	public void upDate(MC mc) {
		switch (Status) {
		case Status_SiWang://死亡
			switch (m) {
			case 2:
				if(create){
					mc.wjZiDanManager.create(6, (int)x+30,(int) y-30);
					create = false;
				}
				// vy starts at -10 and grows by 2, so y rises by 10, 8, 6, 4 and 2 (30 in total),
				// then falls and is clamped at ChuShiY.
				y+=vy;
				vy += 2;
				if(y>=ChuShiY){
					y = ChuShiY;
				}
				break;
			default:
				break;
			}
			break;
		}
	}
	@Override
	/**
	 * 怪物刷新道具
	 */
	public void Dj(MC mc) {
		
	}
}
