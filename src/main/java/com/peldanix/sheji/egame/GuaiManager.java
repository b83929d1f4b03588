/*
 * Runs a fixed pool of 100 Guai slots for one stage. The first upDate calls ZL to place the
 * barrels, plus the object and the first car on Level 3. Each later tick updates every slot, frees
 * finished ones, counts live entries whose m is 0, and releases one more through chuGuai when the
 * pacing allows. Every death lowers mc.ui.ShengDiShu once per slot, guarded by si. When that count
 * reaches 0 with nothing alive and everything released, upDate either asks bossManager for the
 * boss on stage 5 or calls JieSuo and switches mc.canvasIndex to MC.GAME_WIN.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * 怪物的管理: spawns each stage's enemies, counts their deaths on the HUD (UI.ShengDiShu), brings
 * the boss on a boss stage and ends the stage (GAME_WIN), unlocking the next one.
 */
public class GuaiManager {
	/**
	 * Frame arrays filled once in the constructor; only the set for the current mode is loaded,
	 * and the others stay null.
	 */
	Bitmap[] guai1Go, guai1SheJi, guai1GunDong, guai1Yun, guai1Si;
	Bitmap[] guai2Go, guai2SheJi, guai2GunDong, guai2Yun, guai2Si;
	Bitmap[] shouLeiGo, shouLeiSheJi, shouLeiYun, shouLeiSi;
	Bitmap[] youTongGo, youTongSheJi, wuTiGo, cheGo;
	Bitmap[] guai3Go, guai3SheJi, guai3Si, guai4Go, guai4SheJi, guai4Si;
	/**
	 * Fixed pool of 100 slots; a null slot is free. ZBuf maps ids 1..100 onto it.
	 */
	Guai[] guai = new Guai[100];
	/**
	 * si[i] is set once slot i's death has been taken off UI.ShengDiShu.
	 */
	boolean[] si = new boolean[100];
	/**
	 * m 3 units (the Level 3 cars) spawned so far, at most 3. Killing one sets CarCreate (the
	 * next car comes) or, once the third is killed, bao (the m 2 object blows up).
	 */
	int GeShu;
	boolean bao, CarCreate;
	/**
	 * create makes the first upDate call ZL exactly once; bossChu stops the boss from being
	 * requested again on later ticks of a cleared stage 5.
	 */
	boolean create = true, bossChu;
	// GuaiShu: how many of the stage's counted enemies are soldiers or zombies, ChuShu: how many
	// of those have come out so far.
	int GuaiShu, ChuShu, ChuT = 30;
	/**
	 * A single Random shared by every spawn choice in this manager.
	 */
	Random random = new Random();

	/**
	 * Frames are chosen here, once, so MC.Game_MoShi must already hold the mode; a change of mode
	 * needs a new GuaiManager.
	 */
	public GuaiManager() {
		// Only the current mode's frames are loaded, as Map does.
		if (MC.Game_MoShi == MC.MoShi_GuoGuan) {
			guai1Go = tu("guai1_go", 6);
			guai1SheJi = tu("guai1_sheji", 3);
			guai1GunDong = tu("guai1_gundong", 5);
			guai1Yun = tu("guai1_yun", 3);
			guai1Si = tu("guai1_si", 4);
			guai2Go = tu("guai2_go", 7);
			guai2SheJi = tu("guai2_sheji", 3);
			guai2GunDong = tu("guai2_gundong", 5);
			guai2Yun = tu("guai2_yun", 3);
			guai2Si = tu("guai2_si", 6);
			shouLeiGo = tu("shoulei_go", 7);
			shouLeiSheJi = tu("shoulei_sheji", 7);
			shouLeiYun = tu("shoulei_yun", 3);
			shouLeiSi = tu("shoulei_si", 11);
			// Barrel intact, and hit (Status 10, drawn from sheji[0]).
			youTongGo = tu("youtong", 1);
			youTongSheJi = tu("youtongpo", 1);
			// The m 2 object and its wreck, and the Level 3 car.
			wuTiGo = tu("wuti", 2);
			cheGo = tu("che", 1);
		} else {
			guai3Go = tu("guai3_go", 6);
			guai3SheJi = tu("guai3_sheji", 4);
			guai3Si = tu("guai3_si", 6);
			guai4Go = tu("guai4_go", 6);
			guai4SheJi = tu("guai4_sheji", 4);
			guai4Si = tu("guai4_si", 7);
		}
	}

