/*
 * Keeps 100 boss slots and loads the two boss image sets once. upDate first calls ZL to spawn the
 * current level's pair of bosses, then updates every live boss and frees the slot of any that set
 * xiaoshi. render draws the occupied slots in slot order.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//BOSS管理器
public class BossManager {
	Bitmap[] feiJiBitmaps = new Bitmap[3];
	Bitmap[] feiJiRenBitmaps = new Bitmap[3];
	Boss[] bosses = new Boss[100];
	/**
	 * One-shot spawn request: ZL spawns only while it is true and clears it afterwards, so it must
	 * be set true again for another pair.
	 */
	boolean create=false;

	public BossManager() {
	
		for(int i=0; i<feiJiBitmaps.length; i++)
		{
			feiJiBitmaps[i] = Tools.createBitmapByStreamPng("feiji"+i,"Npc/");
		}
		for(int i=0; i<feiJiRenBitmaps.length; i++)
		{
			feiJiRenBitmaps[i] = Tools.createBitmapByStreamPng("feijiren"+i,"Npc/");
		}
		
	}

	public void render(Canvas g,Paint p) {
		for(int i=0; i<bosses.length; i++)
		{
			if(bosses[i]!=null)
			{
				bosses[i].render(g, p);
			}
		}
	}

	public void upDate(MC mc) 
	{	
		ZL();
		for(int i=0; i<bosses.length; i++)
		{
			if(bosses[i]!=null)
			{
				bosses[i].upDate(mc);
				if(bosses[i].xiaoshi&&bosses[i]!=null)
				{
					bosses[i]=null;
				}
			}
		}
		
	}
	
	public void create(int type, int x, int y, float scale)
	{
		// Takes the first empty slot. Type 0 builds a FeiJi and type 1 a FeiJiRen; any other type
		// fills nothing, and when all 100 slots are full the request is dropped.
		for(int i=0; i<bosses.length; i++)
		{
			if(bosses[i]!=null)
			{
				continue;
			}
			switch(type)
			{
			case Boss.Status_GoLeft:
				bosses[i] = new Boss_FeiJi(feiJiBitmaps, x, y, true, scale);
				break;
			case Boss.Status_GoRight:
				bosses[i] = new Boss_FeiJiRen(feiJiRenBitmaps, x, y, scale);
				break;
			}
			break;
		}
	}
	//按关卡生成BOSS
	public void ZL()
	{
		// Spawns only in MoShi_GuoGuan mode and for levels 1 to 4. Both bosses start at x 900 (903
		// on level 3), right of the 800-wide area.
		if (MC.Game_MoShi == MC.MoShi_GuoGuan) {
			switch (MC.Level) {
			case 1:
				if (create) {
					
					this.create(Boss.Status_GoRight,900,95,1.0f);				
					this.create(Boss.Status_GoLeft,900,175,1.0f);
					create=false;
				}
				break;
			case 2:
				if (create) {
					
					this.create(Boss.Status_GoRight,900,70,1.0f);				
					this.create(Boss.Status_GoLeft,900,150,1.0f);
					create=false;
				}
				break;
			case 3:
				if (create) {
					
					this.create(Boss.Status_GoRight,903,88,0.9f);				
					this.create(Boss.Status_GoLeft,900,160,0.9f);
					create=false;
				}
				break;
			case 4:
				if (create) {
					
					this.create(Boss.Status_GoRight,900,50,1.0f);
					this.create(Boss.Status_GoLeft,900,130,1.0f);
					
					create=false;
				}
				break;
			}
		}
	}
	
}
