/*
 * Static helpers used across the game. Asset bitmaps are read through MC.context, so it must be
 * set before any load. Each drawing helper builds a fresh Matrix, and the order of its translate,
 * scale, rotate and translate steps decides which point of the bitmap lands on (x,y). The hit
 * tests differ in whether edges count. The rest save coins and ammo, vibrate and end the process.
 */
package com.peldanix.sheji.egame;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Vibrator;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Shared helpers: image loading from assets, hit tests, anchored drawing, saving and vibration.
 * All coordinates are in the 800x480 buffer.
 */
public class Tools {

	//读取assets/<folder><name>.png,失败时返回null
	public static Bitmap createBitmapByStreamPng(String name, String folder) {
		return createBitmap(folder + name + ".png");
	}

	public static Bitmap createBitmapByStreamJpg(String name, String folder) {
		return createBitmap(folder + name + ".jpg");
	}

	static Bitmap createBitmap(String path) {
		// try-with-resources closes the stream on both paths, and a missing asset returns null, so
		// callers get null entries instead of an exception.
		try (InputStream is = MC.context.getAssets().open(path)) {
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	//a到b之间的整数,包括a和b
	public static int math_random(Random r, int a, int b) {
		// Inclusive at both ends: math_random(r, 0, 2) yields 0, 1 or 2. b must be at least a,
		// because nextInt rejects a bound of 0 or less.
		return a + r.nextInt(b - a + 1);
	}

	// Is (px,py) on bitmap b drawn with its top-left at (bx,by)? Strict, so the edges miss.
	public static boolean Button(int px, int py, int bx, int by, Bitmap b) {
		// Example: a bitmap 100 wide at bx 10 accepts px 11 to 109.
		return px > bx && px < bx + b.getWidth() && py > by && py < by + b.getHeight();
	}

	// The left and top edges count, so touches on screen row or column 0 reach the areas that
	// start there; the right and bottom edges miss.
	public static boolean isHit(int px, int py, int x, int y, int w, int h) {
		// Example: x 0 with w 100 accepts px 0 to 99.
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	//两个矩形是否重叠(x,y为左上角),只碰到边不算
	public static boolean peng(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		// Rectangles at x 0 with w 10 and at x 10 touch but do not count as overlapping.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	//缩放后以(x,y)为中心绘制
	public static void suoBitmap(Bitmap b, float x, float y, float sx, float sy, Canvas c, Paint p) {
		Matrix m = new Matrix();
		m.setScale(sx, sy);
		// Scales first and then shifts by half the scaled size, so the centre of the scaled image
		// lands on (x,y).
		m.postTranslate(x - b.getWidth() * sx / 2, y - b.getHeight() * sy / 2);
		c.drawBitmap(b, m, p);
	}

	//缩放、镜像、旋转后以底边中点对准(x,y)
	public static void suoBitmap(Bitmap b, float x, float y, float sx, float sy, float deg, boolean fan, Canvas c, Paint p) {
		Matrix m = new Matrix();
		// Moving the bottom centre to the origin first makes the scale, the mirror (negative sx)
		// and the rotation all pivot on it.
		m.setTranslate(-b.getWidth() / 2f, -b.getHeight());
		m.postScale(fan ? -sx : sx, sy);
		m.postRotate(deg);
		m.postTranslate(x, y);
		c.drawBitmap(b, m, p);
	}

	//缩放、旋转后以左下角对准(x,y)
	public static void suozuoxiaBitmap(Bitmap b, float x, float y, float sx, float sy, float deg, Canvas c, Paint p) {
		Matrix m = new Matrix();
		// Moving the bottom-left corner to the origin makes scale and rotation pivot on it.
		m.setTranslate(0, -b.getHeight());
		m.postScale(sx, sy);
		m.postRotate(deg);
		m.postTranslate(x, y);
		c.drawBitmap(b, m, p);
	}

	//图片上的点(ax,ay)放到(x,y),并以它为中心缩放
	public static void SuoFang(Bitmap b, int x, int y, int ax, int ay, float s, Canvas c, Paint p) {
		Matrix m = new Matrix();
		// Scaling after this shift keeps (ax,ay) fixed while the image grows around it.
		m.setTranslate(-ax, -ay);
		m.postScale(s, s);
		m.postTranslate(x, y);
		c.drawBitmap(b, m, p);
	}

	//上下翻转,底边在y
	public static void paintMBitmap(Canvas c, Bitmap b, float x, float y, Paint p) {
		Matrix m = new Matrix();
		// Flipping about y 0 and then shifting puts the image between y - height and y, with its
		// left edge at x.
		m.setScale(1, -1);
		m.postTranslate(x, y);
		c.drawBitmap(b, m, p);
	}

	//以(x,y)为中心旋转deg度,同TX_WjZiDan.paintMBitmap
	public static void paintMBitmap(Canvas c, Bitmap b, float x, float y, float deg, Paint p) {
		Matrix m = new Matrix();
		// Integer halves, so an odd-sized bitmap sits half a pixel off centre.
		m.setTranslate(-(b.getWidth() / 2), -(b.getHeight() / 2));
		m.postRotate(deg);
		m.postTranslate(x, y);
		c.drawBitmap(b, m, p);
	}

	//以(x,y)为中心缩放、旋转
	public static void paintRTImage(Canvas c, Bitmap b, float x, float y, float deg, double sx, double sy, Paint p) {
		Matrix m = new Matrix();
		m.setTranslate(-b.getWidth() / 2f, -b.getHeight() / 2f);
		m.postScale((float) sx, (float) sy);
		m.postRotate(deg);
		m.postTranslate(x, y);
		c.drawBitmap(b, m, p);
	}

	// Draws num with n digits (zero padded) from a strip of glyphs 0-9, each w x h; the first
	// digit's top-left is at (x,y).
	public static void DrawNumImage(Canvas c, Bitmap b, int num, int x, int y, int n, int w, int h) {
		// Draws from the last digit back. Example: num 507 with n 4 draws 7, 0, 5, 0 and shows
		// 0507; with n 4, 12345 shows 2345.
		for (int i = n - 1; i >= 0; i--, num /= 10) {
			int d = num % 10;
			c.drawBitmap(b, new Rect(d * w, 0, d * w + w, h), new Rect(x + i * w, y, x + i * w + w, y + h), null);
		}
	}

	// Callers step x+=vx; y+=vy; vy+=g, so after n ticks y = y0 + n*vy + g*n*(n-1)/2. n is the
	// later root of that for y1 (the top of the arc when y1 is out of reach). Their x is an int
	// that drops the fraction each tick, so vx is a whole number.
	public static float getVX(float x0, float y0, float x1, float y1, float vy, float g) {
		float b = vy - g / 2;
		// Example: y0 0, y1 0, vy -10 and g 1 give b -10.5 and n = (10.5 + 10.5) / 1 = 21. With x1
		// - x0 = 210, vx is 10.
		double n = (-b + Math.sqrt(Math.max(0, b * b + 2 * g * (y1 - y0)))) / g;
		return Math.round((x1 - x0) / n);
	}

	// Saves the coins and the ammo counts, and sets one to 1 so MC.read loads the counts on the
	// next start.
	public static void SaveMoney(MC mc) {
		SharedPreferences.Editor e = mc.mid.getSharedPreferences(CunChu.SHAPENAME, 0).edit();
		e.putInt("jinbiShu", Shop.JinQian).putInt("one", 1);
		// One key per array index, such as JiQiangZiDanShu0 and JiQiangZiDanShu1, so the loader
		// must build the same names.
		for (int i = 0; i < Shop.JiQiangZiDanShu.length; i++) e.putInt("JiQiangZiDanShu" + i, Shop.JiQiangZiDanShu[i]);
		for (int i = 0; i < Shop.ShouQiangZiDanShu.length; i++) e.putInt("ShouQiangZiDanShu" + i, Shop.ShouQiangZiDanShu[i]);
		for (int i = 0; i < Shop.ShouLeiZiDanShu.length; i++) e.putInt("ShouLeiZiDanShu" + i, Shop.ShouLeiZiDanShu[i]);
		// commit writes synchronously, so the values are stored when this returns.
		e.commit();
	}

	public static void VibratorOpen() {
		MID.mid.zhen();
	}

	//震动ms毫秒,存入MID.vibrator以便onStop取消
	public static void Vibrate(Activity a, long ms) {
		MID.mid.vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
		MID.mid.vibrator.vibrate(ms);
	}

	// The game thread never ends, so finishing alone would leave it running: end the process.
	public static void Quit(MC mc) {
		mc.mid.finish();
		System.exit(0);
	}
}