	/**
	 * Loads name0 to name(n-1) from Npc/, so tu("guai1_go", 6) reads guai1_go0.png to
	 * guai1_go5.png; a missing file leaves a null entry.
	 */
	Bitmap[] tu(String name, int n) {
		Bitmap[] b = new Bitmap[n];
		for (int i = 0; i < n; i++) {
			b[i] = Tools.createBitmapByStreamPng(name + i, "Npc/");
		}
		return b;
	}

	public void render(Canvas g, Paint p, int i) {
		// Player empties slots from the touch thread, so the slot is read once.
		Guai gi = guai[i];
		if (gi != null) {
			gi.render(g, p);
		}
	}

	public void upDate(MC mc) {
		// ZL clears create itself, so setup happens on the first tick only.
		if (create) {
			ZL(mc);
		}
		// Counts the slots still alive this tick with m 0; both the release gate and the stage-end
		// test read it.
		int huo = 0;
		for (int i = 0; i < guai.length; i++) {
			Guai g = guai[i];
			if (g == null) {
				continue;
			}
			// Each slot is updated before its death is checked, so a death is counted on the same
			// tick it happens.
			g.upDate(mc);
			// Barrels (m 1) and the object (m 2) are not enemies and are not counted. The object's
			// wreck stays.
			if (g.m == 2) {
				continue;
			}
			// A dying enemy can stay in Status_SiWang for several ticks before xiaoshi; siWang's
			// si guard keeps those repeats from lowering the count again.
			if (g.m != 1 && (g.Status == Guai.Status_SiWang || g.xiaoshi)) {
				siWang(mc, i);
			}
			// A dead barrel or car draws nothing and never sets xiaoshi, so it is cleared here.
			if (g.xiaoshi || (g.Status == Guai.Status_SiWang && g instanceof Guai_YouTong)) {
				guai[i] = null;
				continue;
			}
			if (g.m == 0) {
				huo++;
			}
			// Walking zombies roar about every 5 seconds, first as they appear.
			if (MC.Game_MoShi == MC.MoShi_JiangShi && g.Status == Guai.Status_Go) {
				g.SoundT++;
				if (g.SoundT >= 100) {
					g.SoundT = 0;
					// With sound effects off the roar is skipped, but the timer still resets.
					if (mc.sheZhi.yinxiao) {
						Music.player(Music.JiangShiJiao[Tools.math_random(random, 0, 2)]);
					}
				}
			}
		}
		// Handles at most one car request per tick, and che is skipped once GeShu has reached 3.
		if (CarCreate) {
			CarCreate = false;
			if (GeShu < 3) {
				che();
			}
		}
		// Switches every slot whose m is 2 to Status_SiWang; the loop above skips m 2 before
		// counting deaths, so ShengDiShu is not touched.
		if (bao) {
			bao = false;
			for (int i = 0; i < guai.length; i++) {
				Guai g = guai[i];
				if (g != null && g.m == 2) {
					g.Status = Guai.Status_SiWang;
				}
			}
		}
		// A few at a time: one more every 30 ticks while fewer than 4 (zombies 5) are out.
		ChuT++;
		// Example in the campaign with GuaiShu 10: at most 4 are alive at once, and releases come
		// at least 30 ticks apart. ChuT starts at 30, so the first tick reaches 31 and releases
		// right away.
		if (ChuShu < GuaiShu && huo < (MC.Game_MoShi == MC.MoShi_GuoGuan ? 4 : 5) && ChuT >= 30) {
			ChuT = 0;
			ChuShu++;
			chuGuai(mc);
		}
		// The stage is cleared once every counted enemy has died and gone. Stage 5 of each
		// campaign level then brings the boss and waits for Player.guoGuan.
		if (mc.ui.ShengDiShu <= 0 && huo == 0 && ChuShu >= GuaiShu) {
			// On stage 5 this branch repeats every tick until mc.player.guoGuan is set, and
			// bossChu keeps the boss request to a single one.
			if (MC.Game_MoShi == MC.MoShi_GuoGuan && MC.SmallLevel == 5 && !mc.player.guoGuan) {
				if (!bossChu) {
					mc.bossManager.create = true;
					bossChu = true;
				}
			} else {
				// Runs before the screen switch, so the next stage is already saved and unlocked
				// when the win screen shows.
				JieSuo(mc);
				mc.canvasIndex = MC.GAME_WIN;
			}
		}
	}

