/*
 * Builds stages with FlowTest.stage and runs frames by hand, calling the updates that the GAME
 * screen runs. It checks spawning, death counting, boss and car rules, and the wins and unlocks
 * they save. Deaths are forced by setting Status_SiWang on entries of mc.guaiManager.guai. seen
 * collects each distinct enemy killed that way.
 */
package com.peldanix.sheji.egame;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

/** Enemies, deaths, bosses and the end of a stage, through MC's own objects. */
@RunWith(RobolectricTestRunner.class)
public class GuaiManagerTest {
	MC mc;
	/**
	 * A set, so an entry that stays dead over several frames counts once.
	 */
	Set<Guai> seen = new HashSet<Guai>();

	@Before
	public void setUp() {
		mc = Start.launch();
		// The game thread runs on; on this screen it leaves the stage alone, so the test drives
		// the frames.
		mc.canvasIndex = MC.GAME_MOSHI;
	}

	@After
	public void tearDown() {
		Start.end();
	}

	/** Builds a stage as Loading does. */
	void stage(int moShi, int level, int small) {
		FlowTest.stage(mc, moShi, level, small);
	}

	/** One game frame, as MC.run updates the GAME screen. */
	void frame() {
		// Bosses are updated only in campaign, mode 0.
		if (MC.Game_MoShi == 0) mc.bossManager.upDate(mc);
		mc.zBuf.upDate(mc);
		mc.player.upDate(mc);
	}

	/** Runs frames, killing every enemy as the player's shots do, until the stage ends. */
	void killAll(int frames) {
		// Stops at GAME_WIN or after the given frames, so a stage that never ends fails on the
		// caller's assert.
		for (int f = 0; f < frames && mc.canvasIndex != MC.GAME_WIN; f++) {
			frame();
			for (Guai g : mc.guaiManager.guai) {
				// m 1 (barrel) and m 2 are not enemies and are left alone.
				if (g != null && g.m != 1 && g.m != 2 && g.Status != Guai.Status_SiWang) {
					seen.add(g);
					g.Status = Guai.Status_SiWang;
				}
			}
		}
	}

	@Test
	public void clearedStageWinsAndOpensTheNext() {
		stage(0, 1, 1);
		assertEquals(8, mc.ui.ShengDiShu);
		killAll(2000);
		assertEquals(MC.GAME_WIN, mc.canvasIndex);
		// Stage 1-1 holds 8 enemies. Killing them all takes ShengDiShu to 0, opens index 1 (stage
		// 1-2) and saves xiaoLevel1_2 as 1.
		assertEquals(8, seen.size());
		assertEquals(0, mc.ui.ShengDiShu);
		assertTrue(mc.xuanGuan.YiGuanJieSuo[1]);
		assertEquals(1, CunChu.getPreference(mc.mid, "xiaoLevel1_2"));
	}

	@Test
	public void stageFourOfLevelOneStaysShutWithoutActivation() {
		Cun.jihuo = 0;
		stage(0, 1, 3);
		killAll(3000);
		assertEquals(MC.GAME_WIN, mc.canvasIndex);
		// The win is saved, yet with jihuo 0 the unlock array keeps stage 4 (index 3) shut.
		assertEquals(1, CunChu.getPreference(mc.mid, "xiaoLevel1_4"));
		assertFalse(mc.xuanGuan.YiGuanJieSuo[3]);
	}

	@Test
	public void aDeathCountsOnce() {
		stage(0, 1, 2);
		for (int f = 0; f < 100; f++) frame();
		Guai g = null, barrel = null;
		for (Guai x : mc.guaiManager.guai) {
			if (x != null && x.m == 0) g = x;
			if (x != null && x.m == 1) barrel = x;
		}
		g.Status = Guai.Status_SiWang;
		// A barrel caught in a blast is not an enemy.
		barrel.Status = Guai.Status_SiWang;
		for (int f = 0; f < 40; f++) frame();
		// 8 - 1 = 7: only the soldier counts. After 40 frames both dead entries are gone from the
		// array.
		assertEquals(7, mc.ui.ShengDiShu);
		for (Guai x : mc.guaiManager.guai) {
			assertNotSame(g, x);
			assertNotSame(barrel, x);
		}
	}

