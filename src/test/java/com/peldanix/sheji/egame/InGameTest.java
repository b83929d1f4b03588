/*
 * Plays stage 1-1 with the game's own thread running and touches fed in as text lines. The setup
 * runs Loading by hand and plants one sturdy soldier under the crosshair, then the thread plays
 * frames while each test taps. Tests that need exact frame counts stop the thread with Start.end
 * and call the player updates themselves. Shop's static ammo tables are cloned with each test
 * object and copied back afterwards, since shots and reloads write into them.
 */
package com.peldanix.sheji.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Stage 1-1 played through MC's touch handling and its own thread. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InGameTest {
	MC mc;
	/**
	 * Found by Start.gameThread once the stage runs; step waits on its state.
	 */
	Thread game;
	/** A soldier standing with its body (not its head) under the crosshair at (250,320). */
	Guai target;
	// Reserves live in Shop's static tables; each test puts them back.
	int[] shou = Shop.ShouQiangZiDanShu.clone(), ji = Shop.JiQiangZiDanShu.clone(),
			lei = Shop.ShouLeiZiDanShu.clone();

	@Before
	public void toStageOneOne() {
		mc = Start.launch();
		// The game thread waits on the mode screen while Loading, set up as the stage select's
		// row 1-1 does, runs its 168 frames at once.
		mc.canvasIndex = MC.GAME_MOSHI;
		MC.Game_MoShi = 0;
		MC.Level = 1;
		MC.SmallLevel = 1;
		mc.loading = new Loading();
		for (int i = 0; i < 167; i++) mc.loading.upDate(mc);
		// First slot, so every shot tries it first.
		mc.guaiManager.create(1, 250, 420, 0, 0, 1, 0, 0, Guai.Status_Go);
		// Slot 0 holds the new soldier. HP 1000 keeps it alive through the hits, so damage can be
		// read from the HP.
		target = mc.guaiManager.guai[0];
		target.HP = 1000;
		// The 168th Loading update comes after the soldier is created, and one frame later the
		// screen must be GAME.
		mc.loading.upDate(mc);
		Start.frames(1);
		assertEquals(MC.GAME, mc.canvasIndex);
		game = Start.gameThread();
	}

	@After
	public void end() {
		Start.end();
		System.arraycopy(shou, 0, Shop.ShouQiangZiDanShu, 0, shou.length);
		System.arraycopy(ji, 0, Shop.JiQiangZiDanShu, 0, ji.length);
		System.arraycopy(lei, 0, Shop.ShouLeiZiDanShu, 0, lei.length);
	}

	/** Plays a line while the game thread sleeps between frames, where touches mostly land. */
	void step(String line) throws IOException {
		while (game.getState() != Thread.State.TIMED_WAITING) Thread.yield();
		// Spins with yield, without a time limit, until the game thread sleeps.
		Start.step(mc, line);
	}

	@Test
	public void pistolShotCostsARoundAndHitsTheBody() throws IOException {
		int rounds = mc.player.ShouQiangZiDanShu;
		step("tap 720 398");
		// One round leaves the magazine, and the body hit takes 10 times the pistol's attack; an
		// attack of 3 would take HP from 1000 to 970.
		assertEquals(rounds - 1, mc.player.ShouQiangZiDanShu);
		assertEquals(1000 - 10 * Shop.ShouQiangGongJi[0], target.HP);
	}

	@Test
	public void sniperHeadshotKillsWithTheLastRound() throws IOException {
		// Switches to the machine-gun slot, which ZhuangBeiJiQiang 7 below makes the sniper.
		step("tap 634 331");
		// The test runs no frames, which would draw the sniper this stage has no images for.
		Start.end();
		mc.shop.ZhuangBeiJiQiang = 7;
		mc.player.JiQiangZiDanShu = 1;
		// The head box as large as the body box, so the crosshair is on the head.
		target.BaoTouX = target.rectX;
		target.BaoTouY = target.rectY;
		target.BaoTouW = target.rectW;
		target.BaoTouH = target.rectH;
		int coins = Shop.JinQian;
		Start.step(mc, "tap 720 398");
		assertEquals(0, mc.player.JiQiangZiDanShu);
		assertEquals(Guai.Status_SiWang, target.Status);
		// The last round kills the 1000 HP soldier through the head box and pays 100 coins.
		assertEquals(coins + 100, Shop.JinQian);
	}

	@Test
	public void aLiftedPointerClearsItsOwnTouch() {
		// Three fingers go down; the first lifts, then the third.
		int[][] ids = {{0}, {0, 1}, {0, 1, 2}, {0, 1, 2}, {1, 2}, {1}};
		// The pointer index goes in bits 8 and up of the action. POINTER_DOWN | 1 << 8 adds the
		// second finger, and a bare POINTER_UP lifts index 0, which is id 0.
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | 1 << 8,
				MotionEvent.ACTION_POINTER_DOWN | 2 << 8, MotionEvent.ACTION_POINTER_UP,
				MotionEvent.ACTION_POINTER_UP | 1 << 8, MotionEvent.ACTION_UP};
		for (int e = 0; e < actions.length; e++) {
			MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ids[e].length];
			MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids[e].length];
			for (int i = 0; i < ids[e].length; i++) {
				props[i] = new MotionEvent.PointerProperties();
				props[i].id = ids[e][i];
				coords[i] = new MotionEvent.PointerCoords();
				// Each finger sits at x = 200 + 50 * id, so id 2 is at 300.
				coords[i].x = 200 + 50 * ids[e][i];
				coords[i].y = 300;
			}
			long now = SystemClock.uptimeMillis();
			MotionEvent ev = MotionEvent.obtain(now, now, actions[e], ids[e].length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
			mc.dispatchTouchEvent(ev);
			ev.recycle();
			// Once id 0 is up, index 1 holds id 2. A handler that cleared by index instead of id
			// would clear touched[1] here.
			if (e == 4) {
				assertTrue(MC.touched[1]);
				assertFalse(MC.touched[2]);
			}
		}
		// The final ACTION_UP lifts id 1 too.
		assertFalse(MC.touched[1]);
	}

	@Test
	public void machineGunFiresWhileHeld() throws IOException {
		step("tap 634 331");
		assertEquals(Player.JiQiang, mc.player.Status);
		// The test runs the frames itself, so it counts the frames that the game plays.
		Start.end();
		int rounds = mc.player.JiQiangZiDanShu;
		Start.step(mc, "down 720 398");
		for (int f = 0; f < 20; f++) mc.player.upDate(mc);
		Start.step(mc, "up 720 398");
		// 5 x attack on each of the 20 frames, a round on the first and every third after it.
		int hp = target.HP;
		assertEquals(1000 - 20 * 5 * Shop.JiQiangGongJi[0], hp);
		// Rounds go on frames 1, 4, 7, 10, 13, 16 and 19, seven in all.
		assertEquals(rounds - 7, mc.player.JiQiangZiDanShu);
		for (int f = 0; f < 5; f++) mc.player.upDate(mc);
		// Five more updates after the release leave HP unchanged, so firing stops with the finger.
		assertEquals(hp, target.HP);
	}

	@Test
	public void machineGunFiresAgainAfterABurstReleasedOnItsWrap() throws IOException {
		step("tap 634 331");
		// The test runs the frames itself, so the next press lands between an update and a render.
		Start.end();
		int rounds = mc.player.JiQiangZiDanShu;
		Start.step(mc, "down 720 398");
		mc.player.upDate(mc);
		mc.player.upDate(mc);
		Start.step(mc, "up 720 398");
		mc.player.upDate(mc);
		// The first press, held for two updates, costs one round.
		assertEquals(rounds - 1, mc.player.JiQiangZiDanShu);
		Start.step(mc, "down 720 398");
		mc.player.render(mc.buf_g, new Paint(), mc);
		// The new press lands after a render. Over six updates rounds go on frames 1 and 4, so the
		// total is rounds - 3.
		for (int f = 0; f < 6; f++) mc.player.upDate(mc);
		assertEquals(rounds - 3, mc.player.JiQiangZiDanShu);
	}

	@Test
	public void reloadFillsTheMagazineFromTheReserve() throws IOException {
		step("tap 720 398");
		Start.frames(5);
		int reserve = mc.player.ShouQiangXieDai;
		// (714,298) reloads: the magazine refills to ShouQiangZiDan[0] and one unit leaves the
		// reserve, both in Player and in Shop's table.
		step("tap 714 298");
		assertEquals(Shop.ShouQiangZiDan[0], mc.player.ShouQiangZiDanShu);
		assertEquals(reserve - 1, mc.player.ShouQiangXieDai);
		assertEquals(reserve - 1, Shop.ShouQiangZiDanShu[0]);
		// No shot while the gun is down.
		step("tap 720 398");
		assertEquals(Shop.ShouQiangZiDan[0], mc.player.ShouQiangZiDanShu);
		// After 60 frames the gun is up again and a shot costs one round.
		Start.frames(60);
		step("tap 720 398");
		assertEquals(Shop.ShouQiangZiDan[0] - 1, mc.player.ShouQiangZiDanShu);
	}

	@Test
	public void switchAndViewAreForTheWeaponInHand() throws IOException {
		// Each tap on (501,413) flips the view of the weapon in hand between DiYi and JiQiang. The
		// other weapon's view is left alone.
		step("tap 501 413");
		assertEquals(Player.DiYi, mc.player.ShouQiangShiJiao);
		step("tap 634 331");
		assertEquals(Player.JiQiang, mc.player.Status);
		assertEquals(Player.JiQiang, mc.player.JiQiangShiJiao);
		step("tap 501 413");
		assertEquals(Player.DiYi, mc.player.JiQiangShiJiao);
		step("tap 634 331");
		assertEquals(Player.ShouQiang, mc.player.Status);
		step("tap 501 413");
		assertEquals(Player.JiQiang, mc.player.ShouQiangShiJiao);
		assertEquals(Player.DiYi, mc.player.JiQiangShiJiao);
	}

	@Test
	public void grenadeCountsDownAndItsBlastKills() throws IOException {
		int n = mc.ui.ShouLeiShu;
		step("tap 615 413");
		// One in flight at a time.
		step("tap 615 413");
		// Only the first tap threw, so the count and Shop's table drop by one, not two.
		assertEquals(n - 1, mc.ui.ShouLeiShu);
		assertEquals(n - 1, Shop.ShouLeiZiDanShu[0]);
		Start.frames(40);
		// 40 frames are enough for the blast to kill the 1000 HP soldier.
		assertEquals(Guai.Status_SiWang, target.Status);
		step("tap 615 413");
		// With the first grenade gone, a new throw is accepted.
		assertEquals(n - 2, mc.ui.ShouLeiShu);
	}

	@Test
	public void pickupsAddHpRoundsAndCoins() {
		mc.ui.PlayerHp = 50;
		mc.player.ShouQiangZiDanShu = 0;
		int coins = Shop.JinQian;
		// One pickup each of kinds 0, 1 and 2 at (300,200); 40 frames let them be collected.
		for (int m = 0; m < 3; m++) mc.djManager.create(m, 300, 200, 1);
		Start.frames(40);
		// 50 + 10 = 60 HP.
		assertEquals(60, mc.ui.PlayerHp);
		// 20 rounds, up to a full magazine.
		assertEquals(Shop.ShouQiangZiDan[0], mc.player.ShouQiangZiDanShu);
		// 50 coins, saved to jinbiShu at once.
		assertEquals(coins + 50, Shop.JinQian);
		assertEquals(coins + 50, CunChu.getPreference(mc.mid, "jinbiShu"));
	}

	@Test
	public void pauseFreezesTheGameUntilResumed() throws IOException {
		Start.frames(2);
		assertTrue(Music.ZhanYiBjMediaPlayer.isPlaying());
		// (95,22) pauses: zan is set, the stage music stops and ChuT holds still over 5 frames.
		step("tap 95 22");
		assertTrue(mc.zan);
		assertFalse(Music.ZhanYiBjMediaPlayer.isPlaying());
		int t = mc.guaiManager.ChuT;
		Start.frames(5);
		assertEquals(t, mc.guaiManager.ChuT);
		// (400,185) on the pause menu resumes the stage and its music.
		step("tap 400 185");
		Start.frames(5);
		assertFalse(mc.zan);
		assertEquals(MC.GAME, mc.canvasIndex);
		assertTrue(Music.ZhanYiBjMediaPlayer.isPlaying());
	}

	@Test
	public void settingsTogglesAndBackToTheGame() throws IOException {
		step("tap 95 22");
		// (400,245) on the pause menu opens settings. The taps at x 345 turn music, sound and
		// vibration off, and (430,242) turns sound back on.
		step("tap 400 245");
		Start.frames(5);
		assertEquals(MC.GAME_SHEZHI, mc.canvasIndex);
		step("tap 345 180");
		step("tap 345 242");
		step("tap 345 305");
		assertFalse(mc.sheZhi.yinyue);
		assertFalse(mc.sheZhi.yinxiao);
		assertFalse(mc.sheZhi.zhen);
		step("tap 430 242");
		assertTrue(mc.sheZhi.yinxiao);
		// (505,330) returns to the running stage, unpaused.
		step("tap 505 330");
		assertEquals(MC.GAME, mc.canvasIndex);
		assertFalse(mc.zan);
		// Music off: the stage plays on without it.
		Start.frames(3);
		assertFalse(Music.ZhanYiBjMediaPlayer.isPlaying());
	}

	@Test
	public void leaveGoesToTheShop() throws IOException {
		step("tap 95 22");
		// (400,305) on the pause menu leaves for the shop and clears the pause.
		step("tap 400 305");
		Start.frames(5);
		assertEquals(MC.GAME_SHOP, mc.canvasIndex);
		assertFalse(mc.zan);
	}

	@Test
	public void anAimDragAfterResumingStartsWhereTheFingerLands() throws IOException {
		// The pause press lies in the aim area too; its release must end that drag.
		step("tap 95 22");
		step("tap 400 185");
		Start.frames(5);
		step("down 300 300");
		step("move 320 250");
		step("up 320 250");
		// The crosshair starts at (250,320), and the drag from (300,300) to (320,250) moves it by
		// (+20,-50) to (270,270), velocity included. This holds only if the drag starts where the
		// new finger lands.
		assertEquals(250 + 20, mc.player.zhunxinghuaX + mc.player.zhunxingvx);
		assertEquals(320 - 50, mc.player.zhunxinghuaY + mc.player.zhunxingvy);
	}
}