	/**
	 * Takes slot i's death off the HUD count, once.
	 */
	void siWang(MC mc, int i) {
		// create resets si[i] whenever a slot is reused, so a new occupant's death is counted too.
		if (!si[i]) {
			si[i] = true;
			mc.ui.ShengDiShu--;
		}
	}

	/**
	 * 按关卡布置: reads the stage's count from the HUD, places the barrels and, on Level 3, the
	 * object and the first car.
	 */
	public void ZL(MC mc) {
		// Cleared first so that upDate does not call ZL again.
		create = false;
		GuaiShu = mc.ui.ShengDiShu;
		// Zombie mode places nothing here; its enemies come only from chuGuai.
		if (MC.Game_MoShi != MC.MoShi_GuoGuan) {
			return;
		}
		// Two barrels per campaign stage, each at a random ground point and scaled by its foot y.
		for (int n = 0; n < 2; n++) {
			int[] d = diDian();
			create(6, d[0], d[1], 0, 0, suo(d[1]), 0, 0, 0);
		}
		if (MC.Level == 3) {
			// The 3 cars die through siWang and are part of the HUD count, so they are taken out
			// of what chuGuai releases; for example ShengDiShu 12 gives GuaiShu 9.
			GuaiShu -= 3;
			create(7, 640, 220, 0, 0, suo(220), 0, 0, 0);
			che();
		}
	}

	// Nearer (lower) enemies are drawn bigger.
	float suo(int y) {
		// Example: y 220 gives 0.25 + 0.275 = 0.525, and y 430 gives 0.7875.
		return 0.25f + y / 800f;
	}

	/**
	 * A foot point on the ground of the current Level: one of Player's x bands, at least 100 px
	 * below the band's top and above y 430, x within 40..760 so the crosshair reaches it.
	 */
	int[] diDian() {
		// Level 1, and any level not listed in the switch, uses the YiGuan bands.
		int[][] X = Player.YiGuanX, Y = Player.YiGuanY;
		switch (MC.Level) {
		case 2:
			X = Player.ErGuanX;
			Y = Player.ErGuanY;
			break;
		case 3:
			X = Player.SanGuanX;
			Y = Player.SanGuanY;
			break;
		case 4:
			X = Player.SiGuanX;
			Y = Player.SiGuanY;
			break;
		}
		// math_random includes both ends, hence the upper bound length - 1.
		int b = Tools.math_random(random, 0, X.length - 1);
		// Example: for a band with Y {150, 500}, yMax is 430 and y falls in 250..430. For a band
		// with Y {380, 420}, the lower bound is min(480, 420) = 420, so y is 420 and the range
		// never inverts.
		int yMax = Math.min(Y[b][1], 430);
		return new int[] {Tools.math_random(random, Math.max(X[b][0], 40), Math.min(X[b][1], 760)),
				Tools.math_random(random, Math.min(Y[b][0] + 100, yMax), yMax)};
	}

