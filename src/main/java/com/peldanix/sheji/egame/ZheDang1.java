/*
 * Static obstacle that draws one bitmap scrolled with the map; its update does nothing.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 完全遮挡的遮挡物操作
 * 
 *
 */
public class ZheDang1 extends ZheDang {

	public ZheDang1(Bitmap _imBitmap, int _x, int _y, int _w, int _h, int _kind) {
		imBitmap = _imBitmap;
		x = _x;
		y = _y;
		w = _w;
		h = _h;
		m = _kind;
	}

	@Override
	public void render(Canvas canvas, Paint p) {
		// x and y are the bottom-right corner: the image is shifted up and left by its own size,
		// then by the map scroll.
		canvas.drawBitmap(imBitmap, x - imBitmap.getWidth() + Map.mapX, y - imBitmap.getHeight() + Map.mapY, p);

	}

	@Override
	public void upDate() {

	}

}
