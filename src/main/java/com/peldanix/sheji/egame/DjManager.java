/*
 * Keeps up to 100 pickups in fixed slots and loads their three bitmaps when constructed. create
 * puts a pickup in the first free slot, upDate advances each pickup and frees the slot of any that
 * set XiaoShi, and render draws whatever remains.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DjManager {
	/**
	 * When all 100 slots are taken, create adds nothing.
	 */
	DJ[] djs=new DJ[100];
	Bitmap XueBaoBitmap;
	Bitmap ZiDanBitmap;
	Bitmap JinBitmap;
	boolean jiazai=true;
	public DjManager()
	{
		if(jiazai){
			XueBaoBitmap=Tools.createBitmapByStreamPng("xuebao", "Image/");
			ZiDanBitmap=Tools.createBitmapByStreamPng("zidan", "Image/");
			JinBitmap=Tools.createBitmapByStreamPng("jinbi", "Image/");
			jiazai=false;
		}
		
	}
	public void render(Canvas canvas,Paint paint)
	{
		for (int i = 0; i < djs.length; i++){
			if (djs[i] != null){
				djs[i].render(canvas, paint);
			}
		}
	}
	public void upDate(MC gameView)
	{
		for (int i = 0; i < djs.length; i++){
			if (djs[i] != null){
				djs[i].upDate(gameView);
				// The slot is freed in the same pass, so a pickup that finishes in this update is
				// not drawn again.
				if (djs[i]!=null&&djs[i].XiaoShi){
				djs[i]=null;
				}
				
			}
		}
	}
	public void create(int m,float x,float y,float suo)
	{
		for (int i = 0; i < djs.length; i++){
			if (djs[i] != null) {
				continue;
			}
			// The request type is shifted by one to get Dj1's effect code: 0 gives 1 (health), 1
			// gives 2 (ammo), 2 gives 3 (money). Any other m fills no slot, but the loop still
			// stops.
			switch(m)
			{
			case 0:
				djs[i]=new Dj1(XueBaoBitmap,x, y,XueBaoBitmap.getWidth() ,XueBaoBitmap.getHeight(),suo, 1);
				break;
			case 1:
				djs[i]=new Dj1(ZiDanBitmap,x, y,ZiDanBitmap.getWidth() ,ZiDanBitmap.getHeight(),suo, 2);
				break;
			case 2:
				djs[i]=new Dj1(JinBitmap,x, y,JinBitmap.getWidth() ,JinBitmap.getHeight(),suo, 3);
				break;
			}
			// Stopping here means at most one slot is filled per call.
			break;
		}
	}
}
