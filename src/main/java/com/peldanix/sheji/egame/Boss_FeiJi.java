/*
 * Moves a plane boss back and forth across the screen while cycling through all its frames. On
 * each pass it slows into a level-specific x window, waits 50 updates, then resumes at speed 8.
 * After passing half its width beyond an edge, it turns, flips fan and re-arms the stop. Movement
 * runs only while mc.player.create is false, but the frame index advances regardless.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//飞机类
public class Boss_FeiJi extends Boss {
	
	public Boss_FeiJi(Bitmap[] _bossBitmaps, int _x, int _y, boolean _fan, float _suo) 
	{	
			// go1 stays true until this pass's stop has finished.
			go1=true;
			go=true;
			bossBitmaps=_bossBitmaps;
			x=_x;
			y=_y;
			this.Status=Status_GoLeft;
			// Rectangle offsets come from the first frame's width and height combined with fixed
			// pixel sizes.
			rectX = bossBitmaps[0].getWidth()/2;
			rectY = bossBitmaps[0].getHeight();
			rectW = 95;
			rectH = bossBitmaps[0].getHeight();
			rectX1 = bossBitmaps[0].getWidth()/2-95;
			rectY1 = bossBitmaps[0].getHeight();
			rectW1 = bossBitmaps[0].getWidth()-95;
			rectH1 = 70;
			rectX2 = bossBitmaps[0].getWidth()/2;
			rectY2 = bossBitmaps[0].getHeight();
			rectW2 = 195;
			rectH2 = 70;
			rectX3 = -50;
			rectY3 = bossBitmaps[0].getHeight();
			rectW3 = bossBitmaps[0].getWidth()-195;
			rectH3 = bossBitmaps[0].getHeight();
			suo=_suo;
			// Hit points rise by 100 per level from 400; levels outside 1 to 4 leave hp at 0.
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
			// m is 0 for this type and 1 for FeiJiRen.
			m=0;
			vx=8;

	}

	@Override
	public void render(Canvas g, Paint p) 
	{		
		switch(Status)
		{ 
		case Status_GoLeft:
		case Status_GoRight:
			Tools.suoBitmap(bossBitmaps[Fi], x+Map.mapX, y+Map.mapY, suo, suo, 0.0f, 
					fan, g, p);
			break;
		}
	}

	@Override
	public void upDate(MC mc) 
	{	
		Fi++;
		if( Fi  >= bossBitmaps.length)
		{
			Fi = 0;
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
							// vx is an int, so the compound subtraction truncates: 8 - 0.01
							// becomes 7, lowering speed by one per update. On level 1 from x 900,
							// x reaches 500 on the 50th update, then moves by 7, 6, ..., 1 and
							// stops at 472 when vx hits 0.
							vx-=0.01;
						}
						if(vx<=0)
						{
							vx=0;
							goT++;
							// After 50 stopped updates the boss resumes at 8 with go1 cleared, so
							// the rest of this window no longer slows it.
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
				// Once x is half a frame width past the left edge, the boss turns right; toggling
				// go1 back to true re-arms the stop for the right-going window.
				if(x<=-bossBitmaps[0].getWidth()/2)
				{
					Status=Status_GoRight;
					fan=!fan;
					go1=!go1;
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
				// Turns back once x is half a frame width beyond the 800-unit right edge.
				if( x >= bossBitmaps[0].getWidth()/2+ 800)
				{
					Status=Status_GoLeft;
					fan=!fan;
					go1=!go1;
				}
				break;
			}
 			
		}
		
	}
}
