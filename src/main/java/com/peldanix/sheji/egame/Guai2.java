/*
 * Defines a monster that walks in, jumps up or rolls sideways toward a stop line, then loops an
 * attack that can hurt the player, with stun and death animations. The constructor sets hit boxes,
 * a level-scaled HP and the frame sequences. Each tick, upDate advances the frame index and
 * position for the current Status, and render draws the matching bitmap shifted by the map scroll.
 * Status, the frame indices and the yun and xiaoshi flags are shared between the two, so upDate
 * should run before render. Dj rolls a level-based chance of dropping a mine.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Guai2 extends Guai {
	/**
	 * 怪兽属性(消逝_X,消逝Y,向左消逝，向右消逝，向上消逝)
	 * 怪兽初始状态(上跳：1，左移2，右移3)
	 */
	public Guai2(Bitmap[] _goBitmaps,Bitmap[] _shejiBitmaps,Bitmap[] _gundongBitmaps,Bitmap[] _yunBitmaps,Bitmap[] _siBitmaps,int _x, int _y, int _vx, int _vy,float _suoX,float _suoY,int _maxUpY,int _maxLeftX,int _maxRightX,int _xiaoshiLeftX,int _xiaoshiRightX,int _xiaoshiY, int _Status,boolean _fan, int _m) {
		goBitmaps = _goBitmaps;//行动图片
		shejiBitmaps = _shejiBitmaps;//射击图片
		gundongBitmaps = _gundongBitmaps;
		yunBitmaps = _yunBitmaps;
		siBitmaps = _siBitmaps;
		x = _x;
		y = _y;
		vx = _vx;
		vy = _vy;
		m = _m;//怪兽攻击力
		suoX = _suoX;
		suoY = _suoY;
		maxUpY = _maxUpY;
		maxLeftX = _maxLeftX;
		maxRightX = _maxRightX;
		xiaoshiLeftX = _xiaoshiLeftX;
		xiaoshiRightX = _xiaoshiRightX;
		xiaoshiY = _xiaoshiY;
		Status = _Status;
		fan = _fan;
		// chushiStatus keeps the starting mode, so the Go and stun states can still tell which way
		// the monster came in after Status changes.
		chushiStatus = Status;
		random = new Random();
		// Hit box offsets are relative to the first walk frame; for a 100x150 bitmap this gives
		// rectX 0 and rectY 105, with a fixed 50x140 box.
		rectX = -50+(goBitmaps[0].getWidth() / 2);
		rectY = -45+(goBitmaps[0].getHeight());
		rectW = 50;
		rectH = 140;
		
		BaoTouX = - 60+(goBitmaps[0].getWidth() / 2);
		BaoTouY = - 50+(goBitmaps[0].getHeight());
		BaoTouW = 20;
		BaoTouH = 20;
		// HP range depends on Level and SmallLevel; a pair outside 1 to 4 and 1 to 5 leaves HP
		// unchanged. For example, level 2 stage 4 draws between 180 and 210.
		switch(MC.Level)
		{
		case 1:
			switch(MC.SmallLevel)
			{
			case 1:
				HP = Tools.math_random(random, 10, 30);
				break;
			case 2:
				HP = Tools.math_random(random, 30, 50);
				break;
			case 3:
				HP = Tools.math_random(random, 50, 70);
				break;
			case 4:
				HP = Tools.math_random(random, 70, 90);
				break;
			case 5:
				HP = Tools.math_random(random, 90, 120);
				break;
			}
			break;
		case 2:
			switch(MC.SmallLevel)
			{
			case 1:
				HP = Tools.math_random(random, 30, 50);
				break;
			case 2:
				HP = Tools.math_random(random, 50, 70);
				break;
			case 3:
				HP = Tools.math_random(random, 110, 130);
				break;
			case 4:
				HP = Tools.math_random(random, 180, 210);
				break;
			case 5:
				HP = Tools.math_random(random, 240, 270);
				break;
			}
			break;
		case 3:
			switch(MC.SmallLevel)
			{
			case 1:
				HP = Tools.math_random(random, 180, 210);
				break;
			case 2:
				HP = Tools.math_random(random, 180, 210);
				break;
			case 3:
				HP = Tools.math_random(random, 210, 240);
				break;
			case 4:
				HP = Tools.math_random(random, 210, 230);
				break;
			case 5:
				HP = Tools.math_random(random, 200, 230);
				break;
			}
			break;
		case 4:
			switch(MC.SmallLevel)
			{
			case 1:
				HP = Tools.math_random(random, 180, 210);
				break;
			case 2:
				HP = Tools.math_random(random, 210, 240);
				break;
			case 3:
				HP = Tools.math_random(random, 240, 270);
				break;
			case 4:
				HP = Tools.math_random(random, 300, 330);
				break;
			case 5:
				HP = Tools.math_random(random, 310, 340);
				break;
			}
			break;
		}
		// ChuShiHp keeps the starting HP after HP is reduced.
		ChuShiHp = HP;
		// Each entry is a bitmap index, and repeats hold a frame for several ticks: goFs shows
		// frames 0 to 6 for two ticks each.
		int goFs1[]={0,0,1,1,2,2,3,3,4,4,5,5,6,6};//行动动画序列化
		goFs = goFs1;
		int shejiFs1[]={0,0,0,0,0,0,0,0,0,1,1,0,0,0,2,2,0,0,0,1,1,0,0,0,2,2,0,0,0,0,0};//攻击动画序列化
		shejiFs = shejiFs1;
		int gunFs1[]={0,0,0,1,1,1,2,2,2,3,3,3,4,4,4};//左右滚动动画序列化
		gunFs = gunFs1;
		int yunFs1[]={0,0,0,0,1,1,1,1,2,2,2,2};//眩晕动画序列化
		yunFs = yunFs1;
		int siFs1[]={0,0,1,1,2,2,3,3,4,4,5,5};//死动画序列化
		siFs = siFs1;
		// With CheTuiP at 0, SheJiShu does not grow at the end of attack loops unless CheTuiP is
		// changed elsewhere.
		CheTuiP = 0;//被撞退概率
	}
	/**
	 * 绘图
	 */
	@Override
	public void render(Canvas canvas, Paint paint) {
		// Every frame index used here is advanced and wrapped by upDate, so each stays inside its
		// sequence array.
		switch(Status)
		{
		case Status_Go:
		case Status_GoUp:
		case Status_GoLeft:
		case Status_GoRight:
			Tools.suoBitmap(goBitmaps[goFs[goFi]], x+Map.mapX,y+Map.mapY,suoX,suoY, 0,fan, canvas, paint);
			break;
		case Status_GongJi:
			Tools.suoBitmap(shejiBitmaps[shejiFs[shejiFi]], x+Map.mapX,y+Map.mapY,suoX,suoY, 0,fan, canvas, paint);
			break;
		case Status_LeftGunDong:
		case Status_RightGunDong:
			Tools.suoBitmap(gundongBitmaps[gunFs[gunFi]], x+Map.mapX,y+Map.mapY,suoX,suoY, 0,fan, canvas, paint);
			break;
		case Status_Yun:
			Tools.suoBitmap(yunBitmaps[yunFs[yunFi]], x+Map.mapX,y+Map.mapY,suoX,suoY, 0,fan, canvas, paint);
			break;
		case Status_SiWang:
			Tools.suoBitmap(siBitmaps[siFs[siFi]], x+Map.mapX,y+Map.mapY,suoX,suoY, 0,fan, canvas, paint);
			break;
		}
	}
	/**
	 * 行为
	 * 1.怪兽巡逻
	 * 2.跳向人物，攻击
	 * 3.左移，攻击
	 * 4.右移，攻击	
	 */
	@Override
	public void upDate(MC mc) {
		switch(Status)
		{
		case Status_Go://行动
			goFi++;
			// The index wraps once it reaches length-1, so for the 14-entry goFs it cycles 0 to
			// 12.
			if(goFi>=goFs.length-1)
			{
				goFi=0;
			}
			// While in Go, movement follows the starting mode, and xiaoshi is set once the
			// position passes the matching xiaoshi bound.
			switch(chushiStatus)
			{
			case Status_GoUp:
				y = y - vy;
				if(y>xiaoshiY)
				{
					xiaoshi = true;
				}
				break;
			case Status_GoLeft:
				x = x-vx;
				if(x>xiaoshiRightX)
				{
					xiaoshi = true;
				}
				break;
			case Status_GoRight:
				x = x - vx;
				if(x<xiaoshiLeftX)
				{
					xiaoshi = true;
				}
				break;
			}
			break;
		case Status_GoUp://向上跳
			goFi++;
			if(goFi>=goFs.length-1)
			{
				goFi=0;
			}
			y = y + vy;
			// A jump ends above maxUpY. Setting yun means a later stun returns to attacking rather
			// than to the approach.
			if(y<maxUpY)
			{
				yun = true;
				Status = Status_GongJi;
			}
			break;
		case Status_GoLeft://向左移动
			goFi++;
			if(goFi>=goFs.length-1)
			{
				goFi=0;
			}
			x = x+vx;
			if(x<=maxLeftX)
			{
				yun = true;
				Status = Status_GongJi;
			}
			break;
		case Status_GoRight://向右移动
			goFi++;
			if(goFi>=goFs.length-1)
			{
				goFi=0;
			}
			x = x + vx;
			if(x>=maxRightX)
			{
				yun = true;
				Status = Status_GongJi;
			}
			break;
		case Status_GongJi://攻击
			shejiFi++;
			// Side effects are tied to fixed ticks of the attack loop: tick 8 may play a sound and
			// tick 20 may hit the player.
			switch(shejiFi)
			{
			case 8:
				// The sound plays only when the roll is above 80, and only with sound effects on.
				int sound = Tools.math_random(random, 0, 100);
				if(sound>80)
				{
					if(mc.sheZhi.yinxiao)
					{
						Music.player(Music.NpcSheji[Tools.math_random(random, 0, 1)]);
					}
				}
				break;
			case 20:
				// The hit chance rises with Level: p at least 90 on level 1, 85 on level 2 and 80
				// on levels 3 and 4.
				int p = Tools.math_random(random, 0, 100);
				switch(MC.Level)
				{
				case 1:
					if(p>=90)
					{
						        boolean sff=false;
								if(sff==false)
								{
								    mc.ui.PlayerHp = mc.ui.PlayerHp - 5;
								    mc.ui.PlayerHp1 = mc.ui.PlayerHp1 - 5;
								    // PlayerHp1 is clamped at 0, but PlayerHp is not clamped.
								    // PlayerHp at or below 0 sends message 0 to end the game.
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
										 
								}
						}
					break;
				case 2:
					if(p>=85)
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
										 
								}
						}
					break;
				case 3:
					if(p>=80)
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
										 
								}
						}
					break;
				case 4:
					if(p>=80)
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
										 
								}
						}
					break;
				}
				break;
			}
			// The attack loop restarts at tick 30 of the 31-entry shejiFs.
			if(shejiFi>=shejiFs.length-1)
			{
				shejiFi = 0;
				if(CheTuiP>50)
				{
					SheJiShu++;
				}
				// The threshold is drawn afresh on each pass, so the monster leaves the attack
				// after between 10 and 20 counted loops. It then faces unflipped and goes back to
				// Go.
				if(SheJiShu>=Tools.math_random(random, 10, 20))
				{
					fan = false;
					Status = Status_Go;
				}
			}
			break;
		case Status_LeftGunDong://向左滚动
			gunFi++;
			if(gunFi>=gunFs.length-1)
			{
				gunFi=0;
			}
			x = x + vx;
			if(x<=maxLeftX)
			{
				yun = true;
				Status = Status_GongJi;
			}
			break;
		case Status_RightGunDong://向右滚动
			gunFi++;
			if(gunFi>=gunFs.length-1)
			{
				gunFi=0;
			}
			x = x + vx;
			if(x>=maxRightX)
			{
				yun = true;
				Status = Status_GongJi;
			}
			break;
		case Status_Yun://眩晕
			yunFi++;
			// Each full stun loop counts once; after 5 loops the count resets, and the monster
			// attacks if it had reached its stop line, otherwise it resumes its starting move.
			if(yunFi>=yunFs.length-1)
			{
				YunCishu++;
				if(YunCishu>=5)
				{
					if(yun)
					{
						Status = Status_GongJi;
					}else
					{
						Status = chushiStatus;
					}
					YunCishu = 0;
				}
				yunFi = 0;
			}
			break;
		case Status_SiWang://死动画
			siFi++;
			// The last death frame is held for 10 more ticks before xiaoshi is set.
			if(siFi>=siFs.length-1)
			{
				siFi = siFs.length-1;
				xiaoshiT++;
				if(xiaoshiT>=10)
				{
					xiaoshi = true;
					xiaoshiT = 0;
				}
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
	    // Level 1 example: a roll of 46 to 80 drops type 1, 81 to 90 type 0, and 91 to 100 type 2;
	    // 45 or less drops nothing. The mine appears just left of the monster and above it by
	    // suoY*100.
	    DjP = Tools.math_random(random, 0, 100);//地雷概率
		if(MC.Level==1)
		{
			if(DjP>45)
			{
				if(DjP<=80)
				{
					mc.djManager.create(1,x-10,y-(suoY*100),suoX+0.5f);
				}else if(DjP<=90)
				{
					mc.djManager.create(0,x-10,y-(suoY*100),suoX+0.5f);
				}else if(DjP<=100)
				{
					mc.djManager.create(2,x-10,y-(suoY*100),suoX+0.5f);
				}
			}
		}else if(MC.Level==2)
		{
			if(DjP>40)
			{
				if(DjP<=80)
				{
					mc.djManager.create(1,x-10,y-(suoY*100),suoX+0.5f);
				}else if(DjP<=90)
				{
					mc.djManager.create(0,x-10,y-(suoY*100),suoX+0.5f);
				}else if(DjP<=100)
				{
					mc.djManager.create(2,x-10,y-(suoY*100),suoX+0.5f);
				}
			}
		}else if(MC.Level==3)
		{
			if(DjP>35)
			{
				if(DjP<=80)
				{
					mc.djManager.create(1,x-10,y-(suoY*100),suoX+0.5f);
				}else if(DjP<=90)
				{
					mc.djManager.create(0,x-10,y-(suoY*100),suoX+0.5f);
				}else if(DjP<=100)
				{
					mc.djManager.create(2,x-10,y-(suoY*100),suoX+0.5f);
				}
			}
		}else if(MC.Level==4)
		{
			// Level 4 lowers the type 1 band to 31 to 60, giving type 0 the range 61 to 90.
			if(DjP>30)
			{
				if(DjP<=60)
				{
					mc.djManager.create(1,x-10,y-(suoY*100),suoX+0.5f);
				}else if(DjP<=90)
				{
					mc.djManager.create(0,x-10,y-(suoY*100),suoX+0.5f);
				}else if(DjP<=100)
				{
					mc.djManager.create(2,x-10,y-(suoY*100),suoX+0.5f);
				}
			}
		}
	}

}
