/*
 * Drives the launched game through three billing cases and checks the screen index, Cun.jihuo,
 * Shop.JinQian, the saved preferences and the unlock arrays. The cases are a lost stage, stage 1-3
 * cleared without activation, and an activation paid by calling mc.shop.smsOK directly. Helpers
 * come from FlowTest by static import.
 */
package com.peldanix.sheji.egame;

import static com.peldanix.sheji.egame.FlowTest.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Revive, activation and their refusal by the billing stand-in, on the running game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillingTest {
	@After
	public void tearDown() {
		Start.end();
		MC.Game_MoShi = 0; // static: the next test's process starts in campaign
	}

	@Test
	public void aLostStageIsNotRevivedAndLeadsToTheShop() throws Exception {
		MC mc = Start.launch();
		play(mc, 1, 1);
		Start.frames(2);
		// An enemy's last hit, as Guai1 lands it.
		mc.ui.PlayerHp = 0;
		// With HP at zero, the empty message 0 on MID.mid.mHandler and one frame bring the lose
		// screen. ShiBaiJiFei staying false and HP staying 0 show that no revive was given.
		MID.mid.mHandler.sendEmptyMessage(0);
		Start.frames(1);
		assertEquals(MC.GAME_SHIBAI, mc.canvasIndex);
		assertFalse(mc.ShiBaiJiFei);
		assertEquals(0, mc.ui.PlayerHp);
		// The tap counts only once the lose screen's ZhuangTai reaches 4. until gives up silently
		// after 200 frames, so a screen that never gets there fails on the assert below.
		until(() -> mc.shiBai.ZhuangTai == 4, 200);
		tap(mc, 560, 335);
		until(() -> mc.canvasIndex != MC.GAME_SHIBAI, 30);
		assertEquals(MC.GAME_SHOP, mc.canvasIndex);
	}

	@Test
	public void refusedActivationLeavesLaterStagesShut() throws Exception {
		MC mc = Start.launch();
		play(mc, 1, 3);
		clear(mc, 1500);
		assertEquals(MC.GAME_WIN, mc.canvasIndex);
		until(() -> mc.guoGuan.ZhuangTai == 4, 200);
		tap(mc, 560, 335);
		assertEquals(MC.GAME_SHOP, mc.canvasIndex);
		// Without payment jihuo stays 0 in memory and in preferences. So stage 4 of level 1 (index
		// 3), stage 1 of level 2 and zombie stage 2 all stay shut.
		assertEquals(0, Cun.jihuo);
		assertEquals(0, pref("jihuo"));
		assertFalse(mc.xuanGuan.YiGuanJieSuo[3]);
		assertFalse(mc.xuanGuan.ErGuanJieSuo[0]);
		assertFalse(mc.jiangShiXuanGuan.YiGuanJieSuo[1]);
		// Row 4 of the stage select stays shut.
		until(() -> mc.shop.xiaY == 430, 30);
		// The tap at (740,455) opens the stage select only once the shop's bar reaches xiaY 430.
		tap(mc, 740, 455);
		tap(mc, 730, 300);
		Start.frames(8);
		assertEquals(MC.GAME_XUANGUAN, mc.canvasIndex);
	}

	@Test
	public void paidActivationOpensEverythingAndPays3000() throws Exception {
		MC mc = Start.launch();
		// The billing SDK calls this once the SMS is paid; the stand-in never does.
		mc.shop.smsOK(mc.shop.激活);
		assertEquals(MC.GAME_SHOP, mc.canvasIndex);
		// The starting 1000 coins plus the 3000 from activation give 4000, both in Shop.JinQian
		// and in jinbiShu.
		assertEquals(4000, Shop.JinQian);
		assertEquals(4000, pref("jinbiShu"));
		assertEquals(1, pref("jihuo"));
		for (boolean[] a : new boolean[][] {mc.xuanGuan.YiGuanJieSuo, mc.xuanGuan.ErGuanJieSuo, mc.xuanGuan.SanGuanJieSuo,
				mc.xuanGuan.SiGuanJieSuo, mc.jiangShiXuanGuan.YiGuanJieSuo, mc.jiangShiXuanGuan.ErGuanJieSuo}) {
			for (boolean open : a) assertTrue(open);
		}
		// Zombie mode now opens.
		mc.canvasIndex = MC.GAME_MOSHI;
		// The first tap on the mode selects zombie mode and the second enters it, reaching the
		// shop instead of being refused.
		tap(mc, 568, 288);
		tap(mc, 568, 288);
		assertEquals(MC.GAME_SHOP, mc.canvasIndex);
		assertEquals(MC.MoShi_JiangShi, MC.Game_MoShi);
	}
}
