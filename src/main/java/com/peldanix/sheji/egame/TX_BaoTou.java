/*
 * Rises 2 pixels, shrinks by 0.02 and fades by 10 alpha each update. Starting from 255, it
 * finishes after 21 updates, when alpha reaches 45.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX_BaoTou extends WjZiDan{
	public TX_BaoTou(Bitmap _txBitmap,int _x,int _y){
		txBitmap=_txBitmap;
		x=_x;
		y=_y;
		suoX=1.0f;
		alpha=255;
	}
	
	public void render(Canvas g,Paint p){
		p.setAlpha(alpha);
		Tools.suoBitmap(txBitmap,(int)x,(int)y,suoX,suoX,g,p);
		// Resets the shared Paint so this alpha does not carry over to later draws.
		p.reset();
	}

	
	public void upDate(MC mc){
		y-=2;
		suoX-=0.02;
		alpha-=10;
		if(alpha<=50){
			xiaoshi=true;
		}
	}
}
