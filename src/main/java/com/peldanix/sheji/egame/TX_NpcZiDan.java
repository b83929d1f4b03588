/*
 * A spinning sprite thrown upward. It starts at vy -10, gains 3 per frame, and drifts and spins
 * while vy is below 50*suoY. After that it waits 20 frames and ends; it also ends once y passes
 * 480.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class TX_NpcZiDan extends TX{
	static int [][]fsData=new int[1][1];
	public Random random=new Random();
	protected int r,dead_t;
	protected int mirror_int;
	
	public TX_NpcZiDan(Bitmap _txBitmap,float x,float y,float suoX,float suoY){
     	this.txBitmap=_txBitmap;
    	this.x=x;
    	this.y=y;
    	this.suoX=suoX;
		this.suoY=suoY;
    	this.vy=-10;   //初速度向上
    	// nextInt()%20 lies in -19..19, so r is 20..39. With mirror_int -3, x grows by (r/10)*3
    	// each frame, which is 6 or 9 pixels.
    	r=Math.abs(random.nextInt()%20)+20;
		mirror_int=-3;
		roat=mirror_int*(-30);
	}
	public void render(Canvas g,Paint p){
		paintMBitmap(g, txBitmap, x, y, suoX,suoY, roat, p);
	}
	
	public void paintMBitmap(Canvas g,Bitmap mBitmap,float x,float y,float _suoX,float _suoY,float angle,Paint p){
		Matrix matrix=new Matrix();
		// Scales and rotates about the bitmap's top-left corner, then moves it to (x,y).
		matrix.postScale(_suoX,_suoY); 
		matrix.postRotate(angle); 
		matrix.postTranslate(x, y); 
        g.drawBitmap(mBitmap, matrix, p);
	}
	
	public void upDate(){
		if(vy<50*suoY){
			roat-=(r*mirror_int);
			x-=((r/10)*mirror_int);
			y+=vy; 
			vy+=3;
		}
		else{
			xiaoshiT++;
			if(xiaoshiT>=20){
				xiaoshi=true;
				xiaoshiT=0;
			}
		}
		if(y>480){
			xiaoshi=true;
		}
	}
	
	public boolean isHit(int _x,int _y){
		return false;
	}


}
