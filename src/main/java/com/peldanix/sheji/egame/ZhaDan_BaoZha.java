/*
 * Explosion effect that shows ten images scaled by suoX, each held for two update ticks by the
 * doubled frame list.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 抛掷物品的爆炸效果
 * 
 *
 */
public class ZhaDan_BaoZha extends WjZiDan
{
	public ZhaDan_BaoZha(Bitmap[] _txBitmaps,int _x,int _y,float _scaleX,int _kind)
	{
		txBitmaps=_txBitmaps;
		x=_x;
		y=_y;
		//描述图片播放顺序的数组
		int[] pp={0,0,1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8,9,9};
		fs =pp;//初始化帧序列
		m=_kind;
		suoX=_scaleX;
	}
	@Override
	public void render(Canvas canvas, Paint paint)
	{
		Tools.suoBitmap(txBitmaps[fs[fi]], x, y,suoX,suoX, canvas, paint);
	}
	@Override
	public void upDate(MC mc)
	{
		// The list has 20 entries, so xiaoshi is set once fi reaches 19, the last entry.
		fi++;
		if(fi>=fs.length-1)
		{
			xiaoshi=true;
		}
	}
}
