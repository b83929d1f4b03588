/*
 * Runs a grenade-throwing enemy as a state machine over the inherited Status field. Its positions
 * are in map space; render shifts them by Map.mapX and Map.mapY and mirrors the bitmap when fan is
 * set. The constructor fixes movement limits and the starting state, which is also kept in
 * chushiStatus, and rolls HP from a range picked by MC.Level and MC.SmallLevel. upDate moves the
 * enemy until it crosses its limit, then loops between throwing and waiting. After enough counted
 * throws it turns round and walks off until it passes a vanish bound and sets xiaoshi. Dj may
 * spawn an item through mc.djManager, with odds that improve as the level rises.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Guai_ShouLei extends Guai{
	public Guai_ShouLei(Bitmap[]_goBitmaps,Bitmap[]_shejiBitmaps,Bitmap[]_yunBitmaps,Bitmap[]_siBitmaps,
			int _x,int _y,int _vx,int _vy,float _suoX,float _suoY,int _maxUpY,int _maxLeftX,
			int _maxRightX,int _xiaoshiLeftX,int _xiaoshiRightX,int _Status,boolean _fan,int _m){
		goBitmaps = _goBitmaps;
		shejiBitmaps = _shejiBitmaps;
		yunBitmaps = _yunBitmaps;
		siBitmaps = _siBitmaps;
		x = _x;
		y = _y;
		vx = _vx;
		vy = _vy;
		m = _m;
		suoX = _suoX;
		suoY = _suoY;
		maxLeftX = _maxLeftX;
		maxRightX = _maxRightX;
		xiaoshiLeftX = _xiaoshiLeftX;
		xiaoshiRightX = _xiaoshiRightX;
		maxUpY = _maxUpY;
		Status = _Status;
		fan = _fan;
		chushiStatus = Status;
		random = new Random();
		// 设置行走的帧动画
		goFs = new int[]{0,0,1,1,2,2,3,3,4,4,5,5,6,6};
	    // The hit box and head box offsets derive from the first walking frame, so goBitmaps needs
	    // at least one entry.
	    rectX = goBitmaps[0].getWidth()/2-66;
		rectY = goBitmaps[0].getHeight()-20;
		rectW =110;
		rectH =241;
		
		// 爆头的位置
	    BaoTouX =  goBitmaps[0].getWidth()/2-80;
	    BaoTouY = goBitmaps[0].getHeight()-20;
	    BaoTouW = 40;
	    BaoTouH = 40;
	    // 生命值
	    switch (MC.Level) {
		case 1:
			switch (MC.SmallLevel) {
			case 1:
				HP =Tools.math_random(random, 10, 30);
				break;
			case 2:
				HP =Tools.math_random(random, 30, 50);
				break;
			case 3:
				HP =Tools.math_random(random, 50, 70);
				break;
			case 4:
				HP =Tools.math_random(random, 70, 90);
				break;
			case 5:
				HP =Tools.math_random(random, 90, 120);
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (MC.SmallLevel) {
			case 1:
				HP =Tools.math_random(random, 30, 50);
				break;
			case 2:
				HP =Tools.math_random(random, 50, 70);
				break;
			case 3:
				HP =Tools.math_random(random, 70, 90);
				break;
			case 4:
				HP =Tools.math_random(random, 90, 110);
				break;
			case 5:
				HP =Tools.math_random(random, 110, 130);
				break;
			default:
				break;
			}
			break;
		case 3:
			switch (MC.SmallLevel) {
			case 1:
				HP =Tools.math_random(random, 40, 60);
				break;
			case 2:
				HP =Tools.math_random(random, 60, 80);
				break;
			case 3:
				HP =Tools.math_random(random, 80, 100);
				break;
			case 4:
				HP =Tools.math_random(random, 100, 130);
				break;
			case 5:
				HP =Tools.math_random(random, 130, 150);
				break;
			default:
				break;
			}
			break;
		case 4:
			switch (MC.SmallLevel) {
			case 1:
				HP =Tools.math_random(random, 30, 60);
				break;
			case 2:
				HP =Tools.math_random(random, 60, 80);
				break;
			case 3:
				HP =Tools.math_random(random, 80, 120);
				break;
			case 4:
				HP =Tools.math_random(random, 120, 150);
				break;
			case 5:
				HP =Tools.math_random(random, 150, 180);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	    ChuShiHp = HP;
	    shejiFs = new int[]{0,0,0,0,0,0,0,0,0,1,1,2,2,3,3,4,4,5,5,6,6};
	    yunFs = new int[]{0,0,0,0,1,1,1,1,2,2,2,2};
	    siFs = new int[]{0,0,1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8,9,9,10,10};
	    CheTuiP = 0;
	}
	@Override
	/**
	 * 绘制怪物
	 */
	public void render(Canvas canvas, Paint paint) {
		switch (Status) {
		case Status_Go:// 走路
		case Status_GoUp:
		case Status_GoLeft:
		case Status_GoRight:
			Tools.suoBitmap(goBitmaps[goFs[goFi]], x+Map.mapX, y+Map.mapY, suoX, suoY, 0, fan, canvas, paint);
			break;
		case Status_GongJi://射击	
			Tools.suoBitmap(shejiBitmaps[shejiFs[shejiFi]], x+Map.mapX, y+Map.mapY, suoX, suoY, 0, fan, canvas, paint);
			break;
		case Status_Yun:// 眩晕	 
			Tools.suoBitmap(yunBitmaps[yunFs[yunFi]], x+Map.mapX, y+Map.mapY, suoX, suoY, 0, fan, canvas, paint);
			break;
		case Status_SiWang://死亡	 
			Tools.suoBitmap(siBitmaps[siFs[siFi]], x+Map.mapX, y+Map.mapY, suoX, suoY, 0, fan, canvas, paint);
			break;
		case Status_Deng:// 等待
			Tools.suoBitmap(shejiBitmaps[0], x+Map.mapX, y+Map.mapY, suoX, suoY, 0, fan, canvas, paint);
			break;
		default:
			break;
		}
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
			// Walking off depends on the starting direction, and both branches subtract vx. An
			// enemy that started with GoLeft vanishes once x passes xiaoshiRightX, while one that
			// started with GoRight vanishes once x drops below xiaoshiLeftX.
			switch (chushiStatus) {
			case Status_GoLeft:
				x -= vx;
				if(x>xiaoshiRightX){
					xiaoshi = true;
				}
				break;
			case Status_GoRight:
				x -= vx;
				if(x<xiaoshiLeftX){
					xiaoshi = true;
				}
				break;
			default:
				break;
			}
			break;
		case Status_GoUp:
			goFi++;
			if(goFi>=goFs.length-1){
				goFi = 0;
			}
			// The entry moves add vy or vx unchanged, so the sign passed in sets the direction.
			// Crossing maxUpY, maxLeftX or maxRightX sets yun and starts the first throw.
			y += vy;
			if(y<maxUpY){
				yun = true;
				Status = Status_GongJi;
			}
			break;
		case Status_GoLeft:
			goFi++;
			if(goFi>=goFs.length-1){
				goFi = 0;
			}
			x += vx;
			if(x<=maxLeftX){
				yun = true;
				Status = Status_GongJi;
			}
			break;
		case Status_GoRight:
			goFi++;
			if(goFi>=goFs.length-1){
				goFi = 0;
			}
			x += vx;
			if(x>=maxRightX){
				yun = true;
				Status = Status_GongJi;
			}
			break;
		case Status_GongJi://射击
			shejiFi++;
			// On frame 17 of the 21-entry throw, a bomb of type 2 spawns at the enemy's map
			// position with scale 0.1. The throw ends at index 20.
			if(shejiFi==17){
				mc.zhaDanManager.create(2, (int)x, (int)y,0.1f);
			}
			if(shejiFi>=shejiFs.length-1){
				Status = Status_Deng;
				shejiFi = 0;
				// Throws are counted only while CheTuiP exceeds 50. Once the count reaches a
				// limit, drawn anew from 3 to 5 on each check, fan flips and the enemy walks off
				// in Status_Go.
				if(CheTuiP>50){
					SheJiShu ++;
				}
				if(SheJiShu>=Tools.math_random(random, 3, 5)){
					if(fan){
						fan = false;
					}else{
						fan = true;
					}
					Status = Status_Go;
				}
			}
			break;
		case Status_Yun://眩晕
			yunFi++;
			if(yunFi>=yunFs.length-1){
				// One stun loop lasts 11 updates. After 5 loops the enemy resumes throwing if it
				// had reached its limit; otherwise it returns to its entry state.
				YunCishu++;
				if(YunCishu>=5){
					if(yun){
						Status = Status_GongJi;
					}else{
						Status = chushiStatus;
					}
					YunCishu = 0;
				}
				yunFi = 0;
			}
			break;
		case Status_SiWang://死亡
			siFi++;
			// siFi holds on the last of the 22 death frames so render stays in range. Ten more
			// updates then pass before xiaoshi is set.
			if(siFi>=siFs.length-1){
				siFi = siFs.length-1;
				xiaoshiT++;
				if(xiaoshiT>=10){
					xiaoshi = true;
					xiaoshiT = 0;
				}
			}
			break;
		case Status_Deng:// 等待
			LeiT++;
			// The wait between throws is a fixed 50 updates.
			if(LeiT>=50){
				Status = Status_GongJi;
				LeiT = 0;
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
		// DjP, drawn from 0 to 100, must exceed 90, 80, 70 or 60 for levels 1 to 4 respectively.
		// Levels outside that range drop nothing.
		DjP =Tools.math_random(random, 0, 100);
		if(MC.Level == 1){
			if(DjP>90){
				mc.djManager.create(Tools.math_random(random, 0, 2),
						x-10, y-suoY*100, suoX+0.5f);
			}
		}else if(MC.Level == 2){
			if(DjP>80){
				mc.djManager.create(Tools.math_random(random, 0, 2),
						x-10, y-suoY*100, suoX+0.5f);
			}
		}else if(MC.Level == 3){
			if(DjP>70){
				mc.djManager.create(Tools.math_random(random, 0, 2),
						x-10, y-suoY*100, suoX+0.5f);
			}
		}else if(MC.Level == 4){
			if(DjP>60){
				mc.djManager.create(Tools.math_random(random, 0, 2),
						x-10, y-suoY*100, suoX+0.5f);
			}
		}
	}
}
