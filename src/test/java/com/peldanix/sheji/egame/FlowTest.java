/*
 * Plays the menus, mode choice, shop, coin mall, stage select and stage end by feeding lines such
 * as "tap x y" to Start.step and running frames with Start.frames. Each test then checks
 * mc.canvasIndex, static shop fields and saved preferences. The static helpers are shared with
 * BillingTest and GuaiManagerTest. Static fields outlive Start.end, so some tests reset them
 * before launching.
 */
package com.peldanix.sheji.egame;

import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The screens as a player goes through them, by taps on the running game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlowTest {
	@After
	public void tearDown() {
		Start.end();
	}

	static void tap(MC mc, int x, int y) throws Exception {
		Start.step(mc, "tap " + x + " " + y);
	}

	/** Lets frames pass until c holds, at most max. */
	static void until(BooleanSupplier c, int max) {
		// c is checked before each frame, so a condition that already holds costs no frame. After
		// max frames it returns without failing, and the caller's assert reports the timeout.
		for (int i = 0; i < max && !c.getAsBoolean(); i++) Start.frames(1);
	}

	static int pref(String key) {
		// Reads the game's preferences under CunChu.SHAPENAME. A key never written reads 0, which
		// the tests use to show that nothing was saved.
		return RuntimeEnvironment.getApplication().getSharedPreferences(CunChu.SHAPENAME, 0).getInt(key, 0);
	}

	/** Builds stage level-small of a mode as the stage select and Loading do, without the bar. */
	static void stage(MC mc, int moShi, int level, int small) {
		MC.Game_MoShi = moShi;
		MC.Level = level;
		MC.SmallLevel = small;
		// The three initGame calls and the zheDangManager update build the stage, its win screen
		// and settings for MC.Level and MC.SmallLevel before any frame runs.
		mc.initGame(MC.GAME);
		mc.initGame(MC.GAME_WIN);
		mc.initGame(MC.GAME_SHEZHI);
		mc.zheDangManager.upDate(mc);
	}

	/** Enters campaign stage level-small. */
	static void play(MC mc, int level, int small) {
		stage(mc, 0, level, small);
		// Campaign is mode 0. The screen switch is left to play, so GuaiManagerTest can build a
		// stage while keeping its own screen.
		mc.canvasIndex = MC.GAME;
	}

	/** Kills every enemy as the player's shots do, until the stage ends. */
	static void clear(MC mc, int max) {
		for (int f = 0; f < max && mc.canvasIndex == MC.GAME; f++) {
			for (Guai g : mc.guaiManager.guai) {
				// Only soldiers (m == 0) are marked dead, and dead ones are not marked again. The
				// loop ends once the screen leaves GAME or after max frames.
				if (g != null && g.m == 0 && g.Status != Guai.Status_SiWang) g.Status = Guai.Status_SiWang;
			}
			Start.frames(1);
		}
	}

	@Test
	public void logosLeadToTheMenuAndHelpAndAboutGoBack() throws Exception {
		MC mc = Start.launch();
		assertEquals(MC.GAME_Load, mc.canvasIndex);
		until(() -> mc.canvasIndex != MC.GAME_Load, 200);
		assertEquals(MC.GAME_MENU, mc.canvasIndex);
		// (100,392) opens help and (204,450) opens about. The buttons at (50,455) and (760,440)
		// and the back key all return to the menu.
		tap(mc, 100, 392);
		assertEquals(MC.GAME_Help, mc.canvasIndex);
		tap(mc, 50, 455);
		assertEquals(MC.GAME_MENU, mc.canvasIndex);
		tap(mc, 204, 450);
		assertEquals(MC.GAME_About, mc.canvasIndex);
		tap(mc, 760, 440);
		assertEquals(MC.GAME_MENU, mc.canvasIndex);
		tap(mc, 100, 392);
		Start.step(mc, "back");
		assertEquals(MC.GAME_MENU, mc.canvasIndex);
		tap(mc, 204, 450);
		Start.step(mc, "back");
		assertEquals(MC.GAME_MENU, mc.canvasIndex);
	}

	@Test
	public void characterLeadsToModesAndCampaignToTheShop() throws Exception {
		MC mc = Start.launch();
		mc.canvasIndex = MC.GAME_MENU;
		tap(mc, 398, 451);
		// Pressing (398,451) before a character is chosen only shows a toast, and (270,300) then
		// picks a character.
		assertEquals("点击人物选择角色", ShadowToast.getTextOfLatestToast());
		tap(mc, 270, 300);
		tap(mc, 685, 420);
		// The next button answers only once the character's panel is out.
		assertEquals(MC.GAME_MENU, mc.canvasIndex);
		until(() -> mc.menu.KeHuiY2 >= 460, 60);
		tap(mc, 685, 420);
		assertEquals(MC.GAME_MOSHI, mc.canvasIndex);
		// The first tap on a mode only selects it. The second enters it and lands on the shop in
		// MoShi_GuoGuan.
		tap(mc, 232, 288);
		assertEquals(MC.GAME_MOSHI, mc.canvasIndex);
		tap(mc, 232, 288);
		assertEquals(MC.GAME_SHOP, mc.canvasIndex);
		assertEquals(MC.MoShi_GuoGuan, MC.Game_MoShi);
	}

	@Test
	public void zombieModeIsRefusedWithoutActivation() throws Exception {
		MC mc = Start.launch();
		mc.canvasIndex = MC.GAME_MOSHI;
		tap(mc, 568, 288);
		tap(mc, 568, 288);
		// Without activation the second tap only shows the toast, stays on GAME_MOSHI and leaves
		// key_index[1] at 0.
		assertEquals("未激活", ShadowToast.getTextOfLatestToast());
		assertEquals(MC.GAME_MOSHI, mc.canvasIndex);
		assertEquals(0, mc.moShi.key_index[1]);
	}

	@Test
	public void shopTabsBuyAWeaponAndAmmoAndEquip() throws Exception {
		// Written before launch, so the game starts with the 5000 coins asserted below.
		RuntimeEnvironment.getApplication().getSharedPreferences(CunChu.SHAPENAME, 0).edit().putInt("jinbiShu", 5000).commit();
		Shop.geshu = 9; // static: a new process starts with 9
		MC mc = Start.launch();
		MC.Game_MoShi = 0;
		mc.canvasIndex = MC.GAME_SHOP;
		assertEquals(5000, Shop.JinQian);
		// Each tab sets its own flag and Shop.geshu: 3 for the first tab, 2 for the second.
		tap(mc, 440, 256);
		assertTrue(mc.shop.fuwuqi);
		assertEquals(3, Shop.geshu);
		tap(mc, 440, 310);
		assertTrue(mc.shop.shoulei);
		assertEquals(2, Shop.geshu);
		tap(mc, 440, 204);
		assertTrue(mc.shop.zhuwuqi);
		// A drag up on the cards selects the machine gun in slot 1.
		for (String s : new String[] {"down 650 300", "move 650 300", "move 650 250", "up 650 250"}) Start.step(mc, s);
		assertEquals(1, mc.shop.game_moshi);
		// The machine gun in slot 1 costs 5000 - 3000 = 2000 coins. The 30 rounds bought at
		// (420,400) cost 300 more, leaving 2700.
		tap(mc, 460, 365);
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertTrue(mc.shop.JiQiangJieSuo[1]);
		assertEquals(3000, Shop.JinQian);
		int ammo = Shop.JiQiangZiDanShu[1];
		tap(mc, 420, 400);
		assertEquals(ammo + 30, Shop.JiQiangZiDanShu[1]);
		assertEquals(2700, Shop.JinQian);
		// Equipping slot 1 clears slot 0's flag. Coins, ownership and the ammo count are already
		// saved when this returns.
		tap(mc, 360, 330);
		assertEquals(1, mc.shop.ZhuangBeiJiQiang);
		assertTrue(mc.shop.JiQiangZhuangBei[1]);
		assertFalse(mc.shop.JiQiangZhuangBei[0]);
		assertEquals(2700, pref("jinbiShu"));
		assertEquals(1, pref("JiQiang1"));
		assertEquals(ammo + 30, pref("JiQiangZiDanShu1"));
	}

	@Test
	public void coinMallPacksAreRefused() throws Exception {
		MC mc = Start.launch();
		mc.canvasIndex = MC.GAME_SHOP;
		tap(mc, 63, 92);
		assertEquals(MC.GAME_ShangCheng, mc.canvasIndex);
		// None of the three packs is sold: the screen stays, coins stay at the starting 1000 and
		// jinbiShu is never written.
		tap(mc, 150, 340);
		tap(mc, 395, 340);
		tap(mc, 645, 340);
		assertEquals(MC.GAME_ShangCheng, mc.canvasIndex);
		assertEquals(1000, Shop.JinQian);
		assertEquals(0, pref("jinbiShu"));
		tap(mc, 67, 410);
		assertEquals(MC.GAME_SHOP, mc.canvasIndex);
	}

	@Test
	public void stageSelectOpensOnlyUnlockedRowsAndLoadsTheGame() throws Exception {
		MC mc = Start.launch();
		MC.Game_MoShi = 0;
		mc.canvasIndex = MC.GAME_SHOP;
		// The tap at (740,455) works only once the shop's bar reaches xiaY 430.
		until(() -> mc.shop.xiaY == 430, 30);
		tap(mc, 740, 455);
		assertEquals(MC.GAME_XUANGUAN, mc.canvasIndex);
		// The row at y 188 is locked and leaves the select screen open. The row at y 132 loads
		// stage 1-1, which starts with 8 enemies left.
		tap(mc, 730, 188);
		Start.frames(8);
		assertEquals(MC.GAME_XUANGUAN, mc.canvasIndex);
		tap(mc, 730, 132);
		until(() -> mc.canvasIndex != MC.GAME_XUANGUAN, 30);
		assertEquals(MC.GAME_LoadIng, mc.canvasIndex);
		assertEquals(1, MC.SmallLevel);
		until(() -> mc.canvasIndex != MC.GAME_LoadIng, 400);
		assertEquals(MC.GAME, mc.canvasIndex);
		assertEquals(8, mc.ui.ShengDiShu);
	}

	@Test
	public void aWonStagePaysAndLeadsToTheShop() throws Exception {
		MC mc = Start.launch();
		play(mc, 1, 1);
		clear(mc, 1000);
		assertEquals(MC.GAME_WIN, mc.canvasIndex);
		until(() -> mc.guoGuan.ZhuangTai == 4, 200);
		int coins = Shop.JinQian;
		// A second release before the screen switches pays nothing more.
		tap(mc, 560, 335);
		tap(mc, 560, 335);
		until(() -> mc.canvasIndex != MC.GAME_WIN, 30);
		assertEquals(MC.GAME_SHOP, mc.canvasIndex);
		// The reward is indexed by the star rating PingXing: 2 stars pays 300 and 0 pays nothing.
		// The rating itself is saved as yi_yi.
		assertEquals(coins + new int[] {0, 100, 300, 500}[mc.guoGuan.PingXing], Shop.JinQian);
		assertEquals(Shop.JinQian, pref("jinbiShu"));
		assertEquals(mc.guoGuan.PingXing, pref("yi_yi"));
	}

	@Test
	public void progressIsReadBackOnANewStart() throws Exception {
		Shop.JiQiangZiDanShu[0] = 30; // static: a new process starts from the table
		MC mc = Start.launch();
		MC.Game_MoShi = 0;
		mc.canvasIndex = MC.GAME_SHOP;
		tap(mc, 420, 400);
		// What winning stage 1-1 saves.
		new GuaiManager().JieSuo(mc);
		Start.end();
		// Reset because the static table kept the bought value across Start.end. So the 60 read
		// after relaunch can only come from preferences.
		Shop.JiQiangZiDanShu[0] = 30;
		mc = Start.launch();
		assertEquals(800, Shop.JinQian);
		assertEquals(60, Shop.JiQiangZiDanShu[0]);
		assertTrue(mc.xuanGuan.YiGuanJieSuo[1]);
		// JieSuo opened only stage 1-2, so index 2 stays shut.
		assertFalse(mc.xuanGuan.YiGuanJieSuo[2]);
	}
}
