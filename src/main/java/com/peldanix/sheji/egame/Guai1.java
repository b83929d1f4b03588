/*
 * An enemy whose HP is rolled from the current Level and SmallLevel. It walks or rolls to a set
 * bound, then loops a shooting animation that sometimes plays a shot sound and sometimes takes 5
 * HP from the player. After enough shooting cycles it switches to Status_Go and moves back out
 * until a removal bound sets xiaoshi. Dj rolls a level-dependent chance to spawn an ammo, health
 * or money pickup.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Guai1 extends Guai{

	public Guai1(Bitmap[] _goBitmaps,Bitmap[] _shejiBitmaps,Bitmap[] _gundongBitmaps,Bitmap[] _yunBitmaps,Bitmap[] _siBitmaps,
			int _x,int _y,int _vx,int _vy,float _suoX,float _suoY,int _maxUpY,int _maxLeftX,
			int _maxRightX,int _xiaoshiLeftX,int _xiaoshiRightX,int _xiaoshiY,int _Status,boolean _fan,int _m)
	{
		yun=false;
		goBitmaps=_goBitmaps;
		shejiBitmaps=_shejiBitmaps;
		gundongBitmaps=_gundongBitmaps;
		yunBitmaps=_yunBitmaps;
		siBitmaps=_siBitmaps;
		x=_x;
		y=_y;
		m=_m;
		vx=_vx;
		vy=_vy;
		suoX=_suoX;
		suoY=_suoY;
		maxUpY=_maxUpY;
		maxLeftX=_maxLeftX;
		maxRightX=_maxRightX;
		xiaoshiLeftX=_xiaoshiLeftX;
		xiaoshiRightX=_xiaoshiRightX;
		xiaoshiY=_xiaoshiY;
		Status=_Status;
		fan=_fan;
		// chushiStatus must be copied after Status is set. Status_Go and Status_Yun use it to
		// decide how the enemy leaves or resumes.
		chushiStatus=Status;
		random=new Random();
		// These use integer division on the bitmap width. A 200-pixel-wide frame gives rectX = 100
		// - 90 = 10 and BaoTouX = 100 - 120 = -20.
		rectX=goBitmaps[0].getWidth()/2-90;
		rectY=goBitmaps[0].getHeight()-20;
		rectW=114;
		rectH=241;
		BaoTouX=goBitmaps[0].getWidth()/2-120;
		BaoTouY=goBitmaps[0].getHeight()-20;
		BaoTouW=40;
		BaoTouH=40;
		
		// HP ranges grow with Level and SmallLevel. Any pair not listed here, such as Level 5 or
		// SmallLevel 6, leaves HP at 0.
		switch(MC.Level){
		case 1:
			switch(MC.SmallLevel){
			case 1:
				HP=Tools.math_random(random, 10, 30);
				break;
			case 2:
				HP=Tools.math_random(random, 30, 50);
				break;
			case 3:
				HP=Tools.math_random(random, 50, 70);
				break;
			case 4:
				HP=Tools.math_random(random, 70, 90);
				break;
			case 5:
				HP=Tools.math_random(random, 90, 120);
				break;
			}
			break;
		case 2:
			switch(MC.SmallLevel){
			case 1:
				HP=Tools.math_random(random, 30, 50);
				break;
			case 2:
				HP=Tools.math_random(random, 50, 70);
				break;
			case 3:
				HP=Tools.math_random(random, 110, 130);
				break;
			case 4:
				HP=Tools.math_random(random, 180, 210);
				break;
			case 5:
				HP=Tools.math_random(random, 240, 270);
				break;
			}
			break;
		case 3:
			switch(MC.SmallLevel){
			case 1:
				HP=Tools.math_random(random, 180, 210);
				break;
			case 2:
				HP=Tools.math_random(random, 180, 210);
				break;
			case 3:
				HP=Tools.math_random(random, 210, 240);
				break;
			case 4:
				HP=Tools.math_random(random, 210, 230);
				break;
			case 5:
				HP=Tools.math_random(random, 200, 230);
				break;
			}
			break;
		case 4:
			switch(MC.SmallLevel){
			case 1:
				HP=Tools.math_random(random, 180, 210);
				break;
			case 2:
				HP=Tools.math_random(random, 210, 240);
				break;
			case 3:
				HP=Tools.math_random(random, 240, 270);
				break;
			case 4:
				HP=Tools.math_random(random, 300, 330);
				break;
			case 5:
				HP=Tools.math_random(random, 310, 340);
				break;
			}
			break;
		}
		ChuShiHp=HP;
		goFs=new int[]{0,0,1,1,2,2,3,3,4,4,5,5};
		// In this 31-step sequence, bitmap 1 shows at steps 9-10 and 19-20 and bitmap 2 at steps
		// 14-15 and 24-25. Every other step shows bitmap 0.
		shejiFs=new int[]{0,0,0,0,0,0,0,0,0,1,1,0,0,0,2,2,0,0,0,1,1,0,0,0,2,2,0,0,0,0,0};
		gunFs=new int[]{0,0,0,1,1,1,2,2,2,3,3,3,4,4,4};
		yunFs=new int[]{0,0,0,0,1,1,1,1,2,2,2,2};
		siFs=new int[]{0,0,1,1,2,2,3};
		CheTuiP=0;
	}
	@Override
	public void render(Canvas canvas, Paint paint) {
		switch(Status){
		case Status_Go:
		case Status_GoUp:
		case Status_GoLeft:
		case Status_GoRight:
			// Positions are in map space, so the current Map.mapX/mapY scroll is added at draw
			// time.
			Tools.suoBitmap(goBitmaps[goFs[goFi]], x+Map.mapX, y+Map.mapY, suoX, suoY,0,  fan, canvas, paint);
			break;
		case Status_GongJi:
			Tools.suoBitmap(shejiBitmaps[shejiFs[shejiFi]], x+Map.mapX, y+Map.mapY, suoX, suoY,0,  fan, canvas, paint);
			break;
		case Status_LeftGunDong:
		case Status_RightGunDong:
			Tools.suoBitmap(gundongBitmaps[gunFs[gunFi]], x+Map.mapX, y+Map.mapY, suoX, suoY,0,  fan, canvas, paint);
			break;
		case Status_Yun:
			Tools.suoBitmap(yunBitmaps[yunFs[yunFi]], x+Map.mapX, y+Map.mapY, suoX, suoY,0,  fan, canvas, paint);
			break;
		case Status_SiWang:
			Tools.suoBitmap(siBitmaps[siFs[siFi]], x+Map.mapX, y+Map.mapY, suoX, suoY,0,  fan, canvas, paint);
			break;
		}
	}

	@Override
	public void upDate(MC gameView) {
		switch(Status){
		case Status_Go:
			goFi++;
			// The index wraps on reaching length-1, so for the 12-entry goFs it runs from 0 to 10.
			if(goFi>=goFs.length-1)
			{
				goFi=0;
			}
			// After attacking, the enemy moves along the axis it came in on, with the sign of vy
			// or vx reversed. An enemy that entered with Status_GoUp now subtracts vy each frame
			// until y passes xiaoshiY.
			switch(chushiStatus)
			{
			case Status_GoUp:
				y-=vy;
				if(y>xiaoshiY){
				xiaoshi=true;
				}
				break;
			case Status_GoLeft:
				x-=vx;
				if(x>xiaoshiRightX)
				{
					xiaoshi=true;
				}
				
				break;
			case Status_GoRight:
				x-=vx;
				if(x<xiaoshiLeftX)
				{
					xiaoshi=true;
				}
				
				break;
			}
			break;
		case Status_GoUp:
			goFi++;
			if(goFi>=goFs.length-1)
			{
				goFi=0;
			}
			// Going up adds vy and stops once y drops below maxUpY, so it only arrives there when
			// vy is negative.
			y+=vy;
			
			if(y<maxUpY)
			{
				// yun records that the enemy reached its post, so a stun sends it back to
				// Status_GongJi rather than to chushiStatus.
				yun=true;
				Status=Status_GongJi;
			}
			break;
		case Status_GoLeft:
			goFi++;
			if(goFi>=goFs.length-1)
			{
				goFi=0;
			}
			x+=vx;
			if(x<=maxLeftX)
			{
				yun=true;
				Status=Status_GongJi;
			}
			break;
		case Status_GoRight:
			goFi++;
			if(goFi>=goFs.length-1)
			{
				goFi=0;
			}
			x+=vx;
			if(x>=maxRightX)
			{
				yun=true;
				Status=Status_GongJi;
			}
			
			break;
		case Status_GongJi:
			shejiFi++;
			switch(shejiFi){
			// At step 8 of each cycle, a roll above 80 plays one of two shot sounds, but only if
			// sound effects are on.
			case 8:
				int i=Tools.math_random(random, 0, 100);
				if(i>80)
				{
					if(gameView.sheZhi.yinxiao)
					{
						Music.player(Music.NpcSheji[Tools.math_random(random, 0, 1)]);
					}
				}break;
			// At step 20 a roll decides a hit. The threshold is 90, 85, 80 and 80 for Levels 1-4.
			// A hit takes 5 from PlayerHp and from PlayerHp1 (which is floored at 0), plays a
			// sound, sets map.dou, and sends message 0 to the MID handler once PlayerHp is 0 or
			// below.
			case 20:
				int j=Tools.math_random(random, 0, 100);
				switch(MC.Level){
				case 1:
					if(j>=90){
						boolean diaoxue=false;
						if(diaoxue==false)
						{
							gameView.ui.PlayerHp-=5;
							gameView.ui.PlayerHp1-=5;
							if(gameView.ui.PlayerHp1<=0)
							{
								gameView.ui.PlayerHp1=0;
							}
							if(gameView.sheZhi.yinxiao)
							{
							Music.player(Music.AiDa);
							}
							if(gameView.map.dou==false)
							{
								gameView.map.dou=true;
							}
							if(gameView.ui.PlayerHp<=0)
							{
								MID.mid.mHandler.sendEmptyMessage(0);
							}
						}	
					}
					break;
				case 2:
					if(j>=85){
						boolean diaoxue=false;
						if(diaoxue==false)
						{
							gameView.ui.PlayerHp-=5;
							gameView.ui.PlayerHp1-=5;
							if(gameView.ui.PlayerHp1<=0)
							{
								gameView.ui.PlayerHp1=0;
							}
							if(gameView.sheZhi.yinxiao)
							{
							Music.player(Music.AiDa);
							}
							if(gameView.map.dou==false)
							{
								gameView.map.dou=true;
							}
							if(gameView.ui.PlayerHp<=0)
							{
								MID.mid.mHandler.sendEmptyMessage(0);
							}
						}	
					}
					break;
				case 3:
					if(j>=80){
						boolean diaoxue=false;
						if(diaoxue==false)
						{
							gameView.ui.PlayerHp-=5;
							gameView.ui.PlayerHp1-=5;
							if(gameView.ui.PlayerHp1<=0)
							{
								gameView.ui.PlayerHp1=0;
							}
							if(gameView.sheZhi.yinxiao)
							{
							Music.player(Music.AiDa);
							}
							if(gameView.map.dou==false)
							{
								gameView.map.dou=true;
							}
							if(gameView.ui.PlayerHp<=0)
							{
								MID.mid.mHandler.sendEmptyMessage(0);
							}
						}	
					}
					break;
				case 4:
					if(j>=80){
						boolean diaoxue=false;
						if(diaoxue==false)
						{
							gameView.ui.PlayerHp-=5;
							gameView.ui.PlayerHp1-=5;
							if(gameView.ui.PlayerHp1<=0)
							{
								gameView.ui.PlayerHp1=0;
							}
							if(gameView.sheZhi.yinxiao)
							{
							Music.player(Music.AiDa);
							}
							if(gameView.map.dou==false)
							{
								gameView.map.dou=true;
							}
							if(gameView.ui.PlayerHp<=0)
							{
								MID.mid.mHandler.sendEmptyMessage(0);
							}
						}	
					}
					break;
				}break;
			}
			// At the end of each cycle the step resets. SheJiShu only counts cycles while CheTuiP
			// is above 50, and it is compared with a fresh 10-20 roll each time before the enemy
			// can return to Status_Go.
			if (shejiFi >= shejiFs.length - 1) {
				shejiFi = 0;
				if(CheTuiP>50)
				{
				SheJiShu++;
				}
				if(SheJiShu>=Tools.math_random(random, 10, 20))
				{
				Status=Status_Go;
				}
				}
			
			break;
		// Rolling moves and stops at the same bounds as walking and uses the same yun flag. Only
		// the animation differs.
		case Status_LeftGunDong:
			gunFi++;
			if(gunFi>=gunFs.length-1)
			{
				gunFi=0;
			}
			x+=vx;
			if(x<=maxLeftX)
			{
				yun=true;
				Status=Status_GongJi;
			}
			break;
		case Status_RightGunDong:

			gunFi++;
			if(gunFi>=gunFs.length-1)
			{
				gunFi=0;
			}
			x+=vx;
			if(x>=maxRightX)
			{
				yun=true;
				Status=Status_GongJi;
			}
			break;
		case Status_Yun:
			// A stun plays its animation loop 5 times. At 11 updates per loop, that is 55 updates
			// before the status changes.
			yunFi++;
			if(yunFi>=yunFs.length-1)
			{
				YunCishu++;
				if(YunCishu>=5)
				{
				if(yun)
				{
				Status=Status_GongJi;	
				}else
				{
				Status=chushiStatus;	
				}
				YunCishu=0;
				}	
				yunFi=0;
			}

			break;
		case Status_SiWang:
			// Death stops on the last frame after 6 updates, then waits until xiaoshiT reaches 10.
			// xiaoshi is set on the 15th update.
			siFi++;
			if(siFi>=siFs.length-1)
			{
				siFi=siFs.length-1;
				xiaoshiT++;
				if(xiaoshiT>=10)
				{
					xiaoshi=true;
					xiaoshiT=0;
				}
			}
			break;
		}
	}

	@Override
	public void Dj(MC gameView) {
		// A drop happens only when DjP is above the level threshold (45, 40, 35, 30). Level 1
		// gives ammo up to 80, health up to 90, and money above that. The pickup appears at x-10
		// and suoY*100 above y, so suoY 0.8 places it 80 higher. Its scale is suoX+0.5.
		DjP=Tools.math_random(random, 0, 100);
		switch(MC.Level){
		case 1:
			if(DjP>45){
				if(DjP<=80)
				{
				gameView.djManager.create(1, x-10, y-suoY*100,suoX+0.5f);
				}else if(DjP<=90)
				{
				gameView.djManager.create(0, x-10, y-suoY*100,suoX+0.5f);
				}else if(DjP<=100)
				{
				gameView.djManager.create(2, x-10, y-suoY*100,suoX+0.5f);
				}	
				}
			break;
		case 2:
			if(DjP>40){
				if(DjP<=80)
				{
				gameView.djManager.create(1, x-10, y-suoY*100,suoX+0.5f);
				}else if(DjP<=90)
				{
				gameView.djManager.create(0, x-10, y-suoY*100,suoX+0.5f);
				}else if(DjP<=100)
				{
				gameView.djManager.create(2, x-10, y-suoY*100,suoX+0.5f);	
				}
			}
			break;
		case 3:
			if(DjP>35){
				if(DjP<=80)
				{
				gameView.djManager.create(1, x-10, y-suoY*100,suoX+0.5f);
				}else if(DjP<=90)
				{
				gameView.djManager.create(0, x-10, y-suoY*100,suoX+0.5f);
				}else if(DjP<=100)
				{
				gameView.djManager.create(2, x-10, y-suoY*100,suoX+0.5f);	
				}
			}
			break;
		case 4:
			// Level 4 moves the ammo cutoff down to 60, so health covers 61-90.
			if(DjP>30){
				if(DjP<=60)
				{
				gameView.djManager.create(1, x-10, y-suoY*100,suoX+0.5f);
				}else if(DjP<=90)
				{
				gameView.djManager.create(0, x-10, y-suoY*100,suoX+0.5f);
				}else if(DjP<=100)
				{
				gameView.djManager.create(2, x-10, y-suoY*100,suoX+0.5f);	
				}
			}
			break;
		}
	}

}
