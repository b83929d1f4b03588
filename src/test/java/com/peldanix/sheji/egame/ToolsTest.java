/*
 * Tests Tools' static helpers under Robolectric with native graphics, so Bitmap pixels are real.
 * The hit tests are checked at their edges, math_random at both ends of its range, and digit
 * drawing by reading pixels back. A second MID start is checked to bring back what Tools.SaveMoney
 * stored from Shop's static tables. getVX is checked by stepping a lob tick by tick until its box
 * meets the crosshair.
 */
package com.peldanix.sheji.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {

	@Test
	public void hitTestsAtTheirEdges() {
		// With the 10x20 bitmap at (100,200), x from 101 to 109 and y up to 219 are hits, while x
		// 100, x 110 and y 220 miss, so the left edge and both far edges lie outside.
		Bitmap b = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
		assertTrue(Tools.Button(101, 201, 100, 200, b));
		assertTrue(Tools.Button(109, 219, 100, 200, b));
		assertFalse(Tools.Button(100, 210, 100, 200, b));
		assertFalse(Tools.Button(110, 210, 100, 200, b));
		assertFalse(Tools.Button(105, 220, 100, 200, b));
		// Player's aim area starts at the screen corner; a lifted finger sits at -1.
		assertTrue(Tools.isHit(0, 0, 0, 0, 600, 480));
		// For the 600x480 area at (0,0), x=600 is a miss while (0,0) is a hit, so the area is
		// closed at its start and open at its far edge.
		assertFalse(Tools.isHit(600, 479, 0, 0, 600, 480));
		assertFalse(Tools.isHit(-1, -1, 0, 0, 600, 480));
		// peng takes two boxes as x, y, w, h: a one-pixel overlap at (9,9) hits, while a box
		// starting at x=10 or y=10 only touches the 10-wide first box and misses.
		assertTrue(Tools.peng(0, 0, 10, 10, 9, 9, 5, 5));
		assertFalse(Tools.peng(0, 0, 10, 10, 10, 0, 5, 5));
		assertFalse(Tools.peng(0, 0, 10, 10, 0, 10, 5, 5));
	}

	@Test
	public void mathRandomReachesBothBounds() {
		// Seed 1 gives the same 500 draws on every run, so the test cannot flake; seeing both 0
		// and 4 shows that the upper bound 4 is reachable.
		Random r = new Random(1);
		boolean low = false, high = false;
		for (int i = 0; i < 500; i++) {
			int v = Tools.math_random(r, 0, 4);
			assertTrue(v >= 0 && v <= 4);
			low |= v == 0;
			high |= v == 4;
		}
		assertTrue(low && high);
	}

	@Test
	public void numberIsReadBackFromThePixels() {
		// Glyph d of the strip is 8x6 and its red channel is 20*d+10.
		Bitmap strip = Bitmap.createBitmap(80, 6, Bitmap.Config.ARGB_8888);
		Canvas s = new Canvas(strip);
		Paint p = new Paint();
		for (int d = 0; d < 10; d++) {
			p.setColor(Color.rgb(20 * d + 10, 0, 0));
			s.drawRect(8 * d, 0, 8 * d + 8, 6, p);
		}
		Bitmap out = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
		// Drawn as three digits, 47 gets a leading zero; each glyph is 8 wide from x=5, so the run
		// ends before x=29, and y=9 lies below the glyph rows.
		Tools.DrawNumImage(new Canvas(out), strip, 47, 5, 3, 3, 8, 6);
		StringBuilder read = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			// Samples the centre of glyph i at x=9+8i and decodes red back to the digit: red 90
			// gives (90-10)/20 = 4.
			read.append((Color.red(out.getPixel(5 + 8 * i + 4, 6)) - 10) / 20);
		}
		assertEquals("047", read.toString());
		assertEquals(0, out.getPixel(4, 6));
		assertEquals(0, out.getPixel(29, 6));
		assertEquals(0, out.getPixel(10, 9));
	}

	@Test
	public void savedCoinsAndAmmoComeBackOnANewStart() {
		// Every data source reports a one-hour duration and zero preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		MID first = Robolectric.buildActivity(MID.class).setup().get();
		// These values differ from the 30, 30 and 10 written below before the second start, and
		// one is 0, so a value that comes back can only have come from the save.
		Shop.JinQian = 4321;
		Shop.JiQiangZiDanShu[2] = 77;
		Shop.ShouQiangZiDanShu[1] = 0;
		Shop.ShouLeiZiDanShu[1] = 3;
		Tools.SaveMoney(first.mc);
		// A new process starts with Shop's tables; the Shop built on start resets the coins.
		Shop.JiQiangZiDanShu[2] = 30;
		Shop.ShouQiangZiDanShu[1] = 30;
		Shop.ShouLeiZiDanShu[1] = 10;
		Robolectric.buildActivity(MID.class).setup();
		// Read before the restore below, so the asserts see what the second start loaded.
		int coins = Shop.JinQian, ji = Shop.JiQiangZiDanShu[2], shou = Shop.ShouQiangZiDanShu[1], lei = Shop.ShouLeiZiDanShu[1];
		// Restored before asserting, so a failing assert still leaves the tables at 30, 30 and 10
		// for later tests that share these statics.
		Shop.ShouQiangZiDanShu[1] = 30;
		Shop.JiQiangZiDanShu[2] = 30;
		Shop.ShouLeiZiDanShu[1] = 10;
		assertEquals(4321, coins);
		assertEquals(77, ji);
		assertEquals(0, shou);
		assertEquals(3, lei);
	}

	@Test
	public void grenadeLobMeetsTheCrosshair() {
		// Player throws from (400,400) at the 10x10 crosshair box at (25,210) with vy -40;
		// ZhaDan1 steps it and ZhaDanManager tests the 40x40 box round it, until tick 27 when
		// the grenade has shrunk and bursts where it is.
		float vy = -40, vx = Tools.getVX(400, 400, 25, 210, vy, 3);
		int x = 400, y = 400;
		for (int t = 1; ; t++) {
			x += vx;
			y += vy;
			vy += 3;
			// The grenade's 40x40 box is centred on it at (x-20, y-20), and the loop ends on its
			// first overlap with the crosshair box.
			if (Tools.peng(25, 210, 10, 10, x - 20, y - 20, 40, 40)) break;
			// Only reached when the boxes miss, so a miss on tick 27 or later fails.
			assertTrue("burst short of the crosshair", t < 27);
		}
	}
}
