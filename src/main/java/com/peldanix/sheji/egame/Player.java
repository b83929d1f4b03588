/*
 * Runs the player side of a touch-screen shooter: two weapons (Status ShouQiang or JiQiang), each
 * with its own view mode, magazine and reserve ammo, driven by seven on-screen key zones. penDown,
 * penMove, evenMove and penUp read the shared MC.touched, MC.tx and MC.ty arrays; they set
 * key_index, the drag offsets and zhuangtai, and they apply single-shot damage. upDate advances
 * one tick of the zhuangtai state machine (PingChang idle, SheJi firing, HuanZiDan and HuanDanHou
 * reloading), applies held-fire damage and runs the boss death sequence flagged by create. render
 * then draws the crosshair, the weapon and the keys from that same state. Ammo comes from Shop's
 * static tables and is written back to them on reload.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class Player {
	/**
	 * Number of key zones; sizes key_index, im_Evd and every loop over the keys. Zones 0 and 1
	 * share one rectangle and act as the drag area; zones 2 to 6 are buttons.
	 */
	public final int PenMax = 7;
	
	protected Bitmap zhunXingBitmap;
	/**
	 * One row per key, with column 0 for released and column 1 for pressed; render picks the
	 * column with key_index for keys 2 to 6.
	 */
	protected Bitmap[][] im_Evd = new Bitmap[PenMax][2];
	/**
	 * Indexed by the equipped machine-gun number; BitmapInit fills only the equipped slot, so any
	 * other index holds null.
	 */
	Bitmap[] JiQiangBitmaps = new Bitmap[9];
	Bitmap[] JiQiangGjBitmaps = new Bitmap[3];
	Bitmap[] ShouQiangBitmaps = new Bitmap[3];
	Bitmap[] ShouQiangGjBitmaps = new Bitmap[3];
	Bitmap[] JiQiangDiYiRenBitmaps = new Bitmap[9];
	Bitmap ShouQiangDiYiRenBitmaps;
	Bitmap huanZiDanBitmaps;
	/**
	 * Frame order for the firing animation; GjFi indexes it, and its length of 3 sets how many
	 * ticks one firing cycle lasts.
	 */
	int[] GjFs;
	/**
	 * Also selects which view field is consulted: ShouQiangShiJiao for 0 and JiQiangShiJiao for 1.
	 */
	protected int Status;//0手枪1机枪
	/**
	 * True while the drag finger (pointTu) is down; evenMove only moves the gun and crosshair
	 * while it holds.
	 */
	public boolean isPenDown;
	/**
	 * 1 while a key zone is pressed and 0 otherwise; key 1 follows the drag finger rather than its
	 * own zone.
	 */
	public int[] key_index = new int[PenMax];
	boolean guoGuan = false;
	/**
	 * Width and height of each key's hit rectangle, in the same order as keyDate and ChaZhi.
	 */
	public static int[][] key_width =
			{{600, 480},
			{600, 480},
			{47, 46},
			{45, 47},
			{47, 48},
			{70, 70},
			{50, 48}, };
	/**
	 * Where each key image is drawn; rows 0 and 1 are the full-area drag zone at the origin.
	 */
	public static int[][] keyDate =
			{{0,0},
			{0,0},
			{673, 253},
			{588, 288},
			{565, 367},
			{655, 337},
			{452, 371},};
	/**
	 * Added to keyDate to get the hit rectangle's corner, e.g. key 2 is hit inside (673+18,
	 * 253+22) = (691, 275), 47 wide and 46 high.
	 */
	public static int[][] ChaZhi =
			{{0, 0},
			{0, 0},
			{18, 22},
			{24, 20},
			{26, 22},
			{30, 26},
			{24, 18}, };
	/**
	 * Index into MC.tx and MC.ty of the finger that pressed the drag zone; evenMove reads only
	 * this finger.
	 */
	public int pointTu;
	
	/**
	 * DiYi and JiQiang are the two values of the ShiJiao view fields, and JiQiang equals the
	 * machine-gun Status; HuanZiDan and HuanDanHou are zhuangtai values next to PingChang and
	 * SheJi.
	 */
	public static final int DiYi = 0, JiQiang = 1, HuanZiDan = 2, HuanDanHou = 3;
	public static final int SheJi = 1;
	public static final int ShouQiang = 0, YouQiang = 1;
	/**
	 * Moves PingChang to SheJi on a fire press, back to PingChang when the firing animation ends,
	 * and PingChang to HuanZiDan to HuanDanHou to PingChang on reload.
	 */
	int zhuangtai; // 状态
	public static final int PingChang = 0;
	int ZhuanZhuangTai;
	
	/**
	 * Nine [x, y] offset pairs, the same count as the machine-gun image slots.
	 */
	public static int[][] YouQiangZiDanZuoBiao = {
			
			{ -170, 0 },
			{ -247, -50 },
			{ -195, -30 },
			{ -243, -50 },
			{ -224, -20 },
			{ -240, -50 },
			{ -197, -30 },
			{ -214, 0 },
			{ -230, 0 }, };
	
	public static int[][] DiYiZiDanZuoBiao = {
			
			{ 20, 20 },
			{ 30, 30 },
			{ 30, 40 },
			{ 30, 30 },
			{ 30, 55 },
			{ 30, 60 },
			{ 30, 60 },
			{ 50, 60 },
			{ 30, 30 }, };
	
	/**
	 * Each row is a [start, end] range; the X and Y tables of one name have equal row counts, so
	 * row k of both can be read together.
	 */
	public static int[][] YiGuanX = { { 0, 267 }, { 267, 350 }, { 350, 450 }, { 475, 800 }, };
	public static int[][] YiGuanY = {
			
			{ 40, 480 },
			{ 100, 480 },
			{ 135, 480 },
			{ 215, 480 }, };
	public static int[][] ErGuanX = { { 0, 205 }, { 205, 420 }, { 420, 800 }, };
	public static int[][] ErGuanY = {
			
			{ 30, 480 },
			{ 220, 480 },
			{ 90, 480 }, };
	public static int[][] SanGuanX = { { 0, 160 }, { 160, 260 }, { 260, 800 }, };
	public static int[][] SanGuanY = {
			
			{ 45, 480 },
			{ 150, 480 },
			{ 90, 480 }, };
	public static int[][] SiGuanX = { { 110, 266 }, { 0, 370 }, { 438, 642 }, { 642, 800 } };
	public static int[][] SiGuanY = {
			
			{ 26, 175 },
			{ 405, 480 },
			{ 25, 480 },
			{ 105, 480 }, };
	
	/**
	 * Anchor offsets passed to Tools.SuoFang for the first-person machine-gun image, indexed by
	 * the equipped machine gun; nine rows match JiQiangDiYiRenBitmaps.
	 */
	public static int[][] dian = {
			
			{ 67, 18 },
			{ 50, 20 },
			{ 90, 14 },
			{ 80, 2 },
			{ 86, 20 },
			{ 86, 20 },
			{ 86, 62 },
			{ 93, 114 },
			{ 67, 17 }, };
	
	/**
	 * Cooldown for machine gun 7: set on its shot, counted up in upDate, and it blocks the next
	 * shot until JuJiT reaches 30 ticks.
	 */
	boolean JuJiDown;
	int JuJiT;
	/**
	 * Set when any boss's hp reaches 0 or less; upDate then runs createT through the explosion
	 * sequence and sets guoGuan at 30.
	 */
	boolean create = false;
	int createT = 0;
	Random random = new Random();
	/**
	 * LeiVy is chosen from crosshair height and LeiVx is derived from it in penDown before a bomb
	 * is created; MingZhongLv rises once per round spent.
	 */
	float LeiVx, LeiVy = -10, MingZhongLv = 0;
	boolean HuanDan = false;
	/**
	 * SuoFang is the first-person image scale, which pulses between about 0.9 and 1 per shot;
	 * jiaodu is the gun sprite's rotation in degrees; hd is the raw aim angle in radians.
	 */
	float SuoFang = 0.9f, jiaodu, hd;
	
	/**
	 * Both start at 1 (JiQiang view); key 6 toggles the one for the current Status between JiQiang
	 * and DiYi.
	 */
	protected int ShouQiangShiJiao = 1;
	protected int JiQiangShiJiao = 1;
	/**
	 * Crosshair scale; while firing in JiQiang view it steps by 0.1 per tick and drops back to 0.8
	 * once it reaches 1.
	 */
	float ZhunSuo = 0.8f;
	/**
	 * Crosshair base position; the drawn and tested point is always this plus zhunxingvx and
	 * zhunxingvy.
	 */
	int zhunxinghuaX = 250, zhunxinghuaY = 320;
	/**
	 * Gun sprite base position, drawn at (huaX + vx, huaY + 20 + vy).
	 */
	int huaX = 400, huaY = 500;
	/**
	 * Current index into GjFs during the firing animation, reset to 0 when firing stops.
	 */
	int GjFi;
	/**
	 * First-person firing phase: 0 idle, 1 image growing, 2 image shrinking.
	 */
	int DiYiM;
	/**
	 * Step of the first-person reload spinner, 0 to 7; render draws HuanDanM + 1 copies, and
	 * HuanDanT counts the two ticks per step.
	 */
	int HuanDanM;
	int HuanDanT;
	/**
	 * Ticks spent in HuanDanHou; the gun starts rising only after 20.
	 */
	int zhuangtaiT;
	/**
	 * Rounds in the magazine, carried reserve, and magazine capacity; the pistol triple below
	 * works the same way.
	 */
	int JiQiangZiDanShu, JiQiangXieDai, JiQiangYiSuoZiDan;
	int ShouQiangZiDanShu, ShouQiangXieDai, ShouQiangYiSuoZiDan;
	/**
	 * Loads images, then starts each weapon with a full magazine (capacity) and the reserve stored
	 * in Shop for the equipped weapon.
	 */
	public Player(MC mc) {
		BitmapInit(mc);
		// Shop.JiQiangZiDan gives both the starting magazine and the capacity, so the magazine
		// starts full.
		JiQiangZiDanShu = Shop.JiQiangZiDan[mc.shop.ZhuangBeiJiQiang];
		JiQiangXieDai = Shop.JiQiangZiDanShu[mc.shop.ZhuangBeiJiQiang];
		JiQiangYiSuoZiDan = Shop.JiQiangZiDan[mc.shop.ZhuangBeiJiQiang];
		ShouQiangZiDanShu = Shop.ShouQiangZiDan[mc.shop.ZhuangBeiShouQiang];
		ShouQiangXieDai = Shop.ShouQiangZiDanShu[mc.shop.ZhuangBeiShouQiang];
		ShouQiangYiSuoZiDan = Shop.ShouQiangZiDan[mc.shop.ZhuangBeiShouQiang];
		// Key and weapon drawing starts fully opaque.
		pentAlph = 255;
	}
	
	/**
	 * Loads every image the player draws; reads mc.shop only to pick the equipped weapon and
	 * grenade images.
	 */
	public void BitmapInit(MC mc) {
		// Firing plays frames 0, 1, 2 of the Gj images in order.
		int GjFs[] = { 0, 1, 2, };
		this.GjFs = GjFs;
		zhunXingBitmap = Tools.createBitmapByStreamPng("zhunxing", "Image/");
		// Rows 0 to 6 match keys: 2 reload, 3 weapon switch, 4 grenade, 5 fire, 6 view toggle.
		im_Evd[0][0] = Tools.createBitmapByStreamPng("jiqianghuan", "Image/");
		im_Evd[1][0] = Tools.createBitmapByStreamPng("jiqianghuan", "Image/");
		im_Evd[1][1] = Tools.createBitmapByStreamPng("jiqianghuan2", "Image/");
		im_Evd[2][0] = Tools.createBitmapByStreamPng("shangdan", "Image/");
		im_Evd[2][1] = Tools.createBitmapByStreamPng("shangdan2", "Image/");
		im_Evd[3][0] = Tools.createBitmapByStreamPng("shouqianghuan", "Image/");
		im_Evd[3][1] = Tools
				.createBitmapByStreamPng("shouqianghuan2", "Image/");
		// ZhuangBeiLei chooses which image pair key 4 shows: value 0 picks one pair and value 1
		// the other.
		if (mc.shop.ZhuangBeiLei == 0) {
			im_Evd[4][0] = Tools.createBitmapByStreamPng("shoulei", "Image/");
			im_Evd[4][1] = Tools.createBitmapByStreamPng("shoulei2", "Image/");
		} else if (mc.shop.ZhuangBeiLei == 1) {
			im_Evd[4][0] = Tools.createBitmapByStreamPng("shanguang", "Image/");
			im_Evd[4][1] = Tools.createBitmapByStreamPng("shanguang1", "Image/");
		}
		im_Evd[5][0] = Tools.createBitmapByStreamPng("sheji", "Image/");
		im_Evd[5][1] = Tools.createBitmapByStreamPng("sheji2", "Image/");
		im_Evd[6][0] = Tools.createBitmapByStreamPng("qiehuan1", "Image/");
		im_Evd[6][1] = Tools.createBitmapByStreamPng("qiehuan2", "Image/");
		// The idle image uses the same file name as Gj frame 0 loaded just below.
		JiQiangBitmaps[mc.shop.ZhuangBeiJiQiang] = Tools
				.createBitmapByStreamPng("playjiqiang" + mc.shop.ZhuangBeiJiQiang + "_0",
						"Image/");
		for (int i = 0; i < JiQiangGjBitmaps.length; i++) {
			JiQiangGjBitmaps[i] = Tools.createBitmapByStreamPng(
					"playjiqiang" + mc.shop.ZhuangBeiJiQiang + "_" + i, "Image/");
		}
		ShouQiangBitmaps[mc.shop.ZhuangBeiShouQiang] = Tools
				.createBitmapByStreamPng("playshouqiang" + mc.shop.ZhuangBeiShouQiang + "_0",
						"Image/");
		for (int i = 0; i < ShouQiangGjBitmaps.length; i++) {
			ShouQiangGjBitmaps[i] = Tools.createBitmapByStreamPng(
					"playshouqiang" + mc.shop.ZhuangBeiShouQiang + "_" + i, "Image/");
		}
		// Like JiQiangBitmaps, only the equipped weapon's slot is filled.
		JiQiangDiYiRenBitmaps[mc.shop.ZhuangBeiJiQiang] = Tools
				.createBitmapByStreamPng("diyirencheng" + mc.shop.ZhuangBeiJiQiang, "Image/");
		ShouQiangDiYiRenBitmaps = Tools.createBitmapByStreamPng(
				"diyirenshouqiang", "Image/");
		huanZiDanBitmaps = Tools.createBitmapByStreamPng("huanzidan0",
				"Image/");
	}
	
	/**
	 * Drag offset of the gun from its base, recomputed in evenMove and folded into huaX and huaY
	 * in penUp.
	 */
	int vy, vx;
	/**
	 * Where the drag finger first landed; offsets are measured from here.
	 */
	int downX, downY;
	
	/**
	 * Draws in fixed layers: crosshair (i 0), weapon (i 1), then key buttons (i 2 to 6), and
	 * finally the reload spinner at full opacity.
	 */
	public void render(Canvas g, Paint paint, MC mc) {
		// pentAlph applies to the crosshair, the weapon and the keys, and is reset to 255 before
		// the spinner.
		paint.setAlpha(pentAlph);
		for (int i = 0; i < PenMax; i++) {
			// Only JiQiang view shows the crosshair, and it is hidden during both reload states;
			// DiYi view draws its own image at the crosshair point instead.
			if (i < 1) {
				if (this.Status == ShouQiang) {
					if(ShouQiangShiJiao==JiQiang)
					if (this.zhuangtai != HuanZiDan
							&& this.zhuangtai != HuanDanHou)
						Tools.suoBitmap(this.zhunXingBitmap, this.zhunxinghuaX
								+ zhunxingvx, this.zhunxinghuaY + zhunxingvy,
								this.ZhunSuo, this.ZhunSuo, g, paint);
				} else if (this.Status == JiQiang) {
					if(JiQiangShiJiao==JiQiang)
					if (this.zhuangtai != HuanZiDan
							&& this.zhuangtai != HuanDanHou)
						Tools.suoBitmap(this.zhunXingBitmap, this.zhunxinghuaX
								+ zhunxingvx, this.zhunxinghuaY + zhunxingvy,
								this.ZhunSuo, this.ZhunSuo, g, paint);
				}
			} else {
				// The weapon layer: in SheJi it draws a firing frame, and in PingChang or either
				// reload state it draws the idle gun.
				if (i == 1) {
					if (this.Status == ShouQiang) {
						// A state outside these three can only be SheJi, so the inner test picks
						// the firing images.
						if (zhuangtai != PingChang
								&& zhuangtai != HuanZiDan
								&& zhuangtai != HuanDanHou) {
							if (zhuangtai == SheJi) {
								if (this.ShouQiangShiJiao == JiQiang) {
									// The pistol firing frame is drawn with angle 0, while the
									// machine-gun frame below uses jiaodu.
									Tools.suozuoxiaBitmap(
											ShouQiangGjBitmaps[this.GjFs[this.GjFi]],
											huaX + vx, huaY + 20 + vy, 1, 1,
											0, g, paint);
								} else if (this.ShouQiangShiJiao == DiYi) {
									// First-person pistol image anchored by (66, 0) and scaled by
									// the pulsing SuoFang.
									Tools
											.SuoFang(
													ShouQiangDiYiRenBitmaps,
													this.zhunxinghuaX + zhunxingvx,
													this.zhunxinghuaY + zhunxingvy,
													66,
													0, SuoFang, g,
													paint);
								}
							}
						} else if (this.ShouQiangShiJiao == JiQiang) {
							// The idle gun is rotated by jiaodu, so the reload tilt and the aim
							// angle both show here.
							Tools.suozuoxiaBitmap(
									ShouQiangBitmaps[mc.shop.ZhuangBeiShouQiang],
									this.huaX + vx, this.huaY + 20 + vy, 1,
									1, jiaodu, g, paint);
						} else if (this.ShouQiangShiJiao == DiYi) {
							// The idle first-person image uses a fixed scale of 0.9, the rest
							// value of SuoFang.
							Tools.SuoFang(ShouQiangDiYiRenBitmaps,
									this.zhunxinghuaX + zhunxingvx,
									this.zhunxinghuaY + zhunxingvy, 66, 0,
									0.9f, g, paint);
						}
					}
					// Same layout as the pistol branch, except that firing frames rotate by jiaodu
					// and the anchor comes from dian.
					if (this.Status == JiQiang) {
						if (zhuangtai != PingChang
								&& zhuangtai != HuanZiDan
								&& zhuangtai != HuanDanHou) {
							if (zhuangtai == SheJi) {
								if (this.JiQiangShiJiao == JiQiang) {
									Tools.suozuoxiaBitmap(
											JiQiangGjBitmaps[this.GjFs[this.GjFi]],
											huaX + vx, huaY + 20 + vy, 1, 1,
											jiaodu, g, paint);
								} else if (this.JiQiangShiJiao == DiYi) {
									Tools
											.SuoFang(
													JiQiangDiYiRenBitmaps[mc.shop.ZhuangBeiJiQiang],
													this.zhunxinghuaX + zhunxingvx,
													this.zhunxinghuaY + zhunxingvy,
													dian[mc.shop.ZhuangBeiJiQiang][0], dian[mc.shop.ZhuangBeiJiQiang][1], SuoFang, g,
													paint);
								}
							}
						} else if (this.JiQiangShiJiao == JiQiang) {
							Tools.suozuoxiaBitmap(
									JiQiangBitmaps[mc.shop.ZhuangBeiJiQiang],
									this.huaX + vx, this.huaY + 20 + vy, 1,
									1, jiaodu, g, paint);
						} else if (this.JiQiangShiJiao == DiYi) {
							Tools.SuoFang(
									JiQiangDiYiRenBitmaps[mc.shop.ZhuangBeiJiQiang],
									this.zhunxinghuaX + zhunxingvx,
									this.zhunxinghuaY + zhunxingvy,
									dian[mc.shop.ZhuangBeiJiQiang][0], dian[mc.shop.ZhuangBeiJiQiang][1], 0.9f, g, paint);
						}
					}
				} else {
					// Button image for keys 2 to 6, with column 0 or 1 taken from key_index.
					g.drawBitmap(this.im_Evd[i][this.key_index[i]],
							keyDate[i][0], keyDate[i][1], paint);
				}
			}
		}
		paint.setAlpha(255);
		// Spinner of HuanDanM + 1 copies rotated in 45-degree steps about (400, 240); e.g.
		// HuanDanM 2 draws three copies at 0, 45 and 90 degrees.
		if (this.HuanDan) {
			switch (this.HuanDanM) {
			case 0:
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 0, paint);
				break;
			case 1:
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 0, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 45, paint);
				break;
			case 2:
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 0, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 45, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 90, paint);
				break;
			case 3:
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 0, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 45, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 90, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 135, paint);
				break;
			case 4:
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 0, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 45, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 90, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 135, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 180, paint);
				break;
			case 5:
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 0, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 45, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 90, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 135, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 180, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 225, paint);
				break;
			case 6:
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 0, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 45, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 90, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 135, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 180, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 225, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 270, paint);
				break;
			case 7:
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 0, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 45, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 90, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 135, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 180, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 225, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 270, paint);
				Tools.paintMBitmap(g, huanZiDanBitmaps, 400, 240, 315, paint);
				break;
			}
		}
	}

	/**
	 * Alpha set on the paint for the crosshair, weapon and key layers.
	 */
	protected int pentAlph;
	
	/**
	 * Drag start for the crosshair; penDown sets it to the same point as downX and downY.
	 */
	int zhunxingdownX;
	int zhunxingdownY;
	
	/**
	 * Crosshair drag offset, equal to vx and vy while dragging, folded into the base on release of
	 * key 0.
	 */
	int zhunxingvx;
	int zhunxingvy;
	
	/**
	 * One game tick: aim angle, cooldowns, the zhuangtai state machine with its per-tick damage
	 * and animation, and the boss death sequence.
	 */
	public void upDate(MC mc) {
		// Recomputed only while the drag area is held and JiQiangShiJiao is JiQiang, whatever
		// Status is; frozen during HuanDanHou so the reload tilt is kept.
		if (JiQiangShiJiao == JiQiang&&(key_index[0] == 1 || key_index[1] == 1)) {
			if (zhuangtai != HuanDanHou) {
				hd = (float) Math
						.atan2(
								huaX + vx - (zhunxinghuaX + zhunxingvx),
								zhunxinghuaY + zhunxingvy - (huaY + vy));
				// With the gun at (400, 500) and the crosshair at (250, 320), atan2(150, -180) is
				// about 140.2 degrees, so jiaodu is about 0.2, i.e. upright.
				jiaodu = (float) (hd * 180 / Math.PI) - 140;
			}
		}
		// After a shot of machine gun 7 this counts 30 ticks, then clears JuJiDown so penDown
		// accepts another shot.
		if (JuJiDown) {
			JuJiT++;
			if (JuJiT >= 30) {
				JuJiDown = false;
				JuJiT = 0;
			}
		}
		// Only SheJi does damage here; the other states reset SheJiT so the next firing starts its
		// sound cycle from 0.
		switch (this.zhuangtai) {
		case PingChang:
			SheJiT = 0;
			break;
		case SheJi:
			// Held fire with the machine gun, for any weapon other than 7, damages one target per
			// tick here. A single press only sets SheJi in penDown. Obstacles flagged by
			// pengZheDang block the whole check.
			if (down && key_index[5] == 1 && Status == JiQiang && mc.shop.ZhuangBeiJiQiang != 7) {
				if(!mc.zheDangManager.pengZheDang){
					for (int j = 0; j < mc.guaiManager.guai.length; j++) {
						if (mc.guaiManager.guai[j] != null) {
							if (mc.guaiManager.guai[j].Status != Guai.Status_SiWang) {
								if(mc.guaiManager.guai[j].m!=1&&mc.guaiManager.guai[j].m!=2){
									// The 10 by 10 box centred on the crosshair is tested against
									// the target's body rectangle, corner (x - rectX*suoX, y -
									// rectY*suoY) and size scaled by suoX and suoY.
									if (Tools.peng(zhunxinghuaX + zhunxingvx - 5,
											zhunxinghuaY + zhunxingvy - 5, 10,
											10, (int) mc.guaiManager.guai[j].x
													- (int) (mc.guaiManager.guai[j].rectX
															* mc.guaiManager.guai[j].suoX),
													(int) mc.guaiManager.guai[j].y
															- (int) (mc.guaiManager.guai[j].rectY
																	* mc.guaiManager.guai[j].suoY),
													(int) (mc.guaiManager.guai[j].rectW
															* mc.guaiManager.guai[j].suoX),
													(int) (mc.guaiManager.guai[j].rectH
															* mc.guaiManager.guai[j].suoY))) {
										// The magazine is only checked here, not decremented; the
										// round is taken in the GjFi switch further down.
										if(this.JiQiangZiDanShu>0){
											if (mc.guaiManager.guai[j] != null) {
												// Hit effects depend on MC.Game_MoShi; in
												// MoShi_JiangShi the blood effect is made only on
												// frame GjFi 1, once per three-tick cycle.
												if (MC.Game_MoShi == MC.MoShi_GuoGuan) {
													mc.txManager.create(1, mc.guaiManager.guai[j].x,
															mc.guaiManager.guai[j].y, mc.guaiManager.guai[j].suoX,
															mc.guaiManager.guai[j].suoY);
												} else if (MC.Game_MoShi == MC.MoShi_JiangShi) {
													if (GjFi == 1) {
														mc.jiangShiXueManager.create(0, (int) mc.guaiManager.guai[j].x,
																(int) (mc.guaiManager.guai[j].y
																		- 100.0F * mc.guaiManager.guai[j].suoY),
																mc.guaiManager.guai[j].suoX, mc.guaiManager.guai[j].suoY);
													}
												}
											}
											// Damage is 5 times the gun's Shop.JiQiangGongJi per
											// tick, e.g. an attack of 4 takes 20 HP each tick the
											// crosshair stays on the body.
											mc.guaiManager.guai[j].HP -= Shop.JiQiangGongJi[mc.shop.ZhuangBeiJiQiang] * 5;
											// Death sequence, repeated at every kill site: Dj, the
											// level-3 rule, Status_SiWang and both kill counters.
											// Status_SiWang is what later checks use to skip the
											// target.
											if (mc.guaiManager.guai[j].HP <= 0) {// 生命值为0怪死亡
												mc.guaiManager.guai[j].Dj(mc);
												switch (MC.Level) {
												case 3:
													// On level 3, killing a target with m 3 sets bao
													// when GeShu is 3 and CarCreate otherwise.
													if (mc.guaiManager.guai[j].m == 3) {
														if (mc.guaiManager.GeShu == 3) {
															mc.guaiManager.bao = true;
														} else {
															mc.guaiManager.CarCreate = true;
														}
													}
													break;
												}
												mc.guaiManager.guai[j].Status = Guai.Status_SiWang;
												mc.guoGuan.ShaDiShu++;
												mc.shiBai.ShaDiShu++;
											}
										}
										// The first body hit ends the scan, even with an empty
										// magazine, so at most one target is hit per tick.
										break;
									}
									// The head box is tested only when the body test missed; a
									// head hit kills outright whatever the HP.
									if (Tools.peng(zhunxinghuaX + zhunxingvx - 5,
											zhunxinghuaY + zhunxingvy - 5, 10,
											10, (int) mc.guaiManager.guai[j].x
													- (int) (mc.guaiManager.guai[j].BaoTouX
															* mc.guaiManager.guai[j].suoX),
													(int) mc.guaiManager.guai[j].y
															- (int) (mc.guaiManager.guai[j].BaoTouY
																	* mc.guaiManager.guai[j].suoY),
													(int) (mc.guaiManager.guai[j].BaoTouW
															* mc.guaiManager.guai[j].suoX),
													(int) (mc.guaiManager.guai[j].BaoTouH
															* mc.guaiManager.guai[j].suoY))) {
										if(this.JiQiangZiDanShu>0){
											Guai guaishaoguan = mc.guaiManager.guai[j];
											if (guaishaoguan.Status != Guai.Status_SiWang) {
												// Effect 2 is made 50 above the target, then the
												// same kill steps as a body kill follow.
												mc.wjZiDanManager.create(2,
														(int) (mc.guaiManager.guai[j].x),
														(int) (mc.guaiManager.guai[j].y - 50.0F));
												mc.guaiManager.guai[j].Dj(mc);
												switch (MC.Level) {
												case 3:
													if (mc.guaiManager.guai[j].m == 3) {
														if (mc.guaiManager.GeShu == 3) {
															mc.guaiManager.bao = true;
														} else {
															mc.guaiManager.CarCreate = true;
														}
													}
													break;
												}
												mc.guaiManager.guai[j].Status = Guai.Status_SiWang;
												mc.guoGuan.ShaDiShu++;
												mc.shiBai.ShaDiShu++;
											}
										}
										break;
									}
								}
							}
						}		
					}
				}
			}
			// Bombs with m 2 can be shot down by any weapon while in SheJi: an effect 4 appears
			// 100 right and 100 below, and the bomb slot is cleared.
			for (int j = 0; j < mc.zhaDanManager.zhaDans.length; j++) {
				if (mc.zhaDanManager.zhaDans[j] != null) {
					if (mc.zhaDanManager.zhaDans[j].m == 2) {
						if (Tools.peng(zhunxinghuaX + zhunxingvx - 5,
								zhunxinghuaY + zhunxingvy - 5, 10,
								10,
								(int) (mc.zhaDanManager.zhaDans[j].x
										- mc.zhaDanManager.zhaDans[j].RectX
												* mc.zhaDanManager.zhaDans[j].suo),
										(int) (mc.zhaDanManager.zhaDans[j].y
												- mc.zhaDanManager.zhaDans[j].RectY
														* mc.zhaDanManager.zhaDans[j].suo),
														(int) (mc.zhaDanManager.zhaDans[j].RectW * mc.zhaDanManager.zhaDans[j].suo),
														(int) (mc.zhaDanManager.zhaDans[j].RectH * mc.zhaDanManager.zhaDans[j].suo))) {
							mc.wjZiDanManager.create(4,
									mc.zhaDanManager.zhaDans[j].x + 100,
									mc.zhaDanManager.zhaDans[j].y + 100);
							if (mc.sheZhi.yinxiao) {
								Music.player(Music.ShouLei);
							}
							mc.zhaDanManager.zhaDans[j] = null;
						}
					}
				}
			}
			// Targets with m 1 are damaged by crosshair contact every SheJi tick, ignoring
			// pengZheDang, the magazine and whether fire is held.
			for (int j = 0; j < mc.guaiManager.guai.length; j++) {
				if (mc.guaiManager.guai[j] != null) {
					if(mc.shop.ZhuangBeiJiQiang!=7){
						if (mc.guaiManager.guai[j].m == 1) {
							if (Tools.peng(zhunxinghuaX
									+ zhunxingvx - 5,
									zhunxinghuaY
											+ zhunxingvy - 5,
									10,
									10,
									(int) mc.guaiManager.guai[j].x
											- (int) (mc.guaiManager.guai[j].rectX * mc.guaiManager.guai[j].suoX),
											(int) mc.guaiManager.guai[j].y
													- (int) (mc.guaiManager.guai[j].rectY * mc.guaiManager.guai[j].suoY),
													(int) (mc.guaiManager.guai[j].rectW * mc.guaiManager.guai[j].suoX),
													(int) (mc.guaiManager.guai[j].rectH * mc.guaiManager.guai[j].suoY))) {
								// SheJiT is 1 once per three-tick cycle, so the hit sound repeats
								// at that rate.
								if (SheJiT == 1) {
									if (mc.sheZhi.yinxiao) {
										Music.player(Music.YouXiang);
									}
								}
								if (this.Status == JiQiang) {
									// Inside this branch the gun is never 7, so the machine gun
									// always takes 0.00001 here; the pistol takes 0.01.
									if(mc.shop.ZhuangBeiJiQiang!=7)
										mc.guaiManager.guai[j].HP -= 0.00001;
									else
										mc.guaiManager.guai[j].HP -= 5;
								} else if (this.Status == ShouQiang) {
									mc.guaiManager.guai[j].HP -= 0.01;
								}
								// HP at or below 2 but not exactly 0 sets Status 10 on the target.
								if (mc.guaiManager.guai[j].HP <= 2
										&& mc.guaiManager.guai[j].HP != 0) {
									mc.guaiManager.guai[j].Status = 10;
								}
								if (mc.guaiManager.guai[j].HP <= 0) {
									mc.wjZiDanManager.create(6,
											(int) mc.guaiManager.guai[j].x + 30,
											(int) mc.guaiManager.guai[j].y - 30);
									if (mc.sheZhi.yinxiao) {
										Music.player(Music.ShouLei);
									}
									// The slot is cleared, so later checks in this tick and the
									// next see null.
									mc.guaiManager.guai[j] = null;
								}
							}
						}
					}
					else{
						// Machine gun 7 reaches m 1 targets through the view: JiQiang view uses
						// the plain box, DiYi view the offset box below.
						if(JiQiangShiJiao ==JiQiang){
							if (mc.guaiManager.guai[j].m == 1) {
								if (Tools.peng(zhunxinghuaX
										+ zhunxingvx - 5,
										zhunxinghuaY
												+ zhunxingvy - 5,
										10,
										10,
										(int) mc.guaiManager.guai[j].x
												- (int) (mc.guaiManager.guai[j].rectX * mc.guaiManager.guai[j].suoX),
												(int) mc.guaiManager.guai[j].y
														- (int) (mc.guaiManager.guai[j].rectY * mc.guaiManager.guai[j].suoY),
														(int) (mc.guaiManager.guai[j].rectW * mc.guaiManager.guai[j].suoX),
														(int) (mc.guaiManager.guai[j].rectH * mc.guaiManager.guai[j].suoY))) {
									if (SheJiT == 1) {
										if (mc.sheZhi.yinxiao) {
											Music.player(Music.YouXiang);
										}
									}
									if (this.Status == JiQiang) {
										if(mc.shop.ZhuangBeiJiQiang!=7)
											mc.guaiManager.guai[j].HP -= 0.00001;
										else
											mc.guaiManager.guai[j].HP -= 5;
									} else if (this.Status == ShouQiang) {
										mc.guaiManager.guai[j].HP -= 0.01;
									}
									if (mc.guaiManager.guai[j].HP <= 2
											&& mc.guaiManager.guai[j].HP != 0) {
										mc.guaiManager.guai[j].Status = 10;
									}
									if (mc.guaiManager.guai[j].HP <= 0) {
										mc.wjZiDanManager.create(6,
												(int) mc.guaiManager.guai[j].x + 30,
												(int) mc.guaiManager.guai[j].y - 30);
										if (mc.sheZhi.yinxiao) {
											Music.player(Music.ShouLei);
										}
										mc.guaiManager.guai[j] = null;
									}
								}
							}		
						}else if(JiQiangShiJiao==DiYi){
							// In DiYi view the crosshair box moves 10 right and 10 down, and the
							// target rectangle moves 25 up and loses 25 of its height.
							if (mc.guaiManager.guai[j].m == 1) {
								if (Tools.peng(zhunxinghuaX
										+ zhunxingvx + 10,
										zhunxinghuaY
												+ zhunxingvy + 10,
										10,
										10,
										(int) mc.guaiManager.guai[j].x
												- (int) (mc.guaiManager.guai[j].rectX * mc.guaiManager.guai[j].suoX),
												(int) mc.guaiManager.guai[j].y
														- (int) ((mc.guaiManager.guai[j].rectY + 25) * mc.guaiManager.guai[j].suoY),
														(int) (mc.guaiManager.guai[j].rectW * mc.guaiManager.guai[j].suoX),
														(int) ((mc.guaiManager.guai[j].rectH - 25) * mc.guaiManager.guai[j].suoY))) {
									if (SheJiT == 1) {
										if (mc.sheZhi.yinxiao) {
											Music.player(Music.YouXiang);
										}
									}
									if (this.Status == JiQiang) {
										if(mc.shop.ZhuangBeiJiQiang!=7)
											mc.guaiManager.guai[j].HP -= 0.00001;
										else
											mc.guaiManager.guai[j].HP -= 5;
									} else if (this.Status == ShouQiang) {
										mc.guaiManager.guai[j].HP -= 0.01;
									}
									if (mc.guaiManager.guai[j].HP <= 2
											&& mc.guaiManager.guai[j].HP != 0) {
										mc.guaiManager.guai[j].Status = 10;
									}
									if (mc.guaiManager.guai[j].HP <= 0) {
										mc.wjZiDanManager.create(6,
												(int) mc.guaiManager.guai[j].x + 30,
												(int) mc.guaiManager.guai[j].y - 30);
										if (mc.sheZhi.yinxiao) {
											Music.player(Music.ShouLei);
										}
										mc.guaiManager.guai[j] = null;
									}
								}
							}
						}
					}
					
				}
			}
			// The crosshair pulses while firing: about 0.8, 0.9, then back to 0.8 once it reaches
			// 1.
			if (Status == JiQiang) {
				if (this.JiQiangShiJiao == JiQiang) {
					ZhunSuo += 0.1;
					if (ZhunSuo >= 1) {
						ZhunSuo = 0.8f;
					}
				}
				// Bosses use rectangle pairs 0 and 1 while fan is false and pairs 2 and 3 while it
				// is true; either rectangle of the pair counts as a hit.
				for(int j=0;j<mc.bossManager.bosses.length;j++){
					if(mc.bossManager.bosses[j]!=null){
						if(!mc.bossManager.bosses[j].fan){
							if (Tools.peng(zhunxinghuaX + zhunxingvx - 5,
									zhunxinghuaY + zhunxingvy - 5, 10,
									10, mc.bossManager.bosses[j].x
											- (int) (mc.bossManager.bosses[j].rectX * mc.bossManager.bosses[j].suo),
											mc.bossManager.bosses[j].y
													- (int) (mc.bossManager.bosses[j].rectY * mc.bossManager.bosses[j].suo),
													(int) (mc.bossManager.bosses[j].rectW * mc.bossManager.bosses[j].suo),
													(int) (mc.bossManager.bosses[j].rectH * mc.bossManager.bosses[j].suo))
													||Tools.peng(zhunxinghuaX + zhunxingvx - 5,
															zhunxinghuaY + zhunxingvy - 5, 10,
															10, mc.bossManager.bosses[j].x
																	- (int) (mc.bossManager.bosses[j].rectX1 * mc.bossManager.bosses[j].suo),
																	mc.bossManager.bosses[j].y
																			- (int) (mc.bossManager.bosses[j].rectY1 * mc.bossManager.bosses[j].suo),
																			(int) (mc.bossManager.bosses[j].rectW1 * mc.bossManager.bosses[j].suo),
																			(int) (mc.bossManager.bosses[j].rectH1 * mc.bossManager.bosses[j].suo))) {
								// 2 times the gun's attack per tick, e.g. attack 10 takes 20;
								// bosses with fan set take 5 times, 50.
								mc.bossManager.bosses[j].hp -=2*Shop.JiQiangGongJi[mc.shop.ZhuangBeiJiQiang];
								
								if(mc.bossManager.bosses[j].hp<=0){
									create = true;
								}
							}
						}else{
							if (Tools.peng(zhunxinghuaX + zhunxingvx - 5,
									zhunxinghuaY + zhunxingvy - 5, 10,
									10, mc.bossManager.bosses[j].x
											- (int) (mc.bossManager.bosses[j].rectX2 * mc.bossManager.bosses[j].suo),
											mc.bossManager.bosses[j].y
													- (int) (mc.bossManager.bosses[j].rectY2 * mc.bossManager.bosses[j].suo),
													(int) (mc.bossManager.bosses[j].rectW2 * mc.bossManager.bosses[j].suo),
													(int) (mc.bossManager.bosses[j].rectH2 * mc.bossManager.bosses[j].suo))
													||Tools.peng(zhunxinghuaX + zhunxingvx - 5,
															zhunxinghuaY + zhunxingvy - 5, 10,
															10, mc.bossManager.bosses[j].x
																	- (int) (mc.bossManager.bosses[j].rectX3 * mc.bossManager.bosses[j].suo),
																	mc.bossManager.bosses[j].y
																			- (int) (mc.bossManager.bosses[j].rectY3 * mc.bossManager.bosses[j].suo),
																			(int) (mc.bossManager.bosses[j].rectW3 * mc.bossManager.bosses[j].suo),
																			(int) (mc.bossManager.bosses[j].rectH3 * mc.bossManager.bosses[j].suo))) {
								mc.bossManager.bosses[j].hp -=5*Shop.JiQiangGongJi[mc.shop.ZhuangBeiJiQiang];
								if(mc.bossManager.bosses[j].hp<=0){
									create = true;
								}
							}
						}
					}
				}
			} else if (this.Status == ShouQiang) {
				if (this.ShouQiangShiJiao == JiQiang) {
					ZhunSuo += 0.1;
					if (ZhunSuo >= 1) {
						ZhunSuo = 0.8f;
					}
				}
			}
			// Firing sound per machine gun, once every three ticks; gun 7 has no case because its
			// sound plays in penDown.
			if (this.SheJiT == 1&&Status == JiQiang) {
				if (mc.sheZhi.yinxiao) {
					switch (mc.shop.ZhuangBeiJiQiang) {
					case 0:
						Music.player(Music.mp5_navy);
						break;
					case 1:
						Music.player(Music.playqiangsheji2);
						break;
					case 2:
					case 5:
						Music.player(Music.ump45);
						break;
					case 3:
						Music.player(Music.ak47);
						break;
					case 4:
						Music.player(Music.m4a1);
						break;
					case 6:
						Music.player(Music.aug);
						break;
					case 8:
						Music.player(Music.playqiangsheji8);
						break;
					}
				}
			}
			// SheJiT cycles 0, 1, 2, and drives both sound cadences above.
			SheJiT++;
			if (this.SheJiT >= 3)
				SheJiT = 0;
			if (this.JiQiangZiDanShu > 0 && zhuangtai == SheJi) {
			}
			// JiQiang view: GjFi steps 0, 1, 2 per tick and a round is spent on frame 1, so one
			// round per three ticks while fire is held.
			if (this.Status == JiQiang) {
				if (this.JiQiangShiJiao == JiQiang) {
					GjFi++;
					// On wrap, non-7 guns keep looping while key 5 is held and return to PingChang
					// when it is released; gun 7 always stops after one cycle.
					if (GjFi > this.GjFs.length - 1) {
						if (mc.shop.ZhuangBeiJiQiang != 7)
							if (key_index[5] == 0
									&& this.zhuangtai != HuanZiDan
									&& this.zhuangtai != HuanDanHou) {
								this.zhuangtai = PingChang;
								this.GjFi = 0;
							} else {
								this.GjFi = 0;
							}
						else {
							zhuangtai = PingChang;
							GjFi = 0;
						}
					}
					// A round is spent only on entering frame 1; an empty magazine ends firing
					// there.
					switch (GjFi) {
					case 1:
						if (this.JiQiangZiDanShu > 0) {
							if (mc.shop.ZhuangBeiJiQiang != 7) {
								JiQiangZiDanShu--;
								MingZhongLv++;
							}
						} else {
							JiQiangZiDanShu = 0;
							this.zhuangtai = PingChang;
						}
						break;
					}
				} else if (this.JiQiangShiJiao == DiYi) {
					// DiYi view: SuoFang grows 0.08 per tick from 0.9 until it reaches 1, which
					// spends a round, then shrinks back; roughly four ticks per round.
					switch (this.DiYiM) {
					case 0:
						this.SuoFang = 0.9f;
						break;
					case 1:
						// From 0.9, two steps give about 1.06, which reaches 1 and switches to
						// phase 2.
						SuoFang += 0.08;
						if (SuoFang >= 1) {
							DiYiM = 2;
							if (this.JiQiangZiDanShu > 0) {
								if (mc.shop.ZhuangBeiJiQiang != 7) {
									JiQiangZiDanShu--;
									MingZhongLv++;
								}
							} else {
								JiQiangZiDanShu = 0;
								this.zhuangtai = PingChang;
							}
						}
						break;
					case 2:
						SuoFang -= 0.08;
						// At the bottom of the pulse a held key 5 starts another pulse for non-7
						// guns; otherwise, or always for gun 7, firing ends.
						if (this.SuoFang <= 0.9) {
							if (mc.shop.ZhuangBeiJiQiang != 7)
								if (key_index[5] == 0
										&& this.zhuangtai != HuanZiDan
										&& this.zhuangtai != HuanDanHou) {
									this.DiYiM = 0;
									this.zhuangtai = PingChang;
								} else {
									this.DiYiM = 1;
								}
							else {
								this.DiYiM = 0;
								zhuangtai = PingChang;
							}
						}
						break;
					}
				}
			}
			// The pistol's round was already spent in penDown, so this only plays the animation
			// once per press.
			if (this.Status == ShouQiang) {
				if (this.ShouQiangShiJiao == JiQiang) {
					// Three frames, then back to PingChang; the pistol never loops like the
					// machine gun.
					GjFi++;
					if (GjFi > GjFs.length - 1) {
						zhuangtai = PingChang;
						GjFi = 0;
					}
				} else if (this.ShouQiangShiJiao == DiYi) {
					// Same pulse as the machine gun in DiYi view but without spending a round,
					// ending in PingChang after one cycle.
					switch (this.DiYiM) {
					case 0:
						this.SuoFang = 0.9f;
						break;
					case 1:
						SuoFang += 0.08;
						if (SuoFang >= 1) {
							DiYiM = 2;
						}
						break;
					case 2:
						SuoFang -= 0.08;
						if (this.SuoFang <= 0.9) {
							this.zhuangtai = PingChang;
							DiYiM = 0;
						}
						break;
					}
				}
			}
			break;
		// In JiQiang view the gun drops 50 per tick and tilts up to 20 degrees in 5-degree steps;
		// from huaY 480 it passes 800 after seven steps, and the next tick clamps it to 800 and
		// enters HuanDanHou.
		case HuanZiDan:
			SheJiT = 0;
			if (this.ShouQiangShiJiao == JiQiang && this.Status == ShouQiang) {
				if (this.huaY >= 800) {
					this.huaY = 800;
					this.zhuangtai = HuanDanHou;
					boolean Sound = false;
					if (Sound == false)
						if (mc.sheZhi.yinxiao) {
							Music.player(Music.ShangDan);
						}
				} else {
					if (jiaodu < 20)
						jiaodu += 5;
					huaY += 50;
				}
			} else if (this.JiQiangShiJiao == JiQiang && this.Status == JiQiang) {
				if (this.huaY >= 800) {
					this.huaY = 800;
					this.zhuangtai = HuanDanHou;
					boolean Sound = false;
					if (Sound == false)
						if (mc.sheZhi.yinxiao) {
							Music.player(Music.ShangDan);
						}
				} else {
					if (jiaodu < 20)
						jiaodu += 5;
					huaY += 50;
				}
			}
			// In DiYi view there is no gun drop: the spinner advances one step every 2 ticks and
			// the reload ends on step 8, i.e. after 16 ticks.
			if (this.Status == JiQiang) {
				if (this.HuanDan) {
					if (this.JiQiangShiJiao == DiYi) {
						this.HuanDanT++;
						if (this.HuanDanT >= 2) {
							this.HuanDanM++;
							if (this.HuanDanM == 8) {
								this.HuanDan = false;
								this.zhuangtai = PingChang;
								HuanDanT = 0;
								HuanDanM = 0;
							}
							this.HuanDanT = 0;
						}
					}
				}
			} else if (this.Status == ShouQiang) {
				if (this.HuanDan) {
					if (this.ShouQiangShiJiao == DiYi) {
						this.HuanDanT++;
						if (this.HuanDanT >= 2) {
							this.HuanDanM++;
							if (this.HuanDanM == 8) {
								this.HuanDan = false;
								this.zhuangtai = PingChang;
								HuanDanT = 0;
								HuanDanM = 0;
							}
							this.HuanDanT = 0;
						}
					}
				}
			}
			break;
		// After a 20-tick pause the gun rises 40 per tick and untilts by 5 degrees once above 600;
		// from 800 with vy 0 it reaches 480 in 8 ticks.
		case HuanDanHou:
			SheJiT = 0;
			zhuangtaiT++;
			if (this.zhuangtaiT >= 20) {
				if (huaY < 600) {
					if (jiaodu > 0)
						jiaodu -= 5;
				}
				huaY -= 40;
				// The gun snaps to a drawn y of 480, matching the height evenMove pins it to while
				// dragging.
				if (this.huaY + vy <= 480) {
					this.zhuangtai = PingChang;
					huaY = 480 - vy;
					if (jiaodu <= 0) {
						jiaodu = 0;
						// Once the tilt is gone the crosshair base is put 150 left and 180 above
						// the gun, the spot where the aim angle above comes out near 0.
						zhunxinghuaX = huaX - 150;
						zhunxinghuaY = huaY - 180;
					}
					zhuangtaiT = 0;
				}
			}
			break;
		}
		// Boss death sequence over createT ticks: explosions at 1, 5, 10 and 15 on every remaining
		// boss, bosses cleared at 15, and guoGuan set from 30 on.
		if (create) {
			createT++;
			for(int i=0;i<mc.bossManager.bosses.length;i++){
				if(mc.bossManager.bosses[i]!=null){
					// Offsets come from Tools.math_random so the later blasts spread around the
					// boss position.
					switch (createT) {
					case 1:// 生成爆炸效果
						mc.wjZiDanManager.create(6,
								mc.bossManager.bosses[i].x,
								mc.bossManager.bosses[i].y);
						if (mc.sheZhi.yinxiao) 
							Music.player(Music.ShouLei);
						break;
					case 5:// 生成爆炸效果
						mc.wjZiDanManager.create(6,
								mc.bossManager.bosses[i].x - Tools.math_random(random, 10, 50),
								mc.bossManager.bosses[i].y - Tools.math_random(random, 10, 30));
						if (mc.sheZhi.yinxiao) 
							Music.player(Music.ShouLei);
						break;
					case 10:// 生成爆炸效果
						mc.wjZiDanManager.create(6,
								mc.bossManager.bosses[i].x + Tools.math_random(random,10,50),
								mc.bossManager.bosses[i].y - Tools.math_random(random, 10, 20));
						if (mc.sheZhi.yinxiao) 
							Music.player(Music.ShouLei);
						break;
					case 15:// 生成爆炸效果
						mc.wjZiDanManager.create(6,
								mc.bossManager.bosses[i].x + Tools.math_random(random, 10, 30),
								mc.bossManager.bosses[i].y - Tools.math_random(random, 5, 15));
						// Clearing the slot here means the later ticks find no bosses and only
						// createT keeps counting.
						mc.bossManager.bosses[i] = null;
						if (mc.sheZhi.yinxiao) {
							Music.player(Music.ShouLei);
						}
						break;
					}
				}
			}
			if (createT >= 30) {
				guoGuan = true;
			}
		}
	}

	int txT;
	/**
	 * Counter for the firing sound cadence, cycling 0 to 2 in SheJi.
	 */
	int SheJiT;
	/**
	 * True while fire is held; gates the held-fire damage in upDate and is cleared in penUp.
	 */
	boolean down;
	
	/**
	 * For each touching finger and each key zone it covers, marks the key pressed and runs the
	 * action chosen from the combined key_index state.
	 */
	public void penDown(MC mc) {
		for (int i = 0; i < MC.touched.length; i++) {
			if (MC.touched[i]) {
				for (int j = 0; j < PenMax; j++) {
					// Hit rectangle is keyDate plus ChaZhi, sized by key_width; the same test is
					// used in penUp and penMove.
					if (Tools.isHit(MC.tx[i], MC.ty[i],
							keyDate[j][0] + ChaZhi[j][0],
							keyDate[j][1] + ChaZhi[j][1], key_width[j][0],
							key_width[j][1])) {
						key_index[j] = 1;
						// The drag origin is recorded only if key 1 was not already down, so a
						// second finger on the drag area does not reset an ongoing drag.
						if (j == 0) {
							pointTu = i; // 保存手指序号
							isPenDown = true;
							if (key_index[1] != 1) {
								downX = MC.tx[pointTu];
								downY = MC.ty[pointTu];
								zhunxingdownX = MC.tx[pointTu];
								zhunxingdownY = MC.ty[pointTu];
							}
							key_index[1] = 1;
						}
						// Actions are chosen from key_index in the order 2, 3, 4, 5, 6 rather than
						// from j, so a key still held by another finger can win over the one just
						// touched.
						if (key_index[2] == 1) {
							switch (this.Status) {
							case JiQiang:// 机枪
								// A non-empty reserve starts the reload state even when the
								// magazine is full; the spinner is used only in DiYi view.
								if (this.JiQiangXieDai > 0) {
									this.zhuangtai = HuanZiDan;
									if (this.JiQiangShiJiao == DiYi) {
										this.HuanDan = true;
									}
								} else {
									if (mc.sheZhi.yinxiao) {
										Music.player(Music.ZiDanNull);
									}
								}
								// Rounds move at the moment of the press: with capacity 30,
								// magazine 12 and reserve 90, the reserve drops to 72 and the
								// magazine fills to 30.
								if (this.JiQiangXieDai >= JiQiangYiSuoZiDan) {
									this.JiQiangXieDai -= JiQiangYiSuoZiDan
											- this.JiQiangZiDanShu;
									this.JiQiangZiDanShu += JiQiangYiSuoZiDan
											- this.JiQiangZiDanShu;
									Shop.JiQiangZiDanShu[mc.shop.ZhuangBeiJiQiang] = JiQiangXieDai;
								} else {
									// With a partial reserve: capacity 30, magazine 20 and reserve
									// 15 give a full magazine and 5 left; magazine 10 and reserve
									// 15 give 25 and 0.
									if (JiQiangXieDai < JiQiangYiSuoZiDan
											&& this.JiQiangXieDai > 0) {
										if (JiQiangZiDanShu < JiQiangYiSuoZiDan
												&& JiQiangYiSuoZiDan
														- this.JiQiangZiDanShu < this.JiQiangXieDai) {
											JiQiangXieDai -= JiQiangYiSuoZiDan
													- this.JiQiangZiDanShu;
											this.JiQiangZiDanShu += JiQiangYiSuoZiDan
													- this.JiQiangZiDanShu;
											Shop.JiQiangZiDanShu[mc.shop.ZhuangBeiJiQiang] = JiQiangXieDai;
										} else if (JiQiangYiSuoZiDan
												- JiQiangZiDanShu >= JiQiangXieDai) {
											JiQiangZiDanShu += JiQiangXieDai;
											JiQiangXieDai = 0;
											Shop.JiQiangZiDanShu[mc.shop.ZhuangBeiJiQiang] = JiQiangXieDai;
										}
									}
								}
								break;
							case ShouQiang:// 手枪
								// Same rules as the machine gun, using the pistol fields and
								// Shop.ShouQiangZiDanShu.
								if (this.ShouQiangXieDai > 0) {
									this.zhuangtai = HuanZiDan;
									if (this.ShouQiangShiJiao == DiYi) {
										this.HuanDan = true;
									}
								} else {
									if (mc.sheZhi.yinxiao) {
										Music.player(Music.ZiDanNull);
									}
								}
								if (this.ShouQiangXieDai >= ShouQiangYiSuoZiDan) {
									this.ShouQiangXieDai -= ShouQiangYiSuoZiDan
											- this.ShouQiangZiDanShu;
									this.ShouQiangZiDanShu += ShouQiangYiSuoZiDan
											- this.ShouQiangZiDanShu;
									Shop.ShouQiangZiDanShu[mc.shop.ZhuangBeiShouQiang] = ShouQiangXieDai;
								} else {
									if (ShouQiangXieDai < ShouQiangYiSuoZiDan
											&& this.ShouQiangXieDai > 0) {
										if (ShouQiangZiDanShu < ShouQiangYiSuoZiDan
												&& ShouQiangYiSuoZiDan
														- this.ShouQiangZiDanShu < this.ShouQiangXieDai) {
											ShouQiangXieDai -= ShouQiangYiSuoZiDan
													- this.ShouQiangZiDanShu;
											this.ShouQiangZiDanShu += ShouQiangYiSuoZiDan
													- this.ShouQiangZiDanShu;
											Shop.ShouQiangZiDanShu[mc.shop.ZhuangBeiShouQiang] = ShouQiangXieDai;
										} else if (ShouQiangYiSuoZiDan
												- ShouQiangZiDanShu >= ShouQiangXieDai) {
											ShouQiangZiDanShu += ShouQiangXieDai;
											ShouQiangXieDai = 0;
											Shop.ShouQiangZiDanShu[mc.shop.ZhuangBeiShouQiang] = ShouQiangXieDai;
										}
									}
								}
								break;
							}
						} else if (key_index[3] == 1) {
							// Switching weapons flips Status only; zhuangtai and the animations
							// carry over.
							if (this.Status == ShouQiang) {
								this.Status = JiQiang;
							} else {
								this.Status = ShouQiang;
							}
						} else if (key_index[4] == 1) {
							// A grenade needs both a count above 0 and mc.zhaDanManager.create;
							// the flag is cleared here when one is thrown.
							if (mc.ui.ShouLeiShu > 0) {
								if (mc.zhaDanManager.create) {
									mc.zhaDanManager.create = false;
									mc.ui.ShouLeiShu--;
									Shop.ShouLeiZiDanShu[mc.shop.ZhuangBeiLei]--;
									if(MC.Game_MoShi==MC.MoShi_GuoGuan){
										// Launch speed from the crosshair height: e.g. y 320 gives
										// 315 - 400 = -85, so -30; y 150 gives -255, so -40; below
										// -310, -45.
										if (zhunxinghuaY
												+ zhunxingvy - 5 - 400 >= -180) {
											LeiVy = -30;
										} else {
											if (zhunxinghuaY
													+ zhunxingvy - 5 - 400 < -180
													&& zhunxinghuaY
															+ zhunxingvy - 5 - 400 >= -310) {
												LeiVy = -40;
											} else {
												LeiVy = -45;
											}
										}
										// The horizontal speed comes from Tools.getVX for a throw
										// from (400, 400) to the crosshair point with the chosen
										// LeiVy.
										LeiVx = Tools
												.getVX(
														400,
														400,
														zhunxinghuaX
																+ zhunxingvx - 5,
														zhunxinghuaY
																+ zhunxingvy - 5,
														LeiVy, 3);
										mc.zhaDanManager.create(mc.shop.ZhuangBeiLei,
												400, 400, 1);
									}else if(MC.Game_MoShi==MC.MoShi_JiangShi){
										// In mode 1 the grenade marks every live target dead
										// (Status_SiWang) instead of launching a bomb.
										mc.wjZiDanManager.create(7, 500,320);
										if (mc.sheZhi.yinxiao) {
											Music.player(Music.JiangShiLei);
										}
										for(int b=0;b<mc.guaiManager.guai.length;b++){
											if(mc.guaiManager.guai[b]!=null){
												if(mc.guaiManager.guai[b].Status!=Guai.Status_SiWang){
													mc.guaiManager.guai[b].Status = Guai.Status_SiWang;
												}
											}
										}
									}
								}
							} else {
								// An empty count is forced to 0 and only the empty sound plays.
								mc.ui.ShouLeiShu = 0;
								if (mc.sheZhi.yinxiao) {
									Music.player(Music.ZiDanNull);
								}
							}
						} else if (key_index[5] == 1) {
							// Marks fire as held for upDate's held-fire damage.
							down = true;
							if (this.Status == ShouQiang) {
								// A pistol shot needs a round and an idle state; it fires once per
								// press, and holding does not repeat it.
								if (this.ShouQiangZiDanShu > 0) {
									if (zhuangtai != SheJi
											&& zhuangtai != HuanZiDan
											&& zhuangtai != HuanDanHou) {
										this.zhuangtai = SheJi;
										if (mc.sheZhi.zhen)
											Tools.VibratorOpen();
										// The round is spent before any hit test, so a miss still
										// costs one.
										ShouQiangZiDanShu--;
										for(int k=0;k<mc.bossManager.bosses.length;k++){
											if(mc.bossManager.bosses[k]!=null){
												if(!mc.bossManager.bosses[k].fan){
													if (Tools.peng(zhunxinghuaX + zhunxingvx - 5,
															zhunxinghuaY + zhunxingvy - 5, 10,
															10, mc.bossManager.bosses[k].x
																	- (int) (mc.bossManager.bosses[k].rectX * mc.bossManager.bosses[k].suo),
																	mc.bossManager.bosses[k].y
																	- (int) (mc.bossManager.bosses[k].rectY * mc.bossManager.bosses[k].suo),
																	(int) (mc.bossManager.bosses[k].rectW * mc.bossManager.bosses[k].suo),
																	(int) (mc.bossManager.bosses[k].rectH * mc.bossManager.bosses[k].suo))
																	||Tools.peng(zhunxinghuaX + zhunxingvx - 5,
																			zhunxinghuaY + zhunxingvy - 5, 10,
																			10, mc.bossManager.bosses[k].x
																					- (int) (mc.bossManager.bosses[k].rectX1 * mc.bossManager.bosses[k].suo),
																					mc.bossManager.bosses[k].y
																					- (int) (mc.bossManager.bosses[k].rectY1 * mc.bossManager.bosses[k].suo),
																					(int) (mc.bossManager.bosses[k].rectW1 * mc.bossManager.bosses[k].suo),
																					(int) (mc.bossManager.bosses[k].rectH1 * mc.bossManager.bosses[k].suo))) {
														// Pistol shots on bosses take 5 ×
														// Shop.ShouQiangGongJi of the equipped pistol.
														mc.bossManager.bosses[k].hp -=5*Shop.ShouQiangGongJi[mc.shop.ZhuangBeiShouQiang];
														if(mc.bossManager.bosses[k].hp<=0){
															create = true;
														}
													}
												}else{
													if (Tools.peng(zhunxinghuaX + zhunxingvx - 5,
															zhunxinghuaY + zhunxingvy - 5, 10,
															10, mc.bossManager.bosses[k].x
																	- (int) (mc.bossManager.bosses[k].rectX2 * mc.bossManager.bosses[k].suo),
																	mc.bossManager.bosses[k].y
																	- (int) (mc.bossManager.bosses[k].rectY2 * mc.bossManager.bosses[k].suo),
																	(int) (mc.bossManager.bosses[k].rectW2 * mc.bossManager.bosses[k].suo),
																	(int) (mc.bossManager.bosses[k].rectH2 * mc.bossManager.bosses[k].suo))
																	||Tools.peng(zhunxinghuaX + zhunxingvx - 5,
																			zhunxinghuaY + zhunxingvy - 5, 10,
																			10, mc.bossManager.bosses[k].x
																					- (int) (mc.bossManager.bosses[k].rectX3 * mc.bossManager.bosses[k].suo),
																					mc.bossManager.bosses[k].y
																					- (int) (mc.bossManager.bosses[k].rectY3 * mc.bossManager.bosses[k].suo),
																					(int) (mc.bossManager.bosses[k].rectW3 * mc.bossManager.bosses[k].suo),
																					(int) (mc.bossManager.bosses[k].rectH3 * mc.bossManager.bosses[k].suo))) {
														mc.bossManager.bosses[k].hp -=5*Shop.ShouQiangGongJi[mc.shop.ZhuangBeiShouQiang];
														if(mc.bossManager.bosses[k].hp<=0){
															create = true;
														}
													}
												}
											}
										}
										// Counts the round spent, hit or not.
										MingZhongLv++;
										if (ShouQiangZiDanShu <= 0) {
											ShouQiangZiDanShu = 0;
										}
										if (mc.sheZhi.yinxiao) {
											switch (mc.shop.ZhuangBeiShouQiang) {
											case 0:
												Music.player(Music.sig_p228);
												break;
											case 1:
												Music.player(Music.fn_five_seven);
												break;
											case 2:
												Music.player(Music.beretta96);
												break;
											}
										}
										// Only in MoShi_GuoGuan; elsewhere pengZheDang keeps the
										// value it already had.
										if(MC.Game_MoShi==MC.MoShi_GuoGuan){
											// 只看第一个被准星碰到的遮挡物
											for(int z=0;z<mc.zheDangManager.zhedang.length;z++){
												if(mc.zheDangManager.zhedang[z]!=null){
													if(Tools.peng(zhunxinghuaX + zhunxingvx- 5,
															zhunxinghuaY + zhunxingvy- 5-5, 10, 10,
															mc.zheDangManager.zhedang[z].x-mc.zheDangManager.zhedang[z].w,
															mc.zheDangManager.zhedang[z].y-mc.zheDangManager.zhedang[z].h,
															mc.zheDangManager.zhedang[z].w,
															mc.zheDangManager.zhedang[z].h)){
														if(mc.zheDangManager.zhedang[z].m!=1){
															mc.zheDangManager.pengZheDang = true;
															break;
														}else{
															mc.zheDangManager.pengZheDang = false;
															break;
														}
													}else{
														// A miss clears the flag but the scan goes on, so
														// the first obstacle under the crosshair decides;
														// with no non-null obstacles the flag keeps its old
														// value.
														mc.zheDangManager.pengZheDang = false;
													}
													
												}
											}
										}
										// Head box first, then body; the first box hit ends the
										// scan, so one pistol shot reaches at most one target.
										if(!mc.zheDangManager.pengZheDang){
											for(int n=0;n<mc.guaiManager.guai.length;n++){
												if(mc.guaiManager.guai[n]!=null){
													if(mc.guaiManager.guai[n].m!=1&&mc.guaiManager.guai[n].m!=2){
														if (Tools
																.peng(
																		zhunxinghuaX
																				+ zhunxingvx
																				- 5,
																						zhunxinghuaY
																								+ zhunxingvy
																								- 5,
																								10,
																								10,
																								(int) mc.guaiManager.guai[n].x - (int) (mc.guaiManager.guai[n].BaoTouX
																										* mc.guaiManager.guai[n].suoX),
																								(int) mc.guaiManager.guai[n].y - (int) (mc.guaiManager.guai[n].BaoTouY
																										* mc.guaiManager.guai[n].suoY),
																										(int) (mc.guaiManager.guai[n].BaoTouW * mc.guaiManager.guai[n].suoX),
																										(int) (mc.guaiManager.guai[n].BaoTouH * mc.guaiManager.guai[n].suoY))) {
															if (mc.guaiManager.guai[n].Status != Guai.Status_SiWang) {
																// When Tools.math_random(random, 0, 100) returns 90
																// or more the head shot kills outright and adds 100
																// to Shop.JinQian, saved at once.
																if (Tools.math_random(random,
																		0, 100) >= 90) {
																	mc.wjZiDanManager.create(2,
																			(int) (mc.guaiManager.guai[n].x),
																			(int) mc.guaiManager.guai[n].y
																					- 50);
																	mc.guaiManager.guai[n]
																					   .Dj(mc);
																	switch (MC.Level) {
																	case 3:
																		if (mc.guaiManager.guai[n].m == 3) {
																			if (mc.guaiManager.GeShu == 3) {
																				mc.guaiManager.bao = true;
																			} else {
																				mc.guaiManager.CarCreate = true;
																			}
																		}
																		break;
																	}

																	mc.guaiManager.guai[n]
																					   .Status = Guai.Status_SiWang;// 怪为死亡状态
																	Shop.JinQian += 100;
																	Tools.SaveMoney(mc);
																	mc.guoGuan.ShaDiShu++;
																	mc.shiBai.ShaDiShu++;
																	break;
																}
																// Otherwise a head shot takes 5 times the pistol's
																// Shop.ShouQiangGongJi.
																mc.guaiManager.guai[n].HP -= Shop.ShouQiangGongJi[mc.shop.ZhuangBeiShouQiang]*5;
																if (mc.guaiManager.guai[n].HP <= 0) {// 生命值为0怪死亡
																	mc.guaiManager.guai[n].Dj(mc);
																	switch (MC.Level) {
																	case 3:
																		if (mc.guaiManager.guai[n].m == 3) {
																			if (mc.guaiManager.GeShu == 3) {
																				mc.guaiManager.bao = true;
																			} else {
																				mc.guaiManager.CarCreate = true;
																			}
																		}
																		break;
																	}
																	mc.guaiManager.guai[n].Status = Guai.Status_SiWang;
																	mc.guoGuan.ShaDiShu++;
																	mc.shiBai.ShaDiShu++;
																}
															}
															// The scan ends on a head-box hit even when that
															// target was already dead.
															break;
														} else {
															if (Tools
																	.peng(
																			zhunxinghuaX
																					+ zhunxingvx
																					- 5,
																							zhunxinghuaY
																									+ zhunxingvy
																									- 5,
																									10,
																									10,
																									(int) mc.guaiManager.guai[n].x - (int) (mc.guaiManager.guai[n].rectX
																											* mc.guaiManager.guai[n].suoX),
																									(int) mc.guaiManager.guai[n].y - (int) (mc.guaiManager.guai[n].rectY
																											* mc.guaiManager.guai[n].suoY),
																											(int) (mc.guaiManager.guai[n].rectW * mc.guaiManager.guai[n].suoX),
																											(int) (mc.guaiManager.guai[n].rectH * mc.guaiManager.guai[n].suoY))) {
																if (mc.guaiManager.guai[n].Status != Guai.Status_SiWang) {
																	// A body hit takes 10 times the pistol attack, e.g.
																	// attack 3 takes 30 HP.
																	mc.guaiManager.guai[n].HP -= Shop.ShouQiangGongJi[mc.shop.ZhuangBeiShouQiang]*10;
																	if (mc.guaiManager.guai[n].HP <= 0) {// 生命值为0怪死亡
																		mc.guaiManager.guai[n].Dj(mc);
																		switch (MC.Level) {
																		case 3:
																			if (mc.guaiManager.guai[n].m == 3) {
																				if (mc.guaiManager.GeShu == 3) {
																					mc.guaiManager.bao = true;
																				} else {
																					mc.guaiManager.CarCreate = true;
																				}
																			}
																			break;
																		}
																		mc.guaiManager.guai[n].Status = Guai.Status_SiWang;// 怪为死亡状态
																		mc.guoGuan.ShaDiShu++;
																		mc.shiBai.ShaDiShu++;
																	}
																}
																break;
															}
														}
													}
												}
											}
										}
									}
									// The first-person pulse is started whenever the magazine is
									// non-empty, even if this press did not fire.
									if (ShouQiangShiJiao == DiYi) {
										DiYiM = 1;
									}
								} else {
									if (mc.sheZhi.yinxiao) {
										Music.player(Music.ZiDanNull);
									}
								}
							}
							// The obstacle scan runs for every machine-gun press before the ammo
							// check; gun 7 in DiYi view uses the offset crosshair box and an
							// obstacle rectangle 20 higher and 40 shorter.
							if (this.Status == JiQiang) {
								// 只看第一个被准星碰到的遮挡物
								for (int z = 0; z < mc.zheDangManager.zhedang.length; z++) {
									if (mc.zheDangManager.zhedang[z] != null) {
										if(mc.shop.ZhuangBeiJiQiang==7){
											if (JiQiangShiJiao == JiQiang) {
												if (Tools.peng(zhunxinghuaX + zhunxingvx - 5,
														zhunxinghuaY + zhunxingvy - 5, 10,
														10, mc.zheDangManager.zhedang[z].x
																- mc.zheDangManager.zhedang[z].w,
																mc.zheDangManager.zhedang[z].y
																		- mc.zheDangManager.zhedang[z].h,
																		mc.zheDangManager.zhedang[z].w,
																		mc.zheDangManager.zhedang[z].h)) {
													if(mc.zheDangManager.zhedang[z].m!=1){
														mc.zheDangManager.pengZheDang = true;
													}else{
														mc.zheDangManager.pengZheDang = false;
													}
													break;
												}else{
													mc.zheDangManager.pengZheDang = false;
												}
											} else if (JiQiangShiJiao == DiYi) {
												if (Tools.peng(zhunxinghuaX + zhunxingvx + 10,
														zhunxinghuaY + zhunxingvy + 10, 10,
														10, mc.zheDangManager.zhedang[z].x
																- mc.zheDangManager.zhedang[z].w,
																mc.zheDangManager.zhedang[z].y
																		- mc.zheDangManager.zhedang[z].h
																		- 20,
																		mc.zheDangManager.zhedang[z].w,
																		mc.zheDangManager.zhedang[z].h
																		- 40)) {
													if(mc.zheDangManager.zhedang[z].m!=1){
														mc.zheDangManager.pengZheDang = true;
													}else{
														mc.zheDangManager.pengZheDang = false;
													}
													break;
												}else{
													mc.zheDangManager.pengZheDang = false;
												}
											}
										}else{
											if (Tools.peng(zhunxinghuaX + zhunxingvx - 5,
													zhunxinghuaY + zhunxingvy - 5, 10,
													10, mc.zheDangManager.zhedang[z].x
															- mc.zheDangManager.zhedang[z].w,
															mc.zheDangManager.zhedang[z].y
																	- mc.zheDangManager.zhedang[z].h,
																	mc.zheDangManager.zhedang[z].w,
																	mc.zheDangManager.zhedang[z].h)) {
												if(mc.zheDangManager.zhedang[z].m!=1){
													mc.zheDangManager.pengZheDang = true;
												}else{
													mc.zheDangManager.pengZheDang = false;
												}
												break;
											}else{
												mc.zheDangManager.pengZheDang = false;
											}
										}
									}
								}
								// Non-7 guns only enter SheJi here and do their damage per tick in
								// upDate; gun 7 fires a single shot resolved right here.
								if (this.JiQiangZiDanShu > 0) {
									if (zhuangtai != SheJi
											&& zhuangtai != HuanZiDan
											&& zhuangtai != HuanDanHou) {
										if (mc.shop.ZhuangBeiJiQiang != 7) {
											this.zhuangtai = SheJi;
											if (JiQiangShiJiao == DiYi) {
												DiYiM = 1;
											}
										} else {
											// Gun 7 fires only after JuJiDown has cleared, i.e. at
											// least 30 ticks since its last shot.
											if (!JuJiDown) {
												if (mc.sheZhi.zhen)
													Tools.VibratorOpen();
												this.zhuangtai = SheJi;
												if (JiQiangShiJiao == DiYi) {
													DiYiM = 1;
												}
												JuJiDown = true;
												this.JiQiangZiDanShu--;
												MingZhongLv++;
												if (mc.sheZhi.yinxiao)
													Music.player(Music.JuJi);
												if(!mc.zheDangManager.pengZheDang){
												for (int n = 0; n < mc.guaiManager.guai.length; n++) {
													if (mc.guaiManager.guai[n] != null) {
														if(mc.guaiManager.guai[n].m!=1&&mc.guaiManager.guai[n].m!=2){
															// JiQiang view: a head-box hit kills and adds 100 to
															// Shop.JinQian; otherwise a body hit subtracts the
															// target's ChuShiHp.
															if (JiQiangShiJiao == JiQiang) {
																if (Tools
																		.peng(
																				zhunxinghuaX
																						+ zhunxingvx
																						- 5,
																								zhunxinghuaY
																										+ zhunxingvy
																										- 5,
																										10,
																										10,
																										(int) mc.guaiManager.guai[n].x - (int) (mc.guaiManager.guai[n].BaoTouX
																												* mc.guaiManager.guai[n].suoX),
																										(int) mc.guaiManager.guai[n].y - (int) (mc.guaiManager.guai[n].BaoTouY
																												* mc.guaiManager.guai[n].suoY),
																												(int) (mc.guaiManager.guai[n].BaoTouW * mc.guaiManager.guai[n].suoX),
																												(int) (mc.guaiManager.guai[n].BaoTouH * mc.guaiManager.guai[n].suoY))) {
																	if (this.JiQiangZiDanShu >= 0) {// this shot's round is already counted off
																		Guai guaishaoguan = mc.guaiManager.guai[n];
																		if (guaishaoguan.Status != Guai.Status_SiWang) {
																			mc.wjZiDanManager.create(2,
																					(int) (mc.guaiManager.guai[n].x),
																					(int) mc.guaiManager.guai[n].y
																							- 50);
																			mc.guaiManager.guai[n]
																							   .Dj(mc);
																			switch (MC.Level) {
																			case 3:
																				if (mc.guaiManager.guai[n].m == 3) {
																					if (mc.guaiManager.GeShu == 3) {
																						mc.guaiManager.bao = true;
																					} else {
																						mc.guaiManager.CarCreate = true;
																					}
																				}
																				break;
																			}
																			mc.guaiManager.guai[n]
																							   .Status = Guai.Status_SiWang;
																			Shop.JinQian += 100;
																			Tools.SaveMoney(mc);
																			mc.guoGuan.ShaDiShu++;
																			mc.shiBai.ShaDiShu++;
																		}
																	}
																	break;
																} else {
																	if (Tools
																			.peng(
																					zhunxinghuaX
																							+ zhunxingvx
																							- 5,
																									zhunxinghuaY
																											+ zhunxingvy
																											- 5,
																											10,
																											10,
																											(int) mc.guaiManager.guai[n].x - (int) (mc.guaiManager.guai[n].rectX
																													* mc.guaiManager.guai[n].suoX),
																											(int) mc.guaiManager.guai[n].y - (int) (mc.guaiManager.guai[n].rectY
																													* mc.guaiManager.guai[n].suoY),
																													(int) (mc.guaiManager.guai[n].rectW * mc.guaiManager.guai[n].suoX),
																													(int) (mc.guaiManager.guai[n].rectH * mc.guaiManager.guai[n].suoY))) {
																		if (mc.guaiManager.guai[n].Status != Guai.Status_SiWang) {
																			// Subtracting ChuShiHp kills at once whenever HP is
																			// no higher than that value.
																			mc.guaiManager.guai[n].HP -= mc.guaiManager.guai[n].ChuShiHp;
																			if (mc.guaiManager.guai[n].HP <= 0) {// 生命值为0怪死亡
																				mc.guaiManager.guai[n].Dj(mc);
																				switch (MC.Level) {
																				case 3:
																					if (mc.guaiManager.guai[n].m == 3) {
																						if (mc.guaiManager.GeShu == 3) {
																							mc.guaiManager.bao = true;
																						} else {
																							mc.guaiManager.CarCreate = true;
																						}
																					}
																					break;
																				}
																				mc.guaiManager.guai[n].Status = Guai.Status_SiWang;// 怪为死亡状态
																				mc.guoGuan.ShaDiShu++;
																				mc.shiBai.ShaDiShu++;
																			}
																		}
																		break;
																	}
																}
															} else  {
																// DiYi view moves the crosshair box 10 right and
																// down; the head rectangle moves 35 up and loses 70
																// in height, and the body rectangle moves 25 up and
																// loses 25.
																if (JiQiangShiJiao == DiYi) {
																	if (mc.guaiManager.guai[n].Status != Guai.Status_SiWang) {
																		if (Tools
																				.peng(
																						zhunxinghuaX
																								+ zhunxingvx
																								+ 10,
																										zhunxinghuaY
																												+ zhunxingvy
																												+ 10,
																												10,
																												10,
																												(int) mc.guaiManager.guai[n].x - (int) (mc.guaiManager.guai[n].BaoTouX
																														* mc.guaiManager.guai[n].suoX),
																												(int) mc.guaiManager.guai[n].y - (int) (mc.guaiManager.guai[n].BaoTouY
																														* mc.guaiManager.guai[n].suoY)
																														- 35,
																														(int) (mc.guaiManager.guai[n].BaoTouW * mc.guaiManager.guai[n].suoX),
																														(int) (mc.guaiManager.guai[n].BaoTouH * mc.guaiManager.guai[n].suoY)
																														- 70)) {
																			if (this.JiQiangZiDanShu >= 0) {
																				Guai guaishaoguan = mc.guaiManager.guai[n];
																				// This head kill adds no money, unlike the
																				// JiQiang-view branch.
																				if (guaishaoguan.Status != Guai.Status_SiWang) {
																					mc.wjZiDanManager.create(2,
																							(int) (mc.guaiManager.guai[n].x),
																							(int) mc.guaiManager.guai[n].y
																									- 50);
																					mc.guaiManager.guai[n]
																									   .Dj(mc);
																					switch (MC.Level) {
																					case 3:
																						if (mc.guaiManager.guai[n].m == 3) {
																							if (mc.guaiManager.GeShu == 3) {
																								mc.guaiManager.bao = true;
																							} else {
																								mc.guaiManager.CarCreate = true;
																							}
																						}
																						break;
																					}
																					mc.guaiManager.guai[n]
																									   .Status = Guai.Status_SiWang;
																					mc.guoGuan.ShaDiShu++;
																					mc.shiBai.ShaDiShu++;
																				}
																			}
																			break;
																		} else {
																			if (Tools
																					.peng(
																							zhunxinghuaX
																									+ zhunxingvx
																									+ 10,
																											zhunxinghuaY
																													+ zhunxingvy
																													+ 10,
																													10,
																													10,
																													(int) mc.guaiManager.guai[n].x - (int) (mc.guaiManager.guai[n].rectX
																															* mc.guaiManager.guai[n].suoX),
																													(int) mc.guaiManager.guai[n].y - (int) ((mc.guaiManager.guai[n].rectY + 25)
																															* mc.guaiManager.guai[n].suoY),
																															(int) (mc.guaiManager.guai[n].rectW * mc.guaiManager.guai[n].suoX),
																															(int) ((mc.guaiManager.guai[n].rectH - 25) * mc.guaiManager.guai[n].suoY))) {
																				mc.guaiManager.guai[n].HP -= mc.guaiManager.guai[n].ChuShiHp;
																				if (mc.guaiManager.guai[n].HP <= 0) {// 生命值为0怪死亡
																					mc.guaiManager.guai[n].Dj(mc);
																					switch (MC.Level) {
																					case 3:
																						if (mc.guaiManager.guai[n].m == 3) {
																							if (mc.guaiManager.GeShu == 3) {
																								mc.guaiManager.bao = true;
																							} else {
																								mc.guaiManager.CarCreate = true;
																							}
																						}
																						break;
																					}
																					mc.guaiManager.guai[n].Status = Guai.Status_SiWang;// 怪为死亡状态
																					mc.guoGuan.ShaDiShu++;
																					mc.shiBai.ShaDiShu++;
																				}
																				break;
																			}
																		}
																	}
																}
															}
														}
													}
												}
												}
											}
										}
									}
								} else {
									// An empty magazine is forced to 0 and only the empty sound
									// plays.
									JiQiangZiDanShu = 0;
									if (mc.sheZhi.yinxiao) {
										Music.player(Music.ZiDanNull);
									}
								}
							}
						} else if (key_index[6] == 1) {
							// Toggles the view of the current weapon only; the other weapon keeps
							// its own view.
							if (this.Status == JiQiang) {
								if (this.JiQiangShiJiao == JiQiang) {
									this.JiQiangShiJiao = DiYi;
								} else {
									this.JiQiangShiJiao = JiQiang;
								}
							} else if (this.Status == ShouQiang) {
								if (this.ShouQiangShiJiao == JiQiang) {
									this.ShouQiangShiJiao = DiYi;
								} else {
									this.ShouQiangShiJiao = JiQiang;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Handles fingers that are no longer down: releases the keys under their last position and
	 * resets MC.tx and MC.ty for them.
	 */
	public void penUp() {
		for (int i = 0; i < MC.touched.length; i++) {
			if (!MC.touched[i]) {
				// 判断多触点共有项
				if (i == pointTu) {
					// Key 1 follows the drag finger, not a zone, so it is released as soon as
					// pointTu lifts.
					key_index[1] = 0;
					isPenDown = false;
				}
				// MC.tx and MC.ty still hold the lifted finger's last point here; they are cleared
				// only after this loop.
				for (int j = 0; j < PenMax; j++) {
					if (Tools.isHit(MC.tx[i], MC.ty[i],
							keyDate[j][0] + ChaZhi[j][0],
							keyDate[j][1] + ChaZhi[j][1], key_width[j][0],
							key_width[j][1])) {
						key_index[j] = 0;
						// The drag offsets are folded into the base positions and zeroed, so the
						// next drag continues from where the gun and crosshair are now.
						if (key_index[0] == 0) {
							this.huaX += vx;
							this.huaY += vy;
							this.vy = 0;
							this.vx = 0;
							this.zhunxinghuaX += zhunxingvx;
							this.zhunxinghuaY += zhunxingvy;
							zhunxingvy = 0;
							zhunxingvx = 0;
						}
						// Releasing the drag area stops only an idle or PingChang state; SheJi and
						// both reload states finish on their own in upDate.
						if (key_index[1] == 0) {
							if (this.Status == ShouQiang) {
								if (this.zhuangtai != HuanZiDan
										&& this.zhuangtai != HuanDanHou
										&& this.zhuangtai != SheJi) {
									GjFi = 0;
									this.zhuangtai = PingChang;
									SheJiT = 0;
								}
							} else if (this.Status == JiQiang) {
								if (this.zhuangtai != HuanZiDan
										&& this.zhuangtai != HuanDanHou
										&& this.zhuangtai != SheJi) {
									GjFi = 0;
									this.zhuangtai = PingChang;
									SheJiT = 0;
								}
							}
						}
						// Clearing down stops held-fire damage; a non-7 machine gun leaves SheJi
						// at the end of its current cycle because key 5 is now 0.
						if (key_index[5] == 0) {
							down = false;
						}
						if (key_index[5] == 0) {
							if (this.zhuangtai != SheJi
									&& this.zhuangtai != HuanZiDan
									&& this.zhuangtai != HuanDanHou) {
								txT = 0;
								GjFi = 0;
								this.zhuangtai = PingChang;
							}
						}
					}
				}
				// Marks the finger's slot as cleared so later scans do not use its old point.
				MC.tx[i] = -1;
				MC.ty[i] = -1;
			}
		}
	}
	
	/**
	 * Moves the drag through evenMove, then re-tests buttons 2 to 6 against the first two finger
	 * slots only.
	 */
	public void penMove() {
		// 多触点解决共有项
		evenMove(MC.tx[pointTu], MC.ty[pointTu]);
		for (int j = 2; j < PenMax; j++) {
			if (Tools.isHit(
					MC.tx[0],
					MC.ty[0],
					keyDate[j][0] + ChaZhi[j][0],
							keyDate[j][1] + ChaZhi[j][1],
							key_width[j][0],
							key_width[j][1])
							|| Tools.isHit(MC.tx[1],
									MC.ty[1],
									keyDate[j][0] + ChaZhi[j][0],
											keyDate[j][1] + ChaZhi[j][1],
											key_width[j][0],
											key_width[j][1])) {
				// Any button under either finger counts as pressed and also sets down, not only
				// the fire key.
				key_index[j] = 1;
				down = true;
			} else {
				// Sliding off a button releases it, and with the drag area up an idle state
				// returns to PingChang.
				key_index[j] = 0;
				if (key_index[1] == 0) {
					if (this.zhuangtai != HuanZiDan
							&& this.zhuangtai != SheJi
							&& this.zhuangtai != HuanDanHou) {
						GjFi = 0;
						this.zhuangtai = PingChang;
						SheJiT = 0;
					}
				}
			}
		}
	}

	/**
	 * Turns the drag finger's displacement into gun and crosshair offsets and clamps the drawn
	 * positions to the screen.
	 */
	public void evenMove(int tx, int ty) {
		// 多触点解决共有项
		if (isPenDown) {
			for (int i = 0; i < MC.touched.length; i++) {
				if (MC.touched[i]) {
					for (int j = 0; j < PenMax; j++) {
						// The same work repeats for each touching finger inside (0, 0, MC.KF_SW,
						// MC.KF_SH), but the result does not change because only pointTu's
						// coordinates are read.
						if (Tools.isHit(MC.tx[i], MC.ty[i], 0, 0, MC.KF_SW, MC.KF_SH)) {
							if (j == 0) {
								if ((this.zhuangtai != HuanDanHou)
										&& (this.zhuangtai != HuanZiDan)) {
									// Both objects get the same displacement, since their drag
									// origins were recorded at the same point.
									vx = MC.tx[pointTu] - downX;// 左右
									vy = MC.ty[pointTu] - downY;// 上下
									zhunxingvx = MC.tx[pointTu] - zhunxingdownX;// 左右
									zhunxingvy = MC.ty[pointTu] - zhunxingdownY;// 上下
									// Clamping moves the base instead of the offset, so the offset
									// keeps tracking the finger; e.g. huaX 400 dragged by 600
									// gives huaX 325 and a drawn x of 925.
									if (huaX + vx <= 174) {
										huaX = 174 - vx;
									}
									if (huaX + vx >= 925) {
										huaX = 925 - vx;
									}
									// The test holds for every value, so while dragging the gun's
									// drawn y is always pinned to 480.
									if(huaY+vy<=480||huaY+vy>=480){
										huaY = 480 -vy;
									}
									// The crosshair stays within x 25 to 775 and y 25 to 350; e.g.
									// base x 250 dragged 260 left becomes 285, drawn at 25.
									if (zhunxinghuaX + zhunxingvx <= 25) {
										zhunxinghuaX = 25 - zhunxingvx;
									}
									if (zhunxinghuaX + zhunxingvx >= 775) {
										zhunxinghuaX = 775 - zhunxingvx;
									}
									if (zhunxinghuaY + zhunxingvy >= 350) {
										zhunxinghuaY = 350 - zhunxingvy;
									}
									if (zhunxinghuaY + zhunxingvy <= 25) {
										zhunxinghuaY = 25 - zhunxingvy;
									}
								}
							}
						}
					}
				}
			}
		}
	}

}
