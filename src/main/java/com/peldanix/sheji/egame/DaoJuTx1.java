/*
 * Draws one of three fixed reward messages, starting a third of the way across the screen and
 * halfway down, then fades it and moves it up on each update.
 */
package com.peldanix.sheji.egame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

//掉落道具提示类
public class DaoJuTx1 extends DaoJuTx {
	public DaoJuTx1(int _ID) 
	{
		Alpha=255;
		x=MID.SJ_SW/3;
		y=MID.SJ_SH/2;
		ID=_ID;
	}

	@Override
	public void render(Canvas g, Paint p) 
	{	
		p.setColor(Color.WHITE);
		p.setAlpha(Alpha);
		p.setTextSize(30.0f);
		// An ID outside 0 to 2 draws nothing.
		switch(ID)
		{
		case 0:
			g.drawText("血量增加10", x, y, p);
			break;
		case 1:
			g.drawText("子弹增加20", x, y, p);
			break;
		case 2:
			g.drawText("金币增加50", x, y, p);
			break;
		}
		// The reset clears the color, alpha and text size set here from the shared paint.
		p.reset();
	}
	@Override
	public void upDate() 
	{
		Alpha-=5;
		// Alpha starts at 255 and drops 5 per update, so it reaches 100 on the 31st update, after
		// the text has risen 93.
		if(Alpha<=100)
		{
			xiaoshi=true;
		}
		y-=3;	
	}
}