	void che() {
		GeShu++;
		// Cars start at y 330 with x in 320..700 and a fixed scale of 0.8 instead of suo.
		int x = Tools.math_random(random, 320, 700);
		create(8, x, 330, 0, 0, 0.8f, 0, 0, 0);
	}

	/**
	 * Sends out the next enemy. Campaign: Guai1 or Guai2 (Guai_ShouLei too from stage 2) either
	 * rising from behind an obstacle or walking/rolling in from a side to a ground point.
	 * Zombie mode: Guai3 or Guai4 walking towards the player.
	 */
	void chuGuai(MC mc) {
		if (MC.Game_MoShi == MC.MoShi_JiangShi) {
			// Kind 4 or 5 with equal chance, starting at y 291 with scale 0.3 and x in 150..650.
			create(Tools.math_random(random, 4, 5), Tools.math_random(random, 150, 650), 291, 0, 0, 0.3f, 0, 0, 0);
			return;
		}
		// The upper bound is 3 from SmallLevel 2 on and 2 on stage 1, so kind 3 joins only from
		// the second stage.
		int kind = Tools.math_random(random, 1, MC.SmallLevel > 1 ? 3 : 2);
		int[] d = diDian();
		// Levels have 6 to 8 obstacles in the first slots; an empty pick walks in instead.
		ZheDang z = mc.zheDangManager.zhedang[Tools.math_random(random, 0, 9)];
		// Each case has a 1/4 chance, and case 0 without an obstacle falls through to case 1,
		// which gives the left-side entry the extra share.
		switch (Tools.math_random(random, 0, 3)) {
		case 0:
			if (z != null) {
				// Up from behind the obstacle by 40 px, feet kept behind it.
				create(kind, z.x - z.w / 2, z.y - 1, 0, -2, suo(z.y), z.y - 41, 0, Guai.Status_GoUp);
				break;
			}
		case 1:
			// Enters at x -40 moving 5 px per tick with its foot already on d[1], and stops at
			// d[0].
			create(kind, -40, d[1], 5, 0, suo(d[1]), 0, d[0], Guai.Status_GoRight);
			break;
		case 2:
			// Same as case 1, entering from x 840 and moving left.
			create(kind, 840, d[1], -5, 0, suo(d[1]), 0, d[0], Guai.Status_GoLeft);
			break;
		default:
			// Guai_ShouLei cannot roll.
			if (kind == 3) {
				create(kind, 840, d[1], -5, 0, suo(d[1]), 0, d[0], Guai.Status_GoLeft);
			} else {
				// Rolls in from the left at 7 px per tick.
				create(kind, -40, d[1], 7, 0, suo(d[1]), 0, d[0], Guai.Status_RightGunDong);
			}
			break;
		}
	}

