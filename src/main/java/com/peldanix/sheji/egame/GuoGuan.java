/*
 * Shows the end-of-stage result screen, rates the run once and stores coins and a best rating per
 * stage. The constructor submits Shop.JinQian through EgameSns, loads the bitmaps and parks the
 * two bars just off the 480-high screen. upDate runs once per frame: it counts ticks in
 * ZhuangTaiT, raises ZhuangTai from 0 to 4 and slides the bars in. render shows more figures as
 * ZhuangTai rises. Once ZhuangTai is 4, releasing the button at (500, 310) grants coins and sets
 * up, and upDate then switches mc.canvasIndex to GAME_SHOP five frames later.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;
import cn.game189.sms.SMS;

public class GuoGuan {
	/**
	 * Set by a button release in onTouchEvent. upDate counts ShopT while it is true, then clears
	 * it.
	 */
	boolean up;
	/**
	 * ZhuangTai goes from 0 to 4 as ZhuangTaiT passes 10, 25, 40 and 55. JunHuoKuFi indexes
	 * junHuoKuBitmap: 1 is the pressed image, 0 the normal one.
	 */
	int ZhuangTai, ZhuangTaiT, ShopT, JunHuoKuFi;
	/**
	 * A float, so dividing it by mc.player.MingZhongLv in render keeps the fraction before scaling
	 * to a percentage.
	 */
	float ShaDiShu;
	Bitmap[] junHuoKuBitmap = new Bitmap[2];
	/**
	 * 0 means the stage has not been rated yet. The first release sets it to 1, 2 or 3, and later
	 * releases then skip the coin grant.
	 */
	int PingXing;
	Bitmap BjBitmap, shangBitmap, xiaBitmap, diBitmap, baifenBitmap,
			guanKaGangBitmap, guanKaShuBitmap, winBitmap;
	int shangY, xiaY;

	public GuoGuan() {
		// Submits the coin total with an encrypted copy of its decimal string.
		EgameSns.submitScore(Shop.JinQian,
				EgameSnsUtils.encrypt(Shop.JinQian + ""), "", "");
		PingXing = 0;
		BjBitmap = Tools.createBitmapByStreamJpg("chenggongshibaidi", "Image/");
		shangBitmap = Tools.createBitmapByStreamPng("shang", "Shop/");
		xiaBitmap = Tools.createBitmapByStreamPng("xia", "Shop/");
		diBitmap = Tools.createBitmapByStreamPng("winshibaidi", "Image/");
		baifenBitmap = Tools.createBitmapByStreamPng("baifenhao", "Image/");
		guanKaGangBitmap = Tools.createBitmapByStreamPng("guankagang",
				"Image/");
		guanKaShuBitmap = Tools.createBitmapByStreamPng("guankashu", "Image/");
		winBitmap = Tools.createBitmapByStreamPng("win", "Image/");
		for (int i = 0; i < junHuoKuBitmap.length; i++)
			junHuoKuBitmap[i] = Tools.createBitmapByStreamPng("junhuoku" + i,
					"Image/");
		// The top bar starts fully above the screen, and the bottom bar starts below the 480-pixel
		// bottom edge.
		shangY = -shangBitmap.getHeight();
		xiaY = xiaBitmap.getHeight() + 480;
	}

	public void render(Canvas canvas, Paint paint, MC mc) {
		canvas.drawBitmap(BjBitmap, 0, 0, paint);
		canvas.drawBitmap(shangBitmap, 0, shangY, paint);
		canvas.drawBitmap(xiaBitmap, 0, xiaY, paint);

		// Centres the panel on the 800x480 layout.
		canvas.drawBitmap(diBitmap, (800 - diBitmap.getWidth()) / 2,
				(480 - diBitmap.getHeight()) / 2, paint);

		// Passes one tenth of the digit strip's width as each digit's cell width.
		Tools.DrawNumImage(canvas, guanKaShuBitmap, MC.Level, 370, 140,
				1, guanKaShuBitmap.getWidth() / 10, 14);
		canvas.drawBitmap(guanKaGangBitmap, 405, 140, paint);
		Tools.DrawNumImage(canvas, guanKaShuBitmap, MC.SmallLevel, 400,
				140, 1, guanKaShuBitmap.getWidth() / 10, 14);

		paint.setColor(Color.WHITE);
		// Cases add up: each stage draws what the one before drew, plus one more item. The first
		// line is HP lost, for example PlayerHp1 85 gives 15.
		switch (ZhuangTai) {
		case 0:
			break;
		case 1:
			canvas.drawText("" + (100 - mc.ui.PlayerHp1), 350, 200, paint);

			break;
		case 2:
			canvas.drawText("" + (100 - mc.ui.PlayerHp1), 350, 200, paint);

			// Truncated to int. For example ShaDiShu 30 and MingZhongLv 40 give 0.75 * 100, shown
			// as 75%.
			canvas.drawText("" + (int) (ShaDiShu / mc.player.MingZhongLv * 100)
					+ "%", 350, 240, paint);
			break;
		case 3:
			canvas.drawText("" + (100 - mc.ui.PlayerHp1), 350, 200, paint);

			canvas.drawText("" + (int) (ShaDiShu / mc.player.MingZhongLv * 100)
					+ "%", 350, 240, paint);

			canvas.drawText("" + (int) ShaDiShu, 350, 280, paint);
			break;
		case 4:
			canvas.drawText("" + (100 - mc.ui.PlayerHp1), 350, 200, paint);

			canvas.drawText("" + (int) (ShaDiShu / mc.player.MingZhongLv * 100)
					+ "%", 350, 240, paint);

			canvas.drawText("" + (int) ShaDiShu, 350, 280, paint);
			canvas.drawBitmap(winBitmap, 450, 200, paint);

			break;
		default:
			break;
		}
		// Drawn at every stage, although touches only react at stage 4.
		canvas.drawBitmap(junHuoKuBitmap[JunHuoKuFi], 500, 310, paint);

	}

	public void upDate(MC mc) {
		ZhuangTaiT++;

		// Each sound is tied to one exact tick, so it plays once per screen. All are skipped when
		// yinxiao is off.
		if (mc.sheZhi.yinxiao) {
			if (ZhuangTaiT == 10) {
				Music.player(Music.TanFen);
			}
			if (ZhuangTaiT == 25) {
				Music.player(Music.TanFen);
			}
			if (ZhuangTaiT == 40) {
				Music.player(Music.TanFen);
			}
			if (ZhuangTaiT == 55) {
				Music.player(Music.Win);
			}
		}
		// Later checks overwrite earlier ones, so the highest threshold reached wins. For example
		// tick 30 passes 10 and 25 and gives ZhuangTai 2.
		if (ZhuangTaiT >= 10) {
			ZhuangTai = 1;
		}
		if (ZhuangTaiT >= 25) {
			ZhuangTai = 2;
		}
		if (ZhuangTaiT >= 40) {
			ZhuangTai = 3;
		}

		if (ZhuangTaiT >= 55) {
			ZhuangTai = 4;
		}

		// The bars move 7 and 18 pixels per frame and are clamped at their resting spots. For
		// example a 70-pixel top bar reaches 0 after 10 frames.
		shangY += 7;
		xiaY -= 18;

		if (shangY >= 0) {
			shangY = 0;
		}
		if (xiaY <= 480 - xiaBitmap.getHeight()) {
			xiaY = 480 - xiaBitmap.getHeight();
		}

		// Waits five frames after the release before leaving. For Level 1, SmallLevel 3 with
		// Cun.jihuo not 1, no switch happens, but up and ShopT are reset anyway, so the screen
		// stays.
		if (up) {
			ShopT++;
			if (ShopT >= 5) {

				if (MC.Level == 1) {
					if (MC.SmallLevel == 3) {
						if (Cun.jihuo == 1) {
							mc.canvasIndex = MC.GAME_SHOP;
						}
					} else {
						mc.canvasIndex = MC.GAME_SHOP;
					}
				} else {
					mc.canvasIndex = MC.GAME_SHOP;
				}
				up = false;
				ShopT = 0;
			}
		}
	}

	public void onTouchEvent(MotionEvent event, MC mc) {
		// Scales raw touch coordinates by MC.KF_SW/MID.SJ_SW and MC.KF_SH/MID.SJ_SH, so the hit
		// tests match the positions used in render.
		float x = event.getX(), y = event.getY();
		x = (MC.KF_SW * x) / MID.SJ_SW;
		y = (MC.KF_SH * y) / MID.SJ_SH;

		// Touches are ignored until tick 55 has set ZhuangTai to 4.
		if (ZhuangTai == 4) {

			// Hit tests use the bounds of junHuoKuBitmap[0] at the same spot where render draws
			// it.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				if (Tools.Button((int) x, (int) y, 500, 310,
						junHuoKuBitmap[0])) {
					JunHuoKuFi = 1;
					if (mc.sheZhi.yinxiao) {
						Music1.player(Music1.AnNiu);
					}
				}
			if (event.getAction() == MotionEvent.ACTION_UP)
				if (Tools.Button((int) x, (int) y, 500, 310,
						junHuoKuBitmap[0])) {
					// Starts the countdown in upDate. This is set before the rating code, so the
					// switch happens even when the stage was already rated.
					up = true;
					JunHuoKuFi = 0;
					// Only Level 1, SmallLevel 3 is handled here. Every other stage relies on the
					// delayed switch in upDate.
					if (MC.Level == 1) {
						if (MC.SmallLevel == 3) {
							if (Cun.jihuo == 0) {
								// Level 1, stage 3 without activation starts the SMS.checkFee
								// flow. Activated players go straight to GAME_SHOP.
								SMS.checkFee(
										mc.shop.激活,

										mc.mid,
										mc.shop,
										"FEE_CODE_PLACEHOLDER",
										"开通后续关卡，更多精彩等你挑战，计费成功免费获得3000金币，点击确定将会发送一条4元短信 (不含通信费)",
										"发送成功!已成功激活!", false);
							} else {
								// Switches at once. upDate will also set GAME_SHOP again when its
								// countdown ends.
								mc.canvasIndex = MC.GAME_SHOP;
							}
						}

					}

					// Rating depends on HP lost. 0 to 10 gives 3 and 500 coins, 11 to 50 gives 2
					// and 300 coins, and anything more gives 1 and 100 coins. Only the first
					// release rates the stage and pays.
					if (PingXing == 0)
					if (100 - mc.ui.PlayerHp1 <= 10) {
						// Example: PlayerHp1 92 means 8 HP lost, so this branch gives a rating of
						// 3. PlayerHp1 60 means 40 lost, which falls in the next branch. Each
						// branch saves the money right after adding it.
						PingXing = 3;
						Shop.JinQian += 500;
						Tools.SaveMoney(mc);
					} else if (100 - mc.ui.PlayerHp1 > 10
							&& 100 - mc.ui.PlayerHp1 <= 50) {
						PingXing = 2;
						Shop.JinQian += 300;
						Tools.SaveMoney(mc);
					} else {
						PingXing = 1;
						Shop.JinQian += 100;
						Tools.SaveMoney(mc);
					}

					// Stores the rating only when it beats the stored one, under a preference key
					// that matches the field name. For example yi_er 2 with a new rating of 3
					// becomes 3, while a new rating of 1 leaves it at 2. Here only Levels 1 to 4
					// and SmallLevel 1 to 5 are saved.
					if (MC.Game_MoShi == MC.MoShi_GuoGuan) {
						if (MC.Level == 1) {
							if (MC.SmallLevel == 1
									&& Cun.yi_yi < PingXing) {
								Cun.yi_yi = PingXing;
								CunChu.setPreference(mc.mid, "yi_yi",
										Cun.yi_yi);
							}
							if (MC.SmallLevel == 2
									&& Cun.yi_er < PingXing) {
								Cun.yi_er = PingXing;
								CunChu.setPreference(mc.mid, "yi_er",
										Cun.yi_er);
							}
							if (MC.SmallLevel == 3
									&& Cun.yi_san < PingXing) {
								Cun.yi_san = PingXing;
								CunChu.setPreference(mc.mid, "yi_san",
										Cun.yi_san);
							}
							if (MC.SmallLevel == 4
									&& Cun.yi_si < PingXing) {
								Cun.yi_si = PingXing;
								CunChu.setPreference(mc.mid, "yi_si",
										Cun.yi_si);
							}
							if (MC.SmallLevel == 5
									&& Cun.yi_wu < PingXing) {
								Cun.yi_wu = PingXing;
								CunChu.setPreference(mc.mid, "yi_wu",
										Cun.yi_wu);
							}
						} else if (MC.Level == 2) {
							if (MC.SmallLevel == 1
									&& Cun.er_yi < PingXing) {
								Cun.er_yi = PingXing;
								CunChu.setPreference(mc.mid, "er_yi",
										Cun.er_yi);
							}
							if (MC.SmallLevel == 2
									&& Cun.er_er < PingXing) {
								Cun.er_er = PingXing;
								CunChu.setPreference(mc.mid, "er_er",
										Cun.er_er);
							}
							if (MC.SmallLevel == 3
									&& Cun.er_san < PingXing) {
								Cun.er_san = PingXing;
								CunChu.setPreference(mc.mid,
										"er_san", Cun.er_san);
							}
							if (MC.SmallLevel == 4
									&& Cun.er_si < PingXing) {
								Cun.er_si = PingXing;
								CunChu.setPreference(mc.mid, "er_si",
										Cun.er_si);
							}
							if (MC.SmallLevel == 5
									&& Cun.er_wu < PingXing) {
								Cun.er_wu = PingXing;
								CunChu.setPreference(mc.mid, "er_wu",
										Cun.er_wu);
							}
						} else if (MC.Level == 3) {
							if (MC.SmallLevel == 1
									&& Cun.san_yi < PingXing) {
								Cun.san_yi = PingXing;
								CunChu.setPreference(mc.mid,
										"san_yi", Cun.san_yi);
							}
							if (MC.SmallLevel == 2
									&& Cun.san_er < PingXing) {
								Cun.san_er = PingXing;
								CunChu.setPreference(mc.mid,
										"san_er", Cun.san_er);
							}
							if (MC.SmallLevel == 3
									&& Cun.san_san < PingXing) {
								Cun.san_san = PingXing;
								CunChu.setPreference(mc.mid,
										"san_san", Cun.san_san);
							}
							if (MC.SmallLevel == 4
									&& Cun.san_si < PingXing) {
								Cun.san_si = PingXing;
								CunChu.setPreference(mc.mid,
										"san_si", Cun.san_si);
							}
							if (MC.SmallLevel == 5
									&& Cun.san_wu < PingXing) {
								Cun.san_wu = PingXing;
								CunChu.setPreference(mc.mid,
										"san_wu", Cun.san_wu);
							}
						} else if (MC.Level == 4) {
							if (MC.SmallLevel == 1
									&& Cun.si_yi < PingXing) {
								Cun.si_yi = PingXing;
								CunChu.setPreference(mc.mid,
										"si_yi", Cun.si_yi);
							}
							if (MC.SmallLevel == 2
									&& Cun.si_er < PingXing) {
								Cun.si_er = PingXing;
								CunChu.setPreference(mc.mid,
										"si_er", Cun.si_er);
							}
							if (MC.SmallLevel == 3
									&& Cun.si_san < PingXing) {
								Cun.si_san = PingXing;
								CunChu.setPreference(mc.mid,
										"si_san", Cun.si_san);
							}
							if (MC.SmallLevel == 4
									&& Cun.si_si < PingXing) {
								Cun.si_si = PingXing;
								CunChu.setPreference(mc.mid,
										"si_si", Cun.si_si);
							}
							if (MC.SmallLevel == 5
									&& Cun.si_wu < PingXing) {
								Cun.si_wu = PingXing;
								CunChu.setPreference(mc.mid,
										"si_wu", Cun.si_wu);
							}
						}

					} else if (MC.Game_MoShi == MC.MoShi_JiangShi) {
						if (MC.Level == 1) {
							if (MC.SmallLevel == 1
									&& Cun.ShengHuayi_yi < PingXing) {
								Cun.ShengHuayi_yi = PingXing;
								CunChu.setPreference(mc.mid,
										"ShengHuayi_yi",
										Cun.ShengHuayi_yi);
							}
							if (MC.SmallLevel == 2
									&& Cun.ShengHuayi_er < PingXing) {
								Cun.ShengHuayi_er = PingXing;
								CunChu.setPreference(mc.mid,
										"ShengHuayi_er",
										Cun.ShengHuayi_er);
							}
							if (MC.SmallLevel == 3
									&& Cun.ShengHuayi_san < PingXing) {
								Cun.ShengHuayi_san = PingXing;
								CunChu.setPreference(mc.mid,
										"ShengHuayi_san",
										Cun.ShengHuayi_san);
							}
							if (MC.SmallLevel == 4
									&& Cun.ShengHuayi_si < PingXing) {
								Cun.ShengHuayi_si = PingXing;
								CunChu.setPreference(mc.mid,
										"ShengHuayi_si", Cun.ShengHuayi_si);
							}
							if (MC.SmallLevel == 5
									&& Cun.ShengHuayi_wu < PingXing) {
								Cun.ShengHuayi_wu = PingXing;
								CunChu.setPreference(mc.mid,
										"ShengHuayi_wu", Cun.ShengHuayi_wu);
							}
						} else if (MC.Level == 2) {
							if (MC.SmallLevel == 1
									&& Cun.ShengHuaer_yi < PingXing) {
								Cun.ShengHuaer_yi = PingXing;
								CunChu.setPreference(mc.mid,
										"ShengHuaer_yi",
										Cun.ShengHuaer_yi);
							}
							if (MC.SmallLevel == 2
									&& Cun.ShengHuaer_er < PingXing) {
								Cun.ShengHuaer_er = PingXing;
								CunChu.setPreference(mc.mid,
										"ShengHuaer_er",
										Cun.ShengHuaer_er);
							}
							if (MC.SmallLevel == 3
									&& Cun.ShengHuaer_san < PingXing) {
								Cun.ShengHuaer_san = PingXing;
								CunChu.setPreference(mc.mid,
										"ShengHuaer_san",
										Cun.ShengHuaer_san);
							}
							if (MC.SmallLevel == 4
									&& Cun.ShengHuaer_si < PingXing) {
								Cun.ShengHuaer_si = PingXing;
								CunChu.setPreference(mc.mid,
										"ShengHuaer_si", Cun.ShengHuaer_si);
							}
							if (MC.SmallLevel == 5
									&& Cun.ShengHuaer_wu < PingXing) {
								Cun.ShengHuaer_wu = PingXing;
								CunChu.setPreference(mc.mid,
										"ShengHuaer_wu", Cun.ShengHuaer_wu);
							}
						}
					}

				}
			if (event.getAction() == MotionEvent.ACTION_MOVE)
				if (!Tools.Button((int) x, (int) y, 500, 310,
						junHuoKuBitmap[0])) {
					// A move off the button drops the pressed image. A move inside keeps it.
					JunHuoKuFi = 0;
				}
		}

	}
}