	@Test
	public void bossStageWaitsForTheBoss() {
		stage(0, 1, 5);
		killAll(800);
		for (int f = 0; f < 100; f++) frame();
		assertEquals(0, mc.ui.ShengDiShu);
		// Every ordinary enemy is dead and the count is 0, yet the stage stays open while the boss
		// lives.
		assertNotEquals(MC.GAME_WIN, mc.canvasIndex);
		assertNotNull(mc.bossManager.bosses[0]);
		// The boss is shot down: Player starts its death timeline.
		mc.bossManager.bosses[0].hp = 0;
		mc.player.create = true;
		// The win comes on the 30th or 31st frame after the boss's death starts, never within 29.
		for (int f = 0; f < 29; f++) frame();
		assertNotEquals(MC.GAME_WIN, mc.canvasIndex);
		frame();
		frame();
		assertEquals(MC.GAME_WIN, mc.canvasIndex);
		assertTrue(mc.xuanGuan.ErGuanJieSuo[0]);
		assertEquals(1, CunChu.getPreference(mc.mid, "xiaoLevel2_1"));
	}

	@Test
	public void eachCarBringsTheNextAndTheThirdBlowsUpTheObject() {
		stage(0, 3, 1);
		frame();
		for (int k = 1; k <= 3; k++) {
			// GeShu numbers the car on the field. Killing car 1 or 2 sets CarCreate for the next
			// car, and killing car 3 sets bao instead.
			assertEquals(k, mc.guaiManager.GeShu);
			// A car shot dead on Level 3, as Player's kill sites handle it.
			for (Guai g : mc.guaiManager.guai) {
				if (g != null && g.m == 3) {
					g.Status = Guai.Status_SiWang;
					if (mc.guaiManager.GeShu == 3) mc.guaiManager.bao = true;
					else mc.guaiManager.CarCreate = true;
				}
			}
			frame();
		}
		Guai wuTi = null;
		for (Guai g : mc.guaiManager.guai) {
			assertFalse(g != null && g.m == 3);
			if (g != null && g.m == 2) wuTi = g;
		}
		assertEquals(Guai.Status_SiWang, wuTi.Status);
		// The blast ends the object and no car is left. The count fell by one per car: 19 - 3 =
		// 16.
		assertEquals(19 - 3, mc.ui.ShengDiShu);
	}

	@Test
	public void zombieModeSpawnsZombies() {
		stage(1, 1, 1);
		// After 300 frames in mode 1, exactly five zombies (Guai3 or Guai4) are out and one of the
		// three zombie sounds has played.
		for (int f = 0; f < 300; f++) frame();
		int n = 0;
		for (Guai g : mc.guaiManager.guai) {
			if (g != null) {
				assertTrue(g instanceof Guai3 || g instanceof Guai4);
				n++;
			}
		}
		assertEquals(5, n);
		ShadowSoundPool pool = Shadow.extract(Music.soundPool);
		assertTrue(pool.wasResourcePlayed(R.raw.jiangshijiao1) || pool.wasResourcePlayed(R.raw.jiangshijiao2)
				|| pool.wasResourcePlayed(R.raw.jiangshijiao3));
		killAll(4000);
		// Zombie stage 1 holds 25 in all. The win opens zombie stage 2 and saves
		// ShengHuaxiaoLevel1_2.
		assertEquals(25, seen.size());
		assertEquals(MC.GAME_WIN, mc.canvasIndex);
		assertTrue(mc.jiangShiXuanGuan.YiGuanJieSuo[1]);
		assertEquals(1, CunChu.getPreference(mc.mid, "ShengHuaxiaoLevel1_2"));
	}

	@Test
	public void grenadeBlastOnABarrelRemovesIt() {
		stage(0, 2, 1);
		frame();
		int j = 0;
		while (mc.guaiManager.guai[j] == null || mc.guaiManager.guai[j].m != 1) j++;
		// A grenade goes off on the barrel.
		mc.wjZiDanManager.create(4, (int) mc.guaiManager.guai[j].x, (int) mc.guaiManager.guai[j].y);
		mc.wjZiDanManager.upDate(mc);
		// One update of wjZiDanManager is enough to empty the barrel's slot.
		assertNull(mc.guaiManager.guai[j]);
	}
}
