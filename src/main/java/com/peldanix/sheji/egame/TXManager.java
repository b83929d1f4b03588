/*
 * Holds up to 100 effects in a fixed array. It creates each one in a free slot and clears it to
 * null right after the upDate in which it sets xiaoshi. render draws a single slot, so the caller
 * chooses the drawing order.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class TXManager {
	Bitmap[]NpcXueBitmaps=new Bitmap[2];
	Bitmap dankeBitmap;//子弹壳
    TX[]txs;
    boolean create=true;
    Random random=new Random();
    
   public TXManager(){
    	NpcXueBitmaps[0]=Tools.createBitmapByStreamPng("xue", "TX/");
    	dankeBitmap=Tools.createBitmapByStreamPng("danke", "TX/");
    	txs=new TX[100];
    }

    public void render(Canvas g,Paint p,int i){
    	if(txs[i]!=null)
    	txs[i].render(g, p);
    }
    
    
    public void upDate(){
    	for(int i=0;i<txs.length;i++){
    		if(txs[i]!=null){
    			txs[i].upDate();
    			if(txs[i].xiaoshi){
    				txs[i]=null;
    			}
    		}
    	}
    }
    
    
    /**
     * Uses the first null slot: m 1 makes TX_NpcXue and m 2 makes TX_NpcZiDan. Any other m, or a
     * full array, creates nothing.
     */
    public void create(int m,float x,float y,float _suoX,float _suoY){
    	for(int i=0;i<txs.length;i++){
    		if(txs[i]==null){
    			switch(m){
    			case 1:
    				txs[i]=new TX_NpcXue(NpcXueBitmaps,x,y,_suoX, _suoY);                             
    				break;
    			case 2:
    				txs[i]=new TX_NpcZiDan(dankeBitmap,x,y,_suoX, _suoY);
    				break;
    			}
    			break;
    		}
    	}
    }
}
