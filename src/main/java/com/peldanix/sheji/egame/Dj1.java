/*
 * A pickup that fades a little on every frame. Once it has faded far enough it applies one effect
 * chosen by m: 1 restores health, 2 adds ammo to the gun in use, and 3 adds money.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Dj1 extends DJ{
	public Dj1(Bitmap _DjBitmap,float _x,float _y,int _w,int _h,float _suo,int _m)
	{
		DjBitmap=_DjBitmap;
		x=_x;
		y=_y;
		w=_w;
		h=_h;
		suo=_suo;
		m=_m;
		// Starting from 255 and losing 5 per update, Alpha first reaches 100 on the 31st update
		// (255 - 31*5 = 100). The effect fires on that update.
		Alpha=255;
	}
	@Override
	public void render(Canvas canvas,Paint paint) {
		paint.setAlpha((int)Alpha);
		Tools.suoBitmap(DjBitmap, (int)x, (int)y, suo,suo, canvas, paint);
		// Resetting the shared Paint keeps the lowered alpha from carrying over to later draws.
		paint.reset();
	}
	@Override
	public void upDate(MC gameView) {
		Alpha-=5;
		if(Alpha<=100)
		{
			// DjManager.upDate clears the slot straight after this call, so the effect below is
			// applied once.
			XiaoShi=true;
			switch(m)
			{
			case 1:
				gameView.daoJuTxManager.create(0);
				gameView.ui.PlayerHp+=10;
				// Health is capped at 100, so 95 + 10 gives 100, not 105.
				if(gameView.ui.PlayerHp>=100)
				{
					gameView.ui.PlayerHp=100;
				}
				break;
			case 2:
				gameView.daoJuTxManager.create(1);
				// Ammo is added only in the JiQiang or ShouQiang status. In any other status the
				// effect is still shown but nothing is added.
				if(gameView.player.Status==Player.JiQiang){
					gameView.player.JiQiangZiDanShu+=20;
					// The cap comes from the Shop capacity table, indexed by the equipped gun.
					if(gameView.player.JiQiangZiDanShu>=Shop.JiQiangZiDan[gameView.shop.ZhuangBeiJiQiang])
					{
						gameView.player.JiQiangZiDanShu=Shop.JiQiangZiDan[gameView.shop.ZhuangBeiJiQiang];
					}
				}else if(gameView.player.Status==Player.ShouQiang)
				{
					gameView.player.ShouQiangZiDanShu+=20;
					if(gameView.player.ShouQiangZiDanShu>=Shop.ShouQiangZiDan[gameView.shop.ZhuangBeiShouQiang])
					{
						gameView.player.ShouQiangZiDanShu=Shop.ShouQiangZiDan[gameView.shop.ZhuangBeiShouQiang];
					}
				}
				break;
			case 3:
				gameView.daoJuTxManager.create(2);
				gameView.shop.JinQian+=50;
				Tools.SaveMoney(gameView);
				break;
			}
		}
	}

}