	/**
	 * Fills the first free slot. kind 1 Guai1, 2 Guai2, 3 Guai_ShouLei, 4 Guai3, 5 Guai4, 6
	 * barrel (m 1), 7 object (m 2), 8 car (m 3). mubiaoX is where a side entry stops.
	 */
	public void create(int kind, int x, int y, int vx, int vy, float suo, int maxUpY, int mubiaoX,
			int Status) {
		// Linear scan for a free slot; when all 100 slots are taken, nothing is created.
		for (int i = 0; i < guai.length; i++) {
			if (guai[i] == null) {
				// Cleared so that the new occupant's death is counted even if the slot's previous
				// occupant was already counted.
				si[i] = false;
				switch (kind) {
				case 1:
					guai[i] = new Guai1(guai1Go, guai1SheJi, guai1GunDong, guai1Yun, guai1Si, x, y, vx, vy,
							suo, suo, maxUpY, mubiaoX, mubiaoX, -100, 900, 600, Status, vx > 0, 0);
					break;
				case 2:
					// Guai2's sprite is smaller, so it is drawn larger.
					guai[i] = new Guai2(guai2Go, guai2SheJi, guai2GunDong, guai2Yun, guai2Si, x, y, vx, vy,
							suo * 1.5f, suo * 1.5f, maxUpY, mubiaoX, mubiaoX, -100, 900, 600, Status, vx > 0, 0);
					break;
				case 3:
					guai[i] = new Guai_ShouLei(shouLeiGo, shouLeiSheJi, shouLeiYun, shouLeiSi, x, y, vx, vy,
							suo, suo, maxUpY, mubiaoX, mubiaoX, -100, 900, Status, vx > 0, 0);
					break;
				case 4:
				case 5:
					// Zombie HP grows with the stage: 10..30 on 1-1, 150..170 on 2-5.
					int hp = Tools.math_random(random, 10, 30) + 20 * (MC.SmallLevel - 1) + 60 * (MC.Level - 1);
					if (kind == 4) {
						guai[i] = new Guai3(guai3Go, guai3SheJi, guai3Si, x, y, 0, 0.8f, suo, suo, hp);
					} else {
						guai[i] = new Guai4(guai4Go, guai4SheJi, guai4Si, x, y, 0, 0.8f, suo, suo, hp);
					}
					guai[i].SoundT = 100;
					break;
				case 6:
					guai[i] = new Guai_YouTong(youTongGo, youTongSheJi, x, y, suo, suo, 6,
							youTongGo[0].getWidth(), youTongGo[0].getHeight(), 1);
					break;
				case 7:
					guai[i] = new Guai_YouTong(wuTiGo, wuTiGo, x, y, suo, suo, 1,
							wuTiGo[0].getWidth(), wuTiGo[0].getHeight(), 2);
					break;
				case 8:
					guai[i] = new Guai_YouTong(cheGo, cheGo, x, y, suo, suo, 300,
							cheGo[0].getWidth(), cheGo[0].getHeight(), 3);
					break;
				}
				// Leaves the scan at the first free slot, so one call fills at most one slot.
				break;
			}
		}
	}

	/**
	 * Opens the stage after the current one: saved under the key MC.read loads, and open at once
	 * on the stage select screen. Stage 1-4 opens only with activation, as in MC.read.
	 */
	void JieSuo(MC mc) {
		// Example: stage 2-5 gives a 3, b 1. Stage 4-5 gives a 5, which the campaign branch skips
		// because of a <= 4.
		int a = MC.Level, b = MC.SmallLevel + 1;
		if (b > 5) {
			a++;
			b = 1;
		}
		if (MC.Game_MoShi == MC.MoShi_GuoGuan && a <= 4) {
			// The preference is written for every stage, 1-4 included; only the select-screen flag
			// below depends on Cun.jihuo.
			CunChu.setPreference(mc.mid, "xiaoLevel" + a + "_" + b, 1);
			if (a != 1 || b != 4 || Cun.jihuo == 1) {
				boolean[][] JieSuo = {mc.xuanGuan.YiGuanJieSuo, mc.xuanGuan.ErGuanJieSuo,
						mc.xuanGuan.SanGuanJieSuo, mc.xuanGuan.SiGuanJieSuo};
				// Indices are zero-based, so stage 2-1 sets ErGuanJieSuo[0].
				JieSuo[a - 1][b - 1] = true;
			}
		} else if (MC.Game_MoShi == MC.MoShi_JiangShi && a <= 2) {
			// Zombie mode writes under its own ShengHua key prefix, so the two modes' progress
			// never share keys.
			CunChu.setPreference(mc.mid, "ShengHuaxiaoLevel" + a + "_" + b, 1);
			(a == 1 ? mc.jiangShiXuanGuan.YiGuanJieSuo : mc.jiangShiXuanGuan.ErGuanJieSuo)[b - 1] = true;
		}
	}
}
