/*
 * Runs one enemy that advances toward the viewer, attacks the player and dies, as a frame-by-frame
 * state machine over the Status field inherited from Guai. Each tick, upDate advances the current
 * state's frame counter and position and may switch Status. render then draws the bitmap for that
 * state's current frame. Spawn position and walking rules depend on the static MC.Game_MoShi and
 * MC.Level. When Dj is called, it may ask mc.djManager to create an item at the enemy's position.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Guai4 extends Guai{
	public Guai4(Bitmap[]_goBitmaps,Bitmap[]_shejiBitmaps,Bitmap[]_siBitmaps,
			int _x,int _y,float _vx,float _vy,float _suoX,float _suoY,int _HP){
		random =new Random();
		goBitmaps = _goBitmaps;
		shejiBitmaps = _shejiBitmaps;
		siBitmaps = _siBitmaps;
		// The GuoGuan mode and JiangShi level 1 keep the given position. JiangShi level 2 draws x
		// between 200 and 400 and keeps _y. Any other mode or level leaves x and y unset here.
		if(MC.Game_MoShi == MC.MoShi_GuoGuan){
			x = _x;
			y = _y;
		}else if(MC.Game_MoShi == MC.MoShi_JiangShi){
			if(MC.Level == 1){
				x = _x;
				y = _y;
			}else if(MC.Level == 2){
				x = Tools.math_random(random, 200, 400);
				y = _y;
			}
		}
		vx = _vx;
		vy = _vy;
		suoX = _suoX;
		suoY = _suoY;
		
		random = new Random();
		goFs = new int[]{0,0,1,1,2,2,3,3,4,4,5,5};
	    // The hit box and head box are offset from the first walking frame's size, so goBitmaps
	    // must hold at least one bitmap.
	    rectX = goBitmaps[0].getWidth()/2-90;
		rectY = goBitmaps[0].getHeight()-20;
		rectW =114;
		rectH =241;
		
		// 爆头的位置
		BaoTouX =  goBitmaps[0].getWidth()/2-120;
	    BaoTouY = goBitmaps[0].getHeight()-20;
	    BaoTouW = 40;
	    BaoTouH = 40;
	    
		HP = _HP;
		ChuShiHp = HP;
		shejiFs = new int[]{0,0,0,0,1,1,1,1,2,2,2,2,2,2,2,2,3,3,3};
	    siFs = new int[]{0,0,1,1,2,2,3,3,4,4,5,5,6,6};
	    JiFeiY = -10;
	}
	@Override
	/**
	 * 绘制怪物
	 */
	public void render(Canvas canvas, Paint paint) {
		// Alpha applies to every draw below, and paint.reset() afterwards clears it, so later
		// draws with the same Paint start from defaults.
		paint.setAlpha(Alpha);
		
		switch (Status) {
		case Status_Go:// 走路
			Tools.suoBitmap(goBitmaps[goFs[goFi]], x, y, suoX, suoY, 0, false, canvas, paint);
			
			break;
		case Status_GongJi://射击	
			Tools.suoBitmap(shejiBitmaps[shejiFs[shejiFi]], x, y, suoX, suoY, 0, false, canvas, paint);
			break;
		case Status_SiWang://死亡	 
			Tools.suoBitmap(siBitmaps[siFs[siFi]], x, y, suoX, suoY, 0, false, canvas, paint);
			break;
		case Status_Deng:// 等待
			Tools.suoBitmap(shejiBitmaps[0], x, y, suoX, suoY, 0, false, canvas, paint);
			break;
		default:
			break;
		}
		
		paint.reset();
	}
	@Override
	/**
	 * 怪物的数据更新
	 */
	public void upDate(MC mc) {
		switch (Status) {
		case Status_Go:// 走路
			goFi++;
			if(goFi>=goFs.length-1){
				goFi = 0;
			}
			// The enemy fades in by 10 per update while walking, capped at 255.
			Alpha += 10;
			if(Alpha >= 255){
				Alpha = 255;
			}
			if(MC.Game_MoShi == MC.MoShi_GuoGuan){
				x += vx;
			}else if(MC.Game_MoShi == MC.MoShi_JiangShi){
				if(MC.Level == 1){
					x += vx;
				}else if(MC.Level == 2){
					// In JiangShi level 2, once x is past 300 the enemy drifts right at 1.5 per
					// update and stops at 550; before that it moves by vx.
					if(x>300){
						x += 1.5;
						if(x >= 550){
							x = 550;
						}
					}else{
						x += vx;
					}
				}
			}
			
			y += vy;
			// Scale grows faster for faster walkers. For example, vy 0.5 adds 0.0028 per update,
			// taking about 179 updates to go from 0.5 to 1. A vy above 2 leaves the scale
			// unchanged.
			if(vy<=0.8f){
				suoX += 0.0028f;
				suoY += 0.0028f;
			}else if(vy>0.8f&&vy<=1){
				suoX += 0.003f;
				suoY += 0.003f;
			}else if(vy>1&&vy<=2){
				suoX += 0.0055f;
				suoY += 0.0055f;
			}
			if(suoX>=1){
				suoX = 1;
			}
			if(suoY>=1){
				suoY = 1;
			}
			
			// Reaching y 491 ends the approach: the enemy snaps to full scale and starts its
			// attack.
			if(y>=491){
				Status = Status_GongJi;
				suoX = 1;
				suoY = 1;
			}
			break;
		case Status_GongJi://射击
			shejiFi++;
			// With 19 entries, the attack ends when shejiFi reaches 18. A g4 of 20 or more then
			// takes 5 from both player HP values and clamps only PlayerHp1 at 0. At zero PlayerHp
			// it sends message 0 to MID.mid.mHandler.
			if(shejiFi>=shejiFs.length-1){
				int g4 = Tools.math_random(random, 0, 100);
				if(g4>=20){
					boolean diaoxue = false;
					if(diaoxue == false){
						mc.ui.PlayerHp -= 5;
						mc.ui.PlayerHp1 -= 5;
						if(mc.ui.PlayerHp1 <= 0){
							mc.ui.PlayerHp1 = 0;
						}
						if(mc.sheZhi.yinxiao == true){
							Music.player(Music.AiDa);
						}
						if(mc.map.dou == false){
							mc.map.dou = true;
						}
						if(mc.ui.PlayerHp <= 0){
							MID.mid.mHandler.sendEmptyMessage(0);
						}
						if(mc.sheZhi.zhen == true){
							Tools.Vibrate(mc.mid, 70);
						}
					}
				}
				Status = Status_Deng;
				shejiFi = 0;
			}
			break;
		case Status_SiWang://死亡
			siFi++;
			if(siFi>=siFs.length-1){
				xiaoshi = true;
			}
			// JiFeiY starts at -10 and grows by 2 each update, so the body rises by 10, 8, 6, 4
			// and 2, then falls faster and faster.
			y += JiFeiY;
			JiFeiY += 2;
			break;
		case Status_Deng:// 等待
			DengT++;
			// The wait limit is redrawn between 10 and 50 on every update, so the pause length
			// varies instead of following one fixed draw.
			if(DengT>=Tools.math_random(random, 10, 50)){
				Status = Status_GongJi;
				DengT = 0;
			}
			break;
		default:
			break;
		}
	}
	@Override
	/**
	 * 怪物刷新道具
	 */
	public void Dj(MC mc) {
		// DjP, drawn from 0 to 100, must exceed 80 on level 1 or 60 on level 2. The item type is
		// drawn from 0 to 2, placed suoY*100 above the enemy and scaled to suoX+0.5. Other levels
		// drop nothing.
		DjP = Tools.math_random(random, 0, 100);
		if(MC.Level == 1){
			if(DjP>80){
				mc.djManager.create(Tools.math_random(random, 0, 2),
						x-10, y-suoY*100, suoX+0.5f);
			}
		}else if(MC.Level == 2){
			if(DjP>60){
				mc.djManager.create(Tools.math_random(random, 0, 2),
						x-10, y-suoY*100, suoX+0.5f);
			}
		}
	}
	
}
