/*
 * A bomb sprite drawn scaled by suo that falls under a gravity of 3 per update.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ZhaDan1 extends ZhaDan {

	public ZhaDan1(Bitmap _ZhaDanBitmap,float _suoVy,int _x, int _y,float _suo,int _m) {
		ZhaDanBitmap=_ZhaDanBitmap;
		x = _x;
		y = _y;
		suo = _suo;
		suoVy=_suoVy;
		m=_m;
		// Kind 2 aims itself: LeiVy starts at -30, and Tools.getVX derives LeiVx toward (400,
		// 400), passing the same 3 that upDate adds to LeiVy.
		if(m==2){//计算手雷初始速度
			LeiVy=-30;
			LeiVx=(int)Tools.getVX(x, y, 400, 400, LeiVy, 3);
			RectX=ZhaDanBitmap.getWidth()/2;
			RectY=ZhaDanBitmap.getHeight()/2;
			RectW=118;
			RectH=116;
		}
	}

	@Override
	public void render(Canvas c, Paint p) {
		Tools.suoBitmap(ZhaDanBitmap, x, y, suo, suo, c, p);
	}

	@Override
	public void upDate(MC mc) {
		// Other kinds move by the player's shared LeiVx/LeiVy and add gravity to mc.player.LeiVy
		// itself.
		if(m!=2){
			x+=mc.player.LeiVx;
			y+=mc.player.LeiVy;
			mc.player.LeiVy+=3;
			suo-=suoVy;
		}else{
			x+=LeiVx;
			y+=LeiVy;
			LeiVy+=3;
			suo-=suoVy;
			if(suo>=1){
				suo=1;
			}
		}
	}

}
