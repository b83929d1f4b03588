/*
 * Defines a monster that fades in while descending and growing toward full scale, then alternates
 * attack and wait states until it is knocked away. upDate moves it, adjusts alpha and scale, and
 * applies player damage at the end of each attack animation. render draws it at screen coordinates
 * with the current alpha, without the map offset. Dj has a level-based chance to drop a random
 * mine type.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Guai3 extends Guai {
	public Guai3(Bitmap[] _goBitmaps,Bitmap[] _shejiBitmaps,Bitmap[] _siBitmaps,int _x, int _y, float _vx, float _vy,float _suoX,float _suoY,int _HP) {
		random = new Random();
		goBitmaps = _goBitmaps;//行动图片
		shejiBitmaps = _shejiBitmaps;//射击图片
		siBitmaps = _siBitmaps;
		// Starting x and y are set here only in GuoGuan mode, or in JiangShi mode on levels 1 and
		// 2. Level 2 JiangShi places x randomly between 200 and 400.
		if(MC.Game_MoShi==MC.MoShi_GuoGuan)
		{
			x = _x;
			y = _y;
		}else if(MC.Game_MoShi==MC.MoShi_JiangShi)
		{
			if(MC.Level==1)
			{
				x = _x;
				y = _y;
			}else if(MC.Level==2)
			{
				x = Tools.math_random(random, 200, 400);
				y = _y;
			}
		}
		vx = _vx;
		vy = _vy;
		suoX = _suoX;
		suoY = _suoY;
		random = new Random();
		rectX = -90 + (goBitmaps[0].getWidth() / 2);
		rectY = -20 + goBitmaps[0].getHeight();
		rectW = 114;
		rectH = 241;
		BaoTouX = -120 + (goBitmaps[0].getWidth() / 2);
		BaoTouY = -20 + goBitmaps[0].getHeight();
		BaoTouW = 40;
		BaoTouH = 40;
		HP = _HP;
		ChuShiHp = HP;
		int goFs1[]={0,0,1,1,2,2,3,3,4,4,5,5};//行动动画序列化
		goFs = goFs1;
		int shejiFs1[]={0,0,0,0,1,1,1,1,2,2,2,2,2,2,2,2,3,3,3};//攻击动画序列化
		shejiFs = shejiFs1;
		int siFs1[]={0,0,1,1,2,2,3,3,4,4,5,5};//死动画序列化
		siFs = siFs1;
		JiFeiY = -10;
	}
	@Override
	public void render(Canvas canvas, Paint paint) {
		paint.setAlpha(Alpha);
		switch(Status)
		{
		case Status_Go:
			Tools.suoBitmap(goBitmaps[goFs[goFi]], x, y, suoX,suoY,0, false, canvas, paint);
			break;
		case Status_SiWang:
			Tools.suoBitmap(siBitmaps[siFs[siFi]], x, y, suoX,suoY,0, false, canvas, paint);
			break;
		case Status_GongJi:
			Tools.suoBitmap(shejiBitmaps[shejiFs[shejiFi]], x, y, suoX,suoY,0, false, canvas, paint);
			break;
		case Status_Deng:
			Tools.suoBitmap(shejiBitmaps[0], x, y, suoX,suoY,0, false, canvas, paint);
			break;
		}
		// Resetting the paint keeps this alpha from carrying into later draws that share it.
		paint.reset();
	}
	/**
	 * 怪兽行为
	 */
	@Override
	public void upDate(MC mc) {
		switch(Status)
		{
		case Status_Go://怪兽从天上落下
			goFi++;
			if(goFi>=goFs.length-1)
			{
				goFi=0;
			}
			// Alpha rises by 10 each tick and is capped at 255.
			Alpha = Alpha+10;
			if(Alpha>=255)
			{
				Alpha = 255;
			}
			if(MC.Game_MoShi==MC.MoShi_GuoGuan)
			{
				x = x + vx;
			}else if(MC.Game_MoShi==MC.MoShi_JiangShi)
			{
				if(MC.Level==1)
				{
					x = x + vx;
				}else if(MC.Level==2)
				{
					// On JiangShi level 2, past x 300 the monster drifts right by 1.5 per tick and
					// stops at 550.
					if(x>300)
					{
						x = (float) (x + 1.5);
						if(x>=550)
						{
							x = 550;
						}
					}else
					{
						x = x + vx;
					}
				}
			}
			y = y + vy;
			// Scale growth depends on falling speed: vy 1.0 adds 0.003 per tick, so scale rises
			// from 0.5 to 0.8 in 100 ticks. A vy above 2 does not grow the scale.
			if(vy<=0.8f)
			{
				suoX = suoX + 0.0028f;
				suoY = suoY + 0.0028f;
			}else if(vy>0.8f && vy<=1.0f)
			{
				suoX = suoX + 0.003f;
				suoY = suoY + 0.003f;
			}else if(vy>1.0f && vy<=2f)
			{
				suoX = suoX + 0.0055f;
				suoY = suoY + 0.0055f;
			}
			if(suoX>=1)
			{
				suoX = 1;
			}
			if(suoY>=1)
			{
				suoY = 1;
			}
			// On landing at y 491 the scale snaps to 1, so a slow fall still ends at full size.
			if(y>=491)
			{
				Status = Status_GongJi;
				suoY = 1;
				suoX = 1;
			}
			break;
		case Status_GongJi://怪兽攻击
			shejiFi++;
			if(shejiFi>=shejiFs.length-1)
			{
				int s = Tools.math_random(random, 0, 100);
				// At the end of each attack animation the hit lands on a roll of 20 or more. It
				// deals 5 damage and vibrates for 70 ms when vibration is on.
				if(s>=20)
				{
					        boolean sff=false;
							if(sff==false)
							{
							    mc.ui.PlayerHp = mc.ui.PlayerHp - 5;
							    mc.ui.PlayerHp1 = mc.ui.PlayerHp1 - 5;
							    if(mc.ui.PlayerHp1<=0)
												{
												   mc.ui.PlayerHp1 = 0;
												}
								if(mc.sheZhi.yinxiao)
							    {
								Music.player(Music.AiDa);//打人音效
							    }
							  if(!mc.map.dou)
							  {
							    mc.map.dou = true;
						    	}
							    if(mc.ui.PlayerHp<=0)
								{
								    	MID.mid.mHandler.sendEmptyMessage(0);//游戏结束
								}
							    if(mc.sheZhi.zhen)
							    {
							        Tools.Vibrate(mc.mid, 70L);//打人震动
							    }
								        
							}
				}
				// After each attack the monster waits in Deng before attacking again.
				Status = Status_Deng;
				shejiFi = 0;
			}
			break;
		case Status_SiWang://怪兽被击飞消逝
			siFi++;
			if(siFi>=siFs.length-1)
			{
				xiaoshi = true;
			}
			// JiFeiY starts at -10 and gains 2 per tick, so the body rises by 10, 8, 6 and so on,
			// then falls faster.
			y = y + JiFeiY;
			JiFeiY = JiFeiY + 2;
			break;
		case Status_Deng:
			DengT++;
			// A new limit between 10 and 50 is drawn every tick, so the wait length varies.
			if(DengT>=Tools.math_random(random, 10, 50))
			{
				Status = Status_GongJi;
				DengT = 0;
			}
			break;
		}
	}
	/**
	 * 地雷
	 */
	@Override
	public void Dj(MC mc)
	{
		// On level 1 a mine drops when the roll is above 80, and on level 2 when it is above 60;
		// other levels drop none.
		DjP = Tools.math_random(random, 0, 100);//地雷概率
		if(MC.Level==1)
		{
			if(DjP>80)
			{
				mc.djManager.create(Tools.math_random(random, 0, 2),x-10,y-(suoY*100),suoX+0.5f);
			}
		}else if(MC.Level==2)
		{
			if(DjP>60)
			{
				mc.djManager.create(Tools.math_random(random, 0, 2),x-10,y-(suoY*100),suoX+0.5f);
			}
		}
	}

}
