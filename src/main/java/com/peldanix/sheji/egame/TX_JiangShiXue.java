/*
 * Plays the JiangShiXue frames at one per update, scaled by suoX and suoY. It sets xiaoshi and
 * resets fi once fi reaches the last index.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX_JiangShiXue extends JiangShiXue{
	public TX_JiangShiXue(Bitmap[]_JiangShiXue, int _x, int _y,float _suoX,float _suoY){
		JiangShiXue=_JiangShiXue;
		x=_x;
		y=_y;
		suoX=_suoX;
		suoY=_suoY;
	}
	
	public void render(Canvas g,Paint p){
		Tools.suoBitmap(JiangShiXue[fi], x, y, suoX, suoY, g, p);
	}
	
	public void upDate(MC mc){
		fi++;
		if(fi>=JiangShiXue.length-1){
			xiaoshi=true;
			fi=0;
		}
	}
	
}
