/*
 * Base for floating item messages: position, message ID, alpha and a removal flag.
 */
package com.peldanix.sheji.egame;

import android.graphics.Canvas;
import android.graphics.Paint;

//道具提示抽象类
public abstract class DaoJuTx {
	int x,y,ID,Alpha;
	boolean xiaoshi;

	public abstract void render(Canvas g,Paint p);	
	public abstract void upDate();
	
}
