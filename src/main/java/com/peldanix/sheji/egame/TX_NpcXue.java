/*
 * Always draws the first bitmap at the given scale. Each update lowers alpha by 10, so from 255 it
 * sets xiaoshi after 26 updates.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX_NpcXue extends TX{
	public TX_NpcXue(Bitmap[]_txBitmaps,float _x,float _y,float _suoX,float _suoY){
		txBitmaps=_txBitmaps;
		x=_x;
		y=_y;
		suoX=_suoX;
		suoY=_suoY;
		alpha=255;
	}
	
	public void render(Canvas g,Paint p){
	    Tools.suoBitmap(txBitmaps[0], x, y, suoX, suoY, 0, false, g, p);
	}

	@Override
	public void upDate() {
		alpha-=10;
		if(alpha<=0){
			xiaoshi=true;
		}
	}

}
