/*
 * Holds up to 100 effects in a fixed array, all sharing seven frames loaded once. upDate advances
 * each live effect and nulls its slot once xiaoshi is set, so create can reuse it.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class JiangShiXueManager {
	Bitmap[] jiangShiXueBitmaps = new Bitmap[7];
	JiangShiXue[] jiangShiXues;
	public JiangShiXueManager(){
		for (int i = 0; i < jiangShiXueBitmaps.length; i++) {
			jiangShiXueBitmaps[i] = Tools.createBitmapByStreamPng("aidaxue"+i, "TX/");
		}
		jiangShiXues = new JiangShiXue[100];
	}
	public void render(Canvas canvas,Paint paint){
		for (int i = 0; i < jiangShiXues.length; i++) {
			if (jiangShiXues[i] != null) {
				jiangShiXues[i].render(canvas, paint);
			}	
		}
	}
	public void upDate(MC mc){
		for (int i = 0; i < jiangShiXues.length; i++) {
			if (jiangShiXues[i] != null) {
				jiangShiXues[i].upDate(mc);
				
				if(jiangShiXues[i].xiaoshi){
					if(jiangShiXues[i] != null){
						jiangShiXues[i] = null;
					}
				}
			}	
		}
	}
	public void create(int m,int x,int y,float _suoX,float _suoY){
		
		// fill the first free slot
		for (int i = 0; i < jiangShiXues.length; i++) {
			if (jiangShiXues[i] == null) {
				switch (m) {
				case 0:
					jiangShiXues[i] = new TX_JiangShiXue(jiangShiXueBitmaps, x, y, _suoX, _suoY);
					break;

				}
				// Only the first free slot is filled; with all 100 in use, or a kind other than 0,
				// nothing is added.
				break;
			}

		}
	}
}
