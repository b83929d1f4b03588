/*
 * Runs a gunner boss on the same back-and-forth path as the plane boss, with the same per-level
 * stop windows and 50-update pause, but animates through a 16-step attack sequence. While it is
 * stopped (vx 0), each completed sequence takes 2 from both player hp counters, sets mc.map.dou
 * and may play a hit sound. At step 7, a shooting sound plays if the boss is inside the level's
 * window. When PlayerHp reaches 0 or below, message 0 goes to MID's handler.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

//飞机人BOSS类
public class Boss_FeiJiRen extends Boss {
	public Boss_FeiJiRen(Bitmap[] _bossBitmaps, int _x, int _y, float _suo)  
	{	
			vx=8;
			go1=true;
			go=true;
			bossBitmaps=_bossBitmaps;
			x=_x;
			y=_y;
			// Frame index for each attack step: four updates each of frame 0, frame 1, frame 0
			// again, then frame 2.
			gjFs = new int[] {
					0,0,0,0,1,1,1,1,0,0,0,0,2,2,2,2
			};
			rectX = bossBitmaps[0].getWidth()/2;
			rectY = bossBitmaps[0].getHeight();
			rectW = 28;
			rectH = 32;
			rectX2 = bossBitmaps[0].getWidth()/2;
			rectY2 = bossBitmaps[0].getHeight();
			rectW2 = 28;
			rectH2 = 32;
			suo=_suo;
			switch(MC.Level)
			{
			case 1:
				hp=400;
				break;
			case 2:
				hp=500;
				break;
			case 3:
				hp=600;
				break;
			case 4:
				hp=700;
				break;				
			}
			m=1;
			random = new Random();

	}

	@Override
	public void render(Canvas g, Paint p) 
	{	
		Tools.suoBitmap(bossBitmaps[gjFs[ Fi ]], x+Map.mapX, y+Map.mapY, suo, suo, 0.0f, 
				fan, g, p);
	}
	@Override
	public void upDate(MC mc) {
		Fi++;
		// Damage is applied once per wrap of the 16-step sequence, so every 16 updates while
		// stopped.
		if( Fi  >= gjFs.length)
		{
			//停下时每轮攻击扣玩家血量
			if(vx==0)
			{		
				mc.ui.PlayerHp-=2;
				mc.ui.PlayerHp1-=2;
				// Only PlayerHp1 is clamped at 0; PlayerHp can go negative, and any value at or
				// below 0 sends the end message.
				if(mc.ui.PlayerHp1<=0)
				{
					mc.ui.PlayerHp1=0;
				}
				if(mc.sheZhi.yinxiao)
				{
					Music.player(Music.AiDa);
				}
				if(!mc.map.dou)
				{
					mc.map.dou=true;
				}				
				if(mc.ui.PlayerHp<=0)
				{
					MID.mid.mHandler.sendEmptyMessage(0);
				}
			}
			Fi = 0;
		}
		// Step 7 is the last of the frame-1 steps; the x ranges checked are each level's
		// left-going windows.
		if(Fi==7)
		{
			if(mc.sheZhi.yinxiao)
			{
				switch(MC.Level)
				{
				case 1:
					if(x>400&&x<=500)
					{
						Music.player(Music.NpcSheji[Tools.math_random(random, 0, 1)]);
					}
					break;
				case 2:
					if(x>300&&x<=370)
					{
						Music.player(Music.NpcSheji[Tools.math_random(random, 0, 1)]);
					}
					break;
				case 3:
					if(x>300&&x<=450)
					{
						Music.player(Music.NpcSheji[Tools.math_random(random, 0, 1)]);
					}
					break;
				case 4:
					if(x>300&&x<=400)
					{
						Music.player(Music.NpcSheji[Tools.math_random(random, 0, 1)]);
					}
					break;
				}

			}
		}
		
		if(!mc.player.create)
		{
			switch(Status)
			{
			case Status_GoLeft:
				if(go)
				{
					x-=vx;
				}
				switch(MC.Level)
				{
				case 1:
					if(x>400&&x<=500)
					{
						if(go1)
						{
							// Integer truncation lowers vx by one per update, so the boss stops a
							// few units inside the window, as the plane boss does.
							vx-=0.01;
						}
						if(vx<=0)
						{
							vx=0;
							goT++;
							if(goT>=50)
							{
								go1=false;
								go=true;
								goT=0;
								vx=8;
							}
						}
					}
					break;
				case 2:
					if(x>300&&x<=370)
					{
						if(go1)
						{
							vx-=0.01;
						}
						if(vx<=0)
						{
							vx=0;
							goT++;
							if(goT>=50)
							{
								go1=false;
								go=true;
								goT=0;
								vx=8;
							}
						}
					}
					break;
				case 3:
					if(x>300&&x<=450)
					{
						if(go1)
						{
							vx-=0.01;
						}
						if(vx<=0)
						{
							vx=0;
							goT++;
							if(goT>=50)
							{
								go1=false;
								go=true;
								goT=0;
								vx=8;
							}
						}
					}
					break;
				case 4:
					if(x>300&&x<=400)
					{
						if(go1)
						{
							vx-=0.01;
						}
						if(vx<=0)
						{
							vx=0;
							goT++;
							if(goT>=50)
							{
								go1=false;
								go=true;
								goT=0;
								vx=8;
							}
						}
					}
					break;			
				}
				// The edge test uses half the width of the feiji0 image from Npc/, loaded here,
				// rather than this boss's own frames.
				if(x<=-Tools.createBitmapByStreamPng("feiji0", "Npc/").getWidth()/2)
				{
					Status=Status_GoRight;
					fan=!fan;
					// Toggling go1 re-arms the pause for the return pass.
					go1= !go1;
				}
				break;
			case Status_GoRight:
				if(go)
				{
					x+=vx;
				}
				switch(MC.Level)
				{
				case 1:
					if(x>500&&x<=600)
					{
						if(go1)
						{
							vx-=0.01;
						}
						if(vx<=0)
						{
							vx=0;
							goT++;
							if(goT>=50)
							{
								go1=false;
								go=true;
								goT=0;
								vx=8;
							}
						}
					}
					break;
				case 2:
					if(x>300&&x<=370)
					{
						if(go1)
						{
							vx-=0.01;
						}
						if(vx<=0)
						{
							vx=0;
							goT++;
							if(goT>=50)
							{
								go1=false;
								go=true;
								goT=0;
								vx=8;
							}
						}
					}
					break;
				case 3:
					if(x>400&&x<=500)
					{
						if(go1)
						{
							vx-=0.01;
						}
						if(vx<=0)
						{
							vx=0;
							goT++;
							if(goT>=50)
							{
								go1=false;
								go=true;
								goT=0;
								vx=8;
							}
						}
					}
					break;
				case 4:
					if(x>300&&x<=400)
					{
						if(go1)
						{
							vx-=0.01;
						}
						if(vx<=0)
						{
							vx=0;
							goT++;
							if(goT>=50)
							{
								go1=false;
								go=true;
								goT=0;
								vx=8;
							}
						}
					}
					break;
				}
				if( x >= Tools.createBitmapByStreamPng("feiji0", "Npc/").getWidth()/2+ 800 )
				{
					Status=Status_GoLeft;
					fan= !fan;
					go1= !go1;
				}
				break;			
			}
		}
	}

}
