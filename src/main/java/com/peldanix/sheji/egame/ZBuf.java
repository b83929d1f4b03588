/*
 * Keeps a draw order for monsters, zhedang and txs, sorted by y so that lower items are drawn over
 * higher ones. Each row of z holds an id and its y, and id 0 means empty. Ids 1 to guai.length map
 * to guai, the next zhedang.length ids map to zhedang, and the ids after those map to txs.
 */
package com.peldanix.sheji.egame;

import android.graphics.Canvas;
import android.graphics.Paint;

public class ZBuf {
	
	int[][] z;
	public ZBuf(){
		//初始化z序列
		z=new int[300+1][2];
		for(int i=0;i<z.length;i++){
			z[i][0]=i;
		}
	}
	
	public void upDate(MC mc){
		//更新Y值
		for(int i=0;i<z.length;i++){
			if(z[i][0]!=0){
				if(z[i][0]<=mc.guaiManager.guai.length){//怪物序号
					if(mc.guaiManager.guai[z[i][0]-1]!=null){
						z[i][1]=(int)mc.guaiManager.guai[z[i][0]-1].y;
					}else{
						// Empty monster slots get y -100 and sort first. Empty zhedang and tx
						// slots get 800.
						z[i][1]=-100;
					}
				}else if(z[i][0]<=mc.zheDangManager.zhedang.length+mc.guaiManager.guai.length){
					if(mc.zheDangManager.zhedang[z[i][0]-1-mc.guaiManager.guai.length]!=null){
						z[i][1]=mc.zheDangManager.zhedang[z[i][0]-1-mc.guaiManager.guai.length].y;
					}else{
						z[i][1]=800;
					}
				}else if(z[i][0]<=mc.zheDangManager.zhedang.length+mc.guaiManager.guai.length+mc.txManager.txs.length){
					if(mc.txManager.txs[z[i][0]-1-mc.guaiManager.guai.length-mc.zheDangManager.zhedang.length]!=null){
						z[i][1]=(int)mc.txManager.txs[z[i][0]-1-mc.guaiManager.guai.length-mc.zheDangManager.zhedang.length].y;
					}else{
						z[i][1]=800;
					}
				}
				
			}
		}
		
		//根据Y值排序
		for(int i=0;i<z.length-1;i++){
			// Both columns are swapped together, which keeps each id paired with its y. With 301
			// rows this is about 45,000 comparisons per update.
			for(int j=i+1;j<z.length;j++){
				if(z[i][1]>z[j][1]){
					int t=z[i][1];
					z[i][1]=z[j][1];
					z[j][1]=t;
					
					t=z[i][0];
					z[i][0]=z[j][0];
					z[j][0]=t;
				}
			}
		}
		// The managers update after the order is computed, so this frame's draw order uses
		// positions from before they move.
		mc.guaiManager.upDate(mc);
		mc.zheDangManager.upDate(mc);
		mc.txManager.upDate();
		
	}

	public void onDraw(Canvas g, MC mc, Paint paint) {
		for(int i=0;i<z.length;i++){
			if(z[i][0]!=0){
				if(z[i][0]<=mc.guaiManager.guai.length){
					mc.guaiManager.render(g, paint, z[i][0]-1);
				}else if(z[i][0]<=mc.zheDangManager.zhedang.length+mc.guaiManager.guai.length){
					mc.zheDangManager.render(g, paint, z[i][0]-1-mc.guaiManager.guai.length);
				}else if(z[i][0]<=mc.zheDangManager.zhedang.length+mc.guaiManager.guai.length+mc.txManager.txs.length){
					mc.txManager.render(g, paint, z[i][0]-1-mc.guaiManager.guai.length-mc.zheDangManager.zhedang.length);
				}
			}
		}
		
	}
}
