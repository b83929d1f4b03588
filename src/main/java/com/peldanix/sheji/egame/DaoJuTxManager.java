/*
 * Keeps 100 message slots. create fills the first empty slot and silently drops the message when
 * all are full, and upDate frees a slot right after its message reports xiaoshi.
 */
package com.peldanix.sheji.egame;

import android.graphics.Canvas;
import android.graphics.Paint;

//道具提示管理器类
public class DaoJuTxManager {
	DaoJuTx[] daoJuTxs = new DaoJuTx[100];

	public void render(Canvas g,Paint p) {
		for(int i=0; i<daoJuTxs.length; i++)
		{
			if(daoJuTxs[i]!=null)
			{
				daoJuTxs[i].render(g, p);
			}
		}
		
	}
	public void upDate() 
	{	
		for(int i=0; i<daoJuTxs.length; i++)
		{
			if(daoJuTxs[i]!=null)
			{
				daoJuTxs[i].upDate();
				if(daoJuTxs[i].xiaoshi)
				{
					daoJuTxs[i]=null;
				}
			}
		}
		
	}
	
	public void create(int ID)
	{
		for(int i=0; i<daoJuTxs.length; i++)
		{
			if(daoJuTxs[i]==null)
			{
				daoJuTxs[i] = new DaoJuTx1(ID);
				break;
			}
		}
	}
	
	
	
}
