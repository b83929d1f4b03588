/*
 * A thrown sprite like TX_NpcZiDan but with mirror_int -10, so x grows by (r/10)*10, 20 or 30
 * pixels a frame. It spins only while falling, when vy is above 0. Gravity adds 3 to vy each
 * frame. Once y passes 480 it ends and plays Music.DanKe if yinxiao is on.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class TX_WjZiDan extends WjZiDan{
	static int [][]fsData=new int[1][1];
	public Random random=new Random();
	protected int r,dead_t;
	protected int mirror_int;
	
	public TX_WjZiDan(Bitmap _txBitmap,float x,float y){
     	this.txBitmap=_txBitmap;
    	this.x=x;
    	this.y=y;
    	this.vy=-10;   //初速度向上
    	r=Math.abs(random.nextInt()%20)+20;
		mirror_int=-10;
		roat=mirror_int*(-30);
	}
	
	public void render(Canvas g,Paint p){
		paintMBitmap(g, txBitmap, x, y, roat, p);
	}
	
	/**
	 * Rotation is about the image centre, so x and y give the centre of the drawn sprite rather
	 * than its corner.
	 */
	public void paintMBitmap(Canvas g,Bitmap mBitmap,float _x,float _y,float angle,Paint p){
		Matrix matrix=new Matrix();
	    matrix.postTranslate(-(mBitmap.getWidth()/2), -(mBitmap.getHeight()/2)); //把图片中心移到到（0,0）
	    matrix.postRotate(angle);
	    matrix.postTranslate(_x, _y); //最终把图片显示到（x,y）坐标
        g.drawBitmap(mBitmap, matrix, p);
	}
	
	public void upDate(MC mc){
		       x-=(r/10)*mirror_int;
		if(vy>0){
		 roat-=(r*mirror_int);  //图片旋转角度 
		}
		y+=vy; 
		vy+=3;  //重力加速度 
		if(y>480){
			xiaoshi=true;
			if(mc.sheZhi.yinxiao){
				Music.player(Music.DanKe);
			}
		}		
	}
	public boolean isHit(int _x,int _y){
		    return false;
	}

}
