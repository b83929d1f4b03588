/*
 * Plays txBitmaps at 60% scale with the top-left at (x,y), one frame per update, and sets xiaoshi
 * once fi reaches the last index.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class TX_ShiZi extends WjZiDan{
	public TX_ShiZi(Bitmap[] _txBitmaps,int _x,int _y){
		txBitmaps=_txBitmaps;
		x=_x;
		y=_y;
	}
	
	public void render(Canvas g,Paint p){
		Matrix mt=new Matrix();
		mt.postScale(0.6f, 0.6f);
		mt.postTranslate(x, y);
		g.drawBitmap(txBitmaps[fi], mt, p);
	}
	
	public void upDate(MC mc){
		fi++;
		if(fi>=txBitmaps.length-1){
			xiaoshi=true;
		}
	}
}
