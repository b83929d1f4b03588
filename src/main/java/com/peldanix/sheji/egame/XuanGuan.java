/*
 * Runs a level-select screen with a draggable map of four chapter icons, top and bottom bars that
 * slide in, and a five-row sub-level list for the chosen chapter. The touch handlers only record
 * finger positions and flags. Each upDate call turns those into map scrolling with inertia, flies
 * a tapped chapter icon to a fixed point, and, after a release on an unlocked row, switches the
 * game to the loading screen. render draws from the same shared fields. MC.Level, set by tapping a
 * chapter, decides which unlock array and which Cun star counts the list uses.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

public class XuanGuan {
	//程序目前有的图片
	public Bitmap[] GuanKaXiaoBitmap=new Bitmap[4];//小的
	public Bitmap[] GuanKaDaBitmap=new Bitmap[4];//大的
	/**
	 * Index 0 is the normal row button and index 1 the pressed one; render indexes it with the
	 * row's JieSuoFs value.
	 */
	Bitmap[] JieSuoBitmap=new Bitmap[2];
	Bitmap backBitmap;
	Bitmap suoBitmap;
	Bitmap WeiJieSuoBitmap;
	Bitmap WeiJieSuoLBitmap;
	Bitmap WeiJieSuoShuBitmap;
	Bitmap JieSuoLBitmap;
	Bitmap JieSuoShuBitmap;
	Bitmap shangBitmap;
	Bitmap xiaBitmap;
	Bitmap bjBitmap;
	/**
	 * Only index 1 is drawn, once per star the player has.
	 */
	Bitmap[] xingBitmap=new Bitmap[2];
	Bitmap xianZhiBitmap;
	//上下两条的坐标
	int shangY;
	/**
	 * shangY starts one bar height above the screen and xiaY starts below it; upDate slides both
	 * until the top bar rests at 0 and the bottom bar's top is at 480 minus its height.
	 */
	int xiaY;
	
	/**
	 * mx/my hold the latest finger position from the touch handlers, and tx/ty the position upDate
	 * last consumed, so vx/vy is the movement between updates; downX/downY keep the press point
	 * for the tap-versus-drag test.
	 */
	float tx,vx,ty,vy,mx,my,downX,downY;
	boolean isMoveX,isMoveY;
	/**
	 * Set by touchMove once the finger has travelled 5 px; while it is true, touchUp ignores
	 * chapter taps so a drag does not also select a chapter.
	 */
	boolean Move=false;
	
	//關卡圖標坐標
	final static public int MuBiaoX=20,MuBiaoY=140;
	/**
	 * Map origin: every chapter icon and the background are drawn at fixed offsets from it, and
	 * upDate clamps it to x in [-315, 60] and y in [-180, 185].
	 */
	int GuanKaX=60,GuanKaY=10;
	/**
	 * Only YiGuanJieSuo[0] is set true here, in the constructor.
	 */
	boolean[] YiGuanJieSuo=new boolean[5];//一关是否解锁
	boolean[] ErGuanJieSuo=new boolean[5];//二关是否解锁
	boolean[] SanGuanJieSuo=new boolean[5];//三关是否解锁
	boolean[] SiGuanJieSuo=new boolean[5];//四关是否解锁
	/**
	 * Per-row pressed state (0 or 1), shared by all four chapters, and used directly as an index
	 * into JieSuoBitmap.
	 */
	int[] JieSuoFs=new int[5];
	
	//记录哪关在中间哪些在上下
	//0为小图标，1为移向中间，2为已到中间
	int[] GuanKa=new int[4];
	
	//关卡的小图标到大图标
	//上下左右移动
	boolean you,zuo,shang,xia;
	/**
	 * Step added to the map origin on each update while a chapter icon flies to the target; the
	 * you/zuo/xia/shang flags record its sign so upDate can snap the origin once the target is
	 * reached or passed.
	 */
	int GuanKaVx;
	int GuanKaVy;
	/**
	 * Counts upDate calls since up was set.
	 */
	int changeT=0;
	boolean up=false;
	/**
	 * Loads every bitmap through Tools and then parks both bars off-screen, assuming a 480 px tall
	 * screen.
	 */
	public XuanGuan(MC gameView){
		//第一关的第一小关默认解锁
		YiGuanJieSuo[0]=true;
		for(int i=0;i<GuanKaDaBitmap.length;i++){
			GuanKaDaBitmap[i]=Tools.createBitmapByStreamPng("guankada"+i, "XuanGuan/");
		}
		for(int i=0;i<GuanKaXiaoBitmap.length;i++){
			GuanKaXiaoBitmap[i]=Tools.createBitmapByStreamPng("guankaxiao"+i, "XuanGuan/");
		}
		bjBitmap=Tools.createBitmapByStreamJpg("xuanguanbj", "XuanGuan/");
		backBitmap=Tools.createBitmapByStreamPng("back", "Image/");
		WeiJieSuoBitmap=Tools.createBitmapByStreamPng("jiesuo", "XuanGuan/");
		JieSuoBitmap[0]=Tools.createBitmapByStreamPng("jiesuo", "XuanGuan/");
		JieSuoBitmap[1]=Tools.createBitmapByStreamPng("anxia", "XuanGuan/");
		suoBitmap=Tools.createBitmapByStreamPng("suo", "XuanGuan/");
		JieSuoLBitmap=Tools.createBitmapByStreamPng("JieSuoL", "XuanGuan/");
		WeiJieSuoLBitmap=Tools.createBitmapByStreamPng("WeiJieSuoL", "XuanGuan/");	
		JieSuoShuBitmap=Tools.createBitmapByStreamPng("jiesuoshu", "XuanGuan/");
		WeiJieSuoShuBitmap=Tools.createBitmapByStreamPng("weijiesuoshu", "XuanGuan/");
		shangBitmap=Tools.createBitmapByStreamPng("shang", "Shop/");
		xiaBitmap=Tools.createBitmapByStreamPng("xia", "Shop/");
		xingBitmap[0]=Tools.createBitmapByStreamPng("xingdi", "XuanGuan/");
		xingBitmap[1]=Tools.createBitmapByStreamPng("xing", "XuanGuan/");
		xianZhiBitmap=Tools.createBitmapByStreamPng("xianzhi", "XuanGuan/");
		shangY=-shangBitmap.getHeight();
		xiaY=480+xiaBitmap.getHeight();
	}
	/**
	 * Draws the background offset by (-60, -200) from the map origin, so at the start origin (60,
	 * 10) it sits at (0, -190) and moves with the map.
	 */
	public void render(Canvas canvas,MC gameView){
		Paint paint=new Paint();
		canvas.drawBitmap(bjBitmap,GuanKaX-60,GuanKaY-200,paint);
		if(GuanKa[0]==0){
			canvas.drawBitmap(GuanKaXiaoBitmap[0],GuanKaX, GuanKaY, paint);
		}else{
			canvas.drawBitmap(GuanKaDaBitmap[0],GuanKaX, GuanKaY, paint);
		}
		if(GuanKa[1]==0){
			canvas.drawBitmap(GuanKaXiaoBitmap[1],GuanKaX+335, GuanKaY+20, paint);
		}else{
			canvas.drawBitmap(GuanKaDaBitmap[1],GuanKaX+335, GuanKaY+20, paint);
		}
		if(GuanKa[2]==0){
			canvas.drawBitmap(GuanKaXiaoBitmap[2],GuanKaX+8, GuanKaY+220, paint);
		}else{
			canvas.drawBitmap(GuanKaDaBitmap[2],GuanKaX+8, GuanKaY+220, paint);
		}
		if(GuanKa[3]==0){
			canvas.drawBitmap(GuanKaXiaoBitmap[3],GuanKaX+280, GuanKaY+178, paint);
		}else{
			canvas.drawBitmap(GuanKaDaBitmap[3],GuanKaX+280, GuanKaY+178, paint);
		}
		// Chapters 2 to 4 get a restriction overlay while their first sub-level is still locked.
		if(!ErGuanJieSuo[0]){
			canvas.drawBitmap(xianZhiBitmap, GuanKaX+420, GuanKaY+80, paint);
		}
		if(!SanGuanJieSuo[0]){
			canvas.drawBitmap(xianZhiBitmap, GuanKaX+100, GuanKaY+300, paint);
		}
		if(!SiGuanJieSuo[0]){
			canvas.drawBitmap(xianZhiBitmap, GuanKaX+370, GuanKaY+240, paint);
		}
		//关卡详细程度的选择
		canvas.drawBitmap(shangBitmap,0, shangY, paint);
		canvas.drawBitmap(xiaBitmap, 0, xiaY, paint);
		// The list is drawn only for MC.Level 1 to 4; with any other value, only the map, the bars
		// and the back button appear.
		switch(MC.Level){
			case 1:
				for(int i=0;i<YiGuanJieSuo.length;i++){
					if(YiGuanJieSuo[i]){
						// An unlocked row's button is right-aligned to x = 800; its label and
						// number step down 56 px per row, so row 2 has its label at y = 2*56+128 =
						// 240.
						canvas.drawBitmap(JieSuoBitmap[JieSuoFs[i]],800-JieSuoBitmap[JieSuoFs[i]].getWidth(),(JieSuoBitmap[0].getHeight()+16)*i+112, paint);
						canvas.drawBitmap(JieSuoLBitmap,674,i*56+128, paint);
						// One tenth of the strip width is passed as the glyph width because the
						// number image holds ten digit glyphs side by side.
						Tools.DrawNumImage(canvas, JieSuoShuBitmap, i+1, 669, i*56+129, 1, JieSuoShuBitmap.getWidth()/10, JieSuoShuBitmap.getHeight());
					}else{
						canvas.drawBitmap(WeiJieSuoBitmap,617,(JieSuoBitmap[0].getHeight()+16)*i+112, paint);
						canvas.drawBitmap(WeiJieSuoLBitmap,704,i*56+128, paint);
						canvas.drawBitmap(suoBitmap,679,i*56+120, paint);
						Tools.DrawNumImage(canvas, WeiJieSuoShuBitmap, i+1, 699, i*56+129, 1, WeiJieSuoShuBitmap.getWidth()/10, WeiJieSuoShuBitmap.getHeight());
					}
				}
				// Star rows sit at y = 129, 185, 241, 297 and 353, 56 px apart to line up with the
				// five list rows; the stars run right from x = 710.
				if(Cun.yi_yi!=0){
					for(int i=0;i<Cun.yi_yi;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*22,129, paint);
					}
				}
				if(Cun.yi_er!=0){
					for(int i=0;i<Cun.yi_er;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,185, paint);
					}
				}
				if(Cun.yi_san!=0){
					for(int i=0;i<Cun.yi_san;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,241, paint);
					}
				}
				if(Cun.yi_si!=0){
					for(int i=0;i<Cun.yi_si;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,297, paint);
					}
				}
				if(Cun.yi_wu!=0){
					for(int i=0;i<Cun.yi_wu;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,353, paint);
					}
				}
				break;
			case 2:
				for(int i=0;i<ErGuanJieSuo.length;i++){
					if(ErGuanJieSuo[i]){
						canvas.drawBitmap(JieSuoBitmap[JieSuoFs[i]],800-JieSuoBitmap[JieSuoFs[i]].getWidth(),(JieSuoBitmap[0].getHeight()+16)*i+112, paint);
						canvas.drawBitmap(JieSuoLBitmap,684,i*56+128, paint);
						Tools.DrawNumImage(canvas, JieSuoShuBitmap, i+1, 669, i*56+129, 1, JieSuoShuBitmap.getWidth()/10, JieSuoShuBitmap.getHeight());
					}else{
						canvas.drawBitmap(WeiJieSuoBitmap,617,(JieSuoBitmap[0].getHeight()+16)*i+112, paint);
						canvas.drawBitmap(WeiJieSuoLBitmap,704,i*56+128, paint);	
						canvas.drawBitmap(suoBitmap,679,i*56+120, paint);
						Tools.DrawNumImage(canvas, WeiJieSuoShuBitmap, i+1, 699, i*56+129, 1, WeiJieSuoShuBitmap.getWidth()/10, WeiJieSuoShuBitmap.getHeight());
					}
				}
				if(Cun.er_yi!=0){
					for(int i=0;i<Cun.er_yi;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,129, paint);
					}
				}
				if(Cun.er_er!=0){
					for(int i=0;i<Cun.er_er;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,185, paint);
					}
				}
				if(Cun.er_san!=0){
					for(int i=0;i<Cun.er_san;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,241, paint);
					}
				}
				if(Cun.er_si!=0){
					for(int i=0;i<Cun.er_si;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,297, paint);
					}
				}
				if(Cun.er_wu!=0){
					for(int i=0;i<Cun.er_wu;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,353, paint);
					}
				}
				break;
			case 3:
				for(int i=0;i<SanGuanJieSuo.length;i++){
					if(SanGuanJieSuo[i]){
						canvas.drawBitmap(JieSuoBitmap[JieSuoFs[i]],800-JieSuoBitmap[JieSuoFs[i]].getWidth(),(JieSuoBitmap[0].getHeight()+16)*i+112, paint);
						canvas.drawBitmap(JieSuoLBitmap,684,i*56+128, paint);
						Tools.DrawNumImage(canvas, JieSuoShuBitmap, i+1, 669, i*56+129, 1, JieSuoShuBitmap.getWidth()/10, JieSuoShuBitmap.getHeight());
					}else{
						canvas.drawBitmap(WeiJieSuoBitmap,617,(JieSuoBitmap[0].getHeight()+16)*i+112, paint);
						canvas.drawBitmap(WeiJieSuoLBitmap,704,i*56+128, paint);	
						canvas.drawBitmap(suoBitmap,679,i*56+120, paint);
						Tools.DrawNumImage(canvas, WeiJieSuoShuBitmap, i+1, 699, i*56+129, 1, WeiJieSuoShuBitmap.getWidth()/10, WeiJieSuoShuBitmap.getHeight());
					}
				}
				if(Cun.san_yi!=0){
					for(int i=0;i<Cun.san_yi;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,129, paint);
					}
				}
				if(Cun.san_er!=0){
					for(int i=0;i<Cun.san_er;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,185, paint);
					}
				}
				if(Cun.san_san!=0){
					for(int i=0;i<Cun.san_san;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,241, paint);
					}
				}
				if(Cun.san_si!=0){
					for(int i=0;i<Cun.san_si;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,297, paint);
					}
				}
				if(Cun.san_wu!=0){
					for(int i=0;i<Cun.san_wu;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,353, paint);
					}
				}
				break;
			case 4:
				for(int i=0;i<SiGuanJieSuo.length;i++){
					if(SiGuanJieSuo[i]){
						canvas.drawBitmap(JieSuoBitmap[JieSuoFs[i]],800-JieSuoBitmap[JieSuoFs[i]].getWidth(),(JieSuoBitmap[0].getHeight()+16)*i+112, paint);
						canvas.drawBitmap(JieSuoLBitmap,684,i*56+128, paint);
						Tools.DrawNumImage(canvas, JieSuoShuBitmap, i+1, 669, i*56+129, 1, JieSuoShuBitmap.getWidth()/10, JieSuoShuBitmap.getHeight());
					}else{
						canvas.drawBitmap(WeiJieSuoBitmap,617,(JieSuoBitmap[0].getHeight()+16)*i+112, paint);
						canvas.drawBitmap(WeiJieSuoLBitmap,704,i*56+128, paint);	
						canvas.drawBitmap(suoBitmap,679,i*56+120, paint);
						Tools.DrawNumImage(canvas, WeiJieSuoShuBitmap, i+1, 699, i*56+129, 1, WeiJieSuoShuBitmap.getWidth()/10, WeiJieSuoShuBitmap.getHeight());
					}
				}
				if(Cun.si_yi!=0){
					for(int i=0;i<Cun.si_yi;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,129, paint);
					}
				}
				if(Cun.si_er!=0){
					for(int i=0;i<Cun.si_er;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,185, paint);
					}
				}
				if(Cun.si_san!=0){
					for(int i=0;i<Cun.si_san;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,241, paint);
					}
				}
				if(Cun.si_si!=0){
					for(int i=0;i<Cun.si_si;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,297, paint);
					}
				}
				if(Cun.si_wu!=0){
					for(int i=0;i<Cun.si_wu;i++){
						canvas.drawBitmap(xingBitmap[1], 710+i*23,353, paint);
					}
				}
				break;
		}	
		//下方条到位后
		if(xiaY==480-xiaBitmap.getHeight()){
			//返回
			canvas.drawBitmap(backBitmap, 20, 430, paint);
		}	
	}
	/**
	 * Animates the bars, runs the post-release countdown, scrolls the map, and flies a selected
	 * chapter icon into place, in that order.
	 */
	public void upDate(MC gameView){
		// The bars move 7 and 18 px per call and are then clamped, so they stop exactly at their
		// resting positions.
		shangY+=7;
		xiaY-=18;
		if(shangY>=0)shangY=0;
		if(xiaY<=480-xiaBitmap.getHeight())xiaY=480-xiaBitmap.getHeight();
		// up is set on release over an unlocked row. The pressed highlight is cleared at frame 3,
		// and at frame 5 the loading screen is created and canvasIndex switches to GAME_LoadIng, so
		// the press stays visible for a few frames.
		if(up){
			changeT++;
			if(changeT>=3){
				for(int i=0;i<JieSuoFs.length;i++){
					if(JieSuoFs[i]!=0){
						JieSuoFs[i]=0;
					}
				}
			}
			if(changeT>=5){
				gameView.loading=new Loading();
				gameView.canvasIndex=MC.GAME_LoadIng;
				up=false;
				changeT=0;
			}
		}
		// While the finger is down, the map follows it exactly, because vx is the movement since
		// the last call and tx then catches up. After release, the speed drops by 2.5 per call,
		// and GuanKaX += vx truncates to int: from GuanKaX = 0 with vx = 10, it goes 10, 17, 22,
		// 24 and stops.
		if (isMoveX) {
			vx = mx - tx;
			tx = mx;
			GuanKaX+=vx;
		} else {
			if (vx > 0) {
				GuanKaX+=vx;
				vx -= 2.5f;
				if (vx < 0) {
					vx = 0;
				}
			} else if (vx < 0) {
				GuanKaX+=vx;
				vx += 2.5f;
				if (vx > 0) {
					vx = 0;
				}
			}
		}
		if (isMoveY) {
			vy = my - ty;
			ty = my;
			GuanKaY+=vy;
		} else {
			if (vy > 0) {
				GuanKaY+=vy;
				vy -= 2.5f;
				if (vy < 0) {
					vy = 0;
				}
			} else if (vy < 0) {
				GuanKaY+=vy;
				vy += 2.5f;
				if (vy > 0) {
					vy = 0;
				}
			}
		}
		// The clamp runs before the fly-in below, so targets such as -315 remain reachable within
		// the same call.
		if(GuanKaX>60)GuanKaX=60;
		if(GuanKaY>185)GuanKaY=185;
		if(GuanKaX<-315)GuanKaX=-315;
		if(GuanKaY<-180)GuanKaY=-180;
		// Chapter 1 is drawn at the origin itself, so its target is MuBiaoX/MuBiaoY directly.
		// Reaching both coordinates marks it as centered (state 2) and clears the direction flags
		// for the next selection.
		if(GuanKa[0]==1){
			GuanKaX+=GuanKaVx;
			GuanKaY+=GuanKaVy;
			if(zuo&&GuanKaX<=MuBiaoX){
				GuanKaX=MuBiaoX;
			}
			if(you&&GuanKaX>=MuBiaoX){
				GuanKaX=MuBiaoX;
			}
			if(xia&&GuanKaY>=MuBiaoY){
				GuanKaY=MuBiaoY;
			}			
			if(shang&&GuanKaY<=MuBiaoY){
				GuanKaY=MuBiaoY;
			}
			if(GuanKaX==MuBiaoX&&GuanKaY==MuBiaoY){
				GuanKa[0]=2;
				you=false;zuo=false;xia=false;shang=false;
			}
		}
		if(GuanKa[1]==1){
			GuanKaX+=GuanKaVx;
			GuanKaY+=GuanKaVy;
			if(zuo&&GuanKaX<=-315){
				GuanKaX=-315;
			}
			if(you&&GuanKaX>=MuBiaoX){
				GuanKaX=MuBiaoX;
			}
			// Targets are MuBiaoX/MuBiaoY minus this icon's draw offset: 20-335 = -315 and
			// 140-20 = 120.
			if(xia&&GuanKaY>=120){
				GuanKaY=120;
			}
			if(shang&&GuanKaY<=120){
				GuanKaY=120;
			}
			if(GuanKaX==-315&&GuanKaY==120){
				GuanKa[1]=2;
				you=false;zuo=false;xia=false;shang=false;
			}
		}
		// Chapter 3 is drawn at (+8, +220), giving a target of 20-8 = 12 and 140-220 = -80.
		if(GuanKa[2]==1){
			GuanKaX+=GuanKaVx;
			GuanKaY+=GuanKaVy;
			if(zuo&&GuanKaX<=12){
				GuanKaX=12;
			}
			if(you&&GuanKaX>=12){
				GuanKaX=12;
			}
			if(xia&&GuanKaY>=-80){
				GuanKaY=-80;
			}
			if(shang&&GuanKaY<=-80){
				GuanKaY=-80;
			}
			if(GuanKaX==12&&GuanKaY==-80){
				GuanKa[2]=2;
				you=false;zuo=false;xia=false;shang=false;
			}
		}
		// Chapter 4 is drawn at (+280, +178), giving a target of 20-280 = -260 and 140-178 = -38.
		if(GuanKa[3]==1){
			GuanKaX+=GuanKaVx;
			GuanKaY+=GuanKaVy;
			if(zuo&&GuanKaX<=-260){
				GuanKaX=-260;
			}
			if(you&&GuanKaX>=-260){
				GuanKaX=-260;
			}
			if(xia&&GuanKaY>=-38){
				GuanKaY=-38;
			}
			if(shang&&GuanKaY<=-38){
				GuanKaY=-38;
			}
			if(GuanKaX==-260&&GuanKaY==-38){
				GuanKa[3]=2;
				you=false;zuo=false;xia=false;shang=false;
			}
		}
	}
	/**
	 * Starts a gesture with the last, latest and press positions all equal, so the first upDate
	 * sees zero movement.
	 */
	public void touchDown(MC gameView, float x, float y){
		isMoveX=true;
		isMoveY=true;
		tx=x;
		mx=x;
		ty=y;
		my=y;
		downX=x;
		downY=y;
		for (int i = 0; i < 5; i++) {//五个小关
			// A press inside the list column picks a row from y: y = 250 gives (250-112)/56+1 =
			// 3.46, truncated to 3. Because y < 380, the row stays between 1 and 5, and only an
			// unlocked row is shown pressed.
			if (x > 660
					&& x < 660 + WeiJieSuoBitmap.getWidth()
					&& y > 112
					&& y < 380) {
				MC.SmallLevel = (int) ((y - 112.0f) / 56 + 1);
				switch(MC.Level){
				case 1:
					if(YiGuanJieSuo[MC.SmallLevel-1]){
						JieSuoFs[MC.SmallLevel-1]=1;
					}
					break;
				case 2:
					if(ErGuanJieSuo[MC.SmallLevel-1]){
						JieSuoFs[MC.SmallLevel-1]=1;
					}
					break;
				case 3:
					if(SanGuanJieSuo[MC.SmallLevel-1]){
						JieSuoFs[MC.SmallLevel-1]=1;
					}
					break;
				case 4:
					if(SiGuanJieSuo[MC.SmallLevel-1]){
						JieSuoFs[MC.SmallLevel-1]=1;
					}
					break;
				}
			}
		}
		// The back button responds only after the bottom bar has settled; on press it just plays
		// the button sound when sound effects are on.
		if (xiaY == 480 - xiaBitmap.getHeight()) {
			if (Tools.Button((int) x, (int) y, MuBiaoX, 430, backBitmap)) {
				if(gameView.sheZhi.yinxiao){
					Music1.player(Music1.AnNiu);
				}
			}
		}
	}
	/**
	 * Ends the drag, leaving vx/vy as the movement since the last update so that upDate carries
	 * the map on as a fling.
	 */
	public void touchUp(float x,float y,MC gameView){
		isMoveX=false;
		isMoveY=false;
		mx = x;
		vx = mx - tx;
		my = y;
		vy = my - ty;
		if(!Move){
			// Every chapter's hit test uses the size of GuanKaXiaoBitmap[0], placed at that
			// chapter's draw offset.
			if(Tools.Button((int)x,(int)y,GuanKaX,GuanKaY,GuanKaXiaoBitmap[0])){
				if(GuanKa[0]!=2){
					// The step is one fifth of the distance, with integer division: from origin
					// (60, 10), Vx = (20-60)/5 = -8 and Vy = (140-10)/5 = 26, which sets zuo and
					// xia.
					GuanKaVx=(MuBiaoX-GuanKaX)/5;
					GuanKaVy=(MuBiaoY-GuanKaY)/5;
					if(GuanKaVx>0){
						you=true;
					}else if(GuanKaVx<0){
						zuo=true;
					}
					if(GuanKaVy>0){
						xia=true;
					}else if(GuanKaVy<0){
						shang=true;
					}
					// Selecting a chapter switches the list to it and returns the other three
					// icons to their small images.
					MC.Level=1;
					GuanKa[0]=1;
					GuanKa[1]=GuanKa[2]=GuanKa[3]=0;
				}
			}
			if(Tools.Button((int)x,(int)y,GuanKaX+335,GuanKaY+20,GuanKaXiaoBitmap[0])){
				if(GuanKa[1]!=2){
					GuanKaVx=(MuBiaoX-(GuanKaX+335))/5;
					GuanKaVy=(MuBiaoY-(GuanKaY+20))/5;
					if(GuanKaVx>0){
						you=true;
					}else if(GuanKaVx<0){
						zuo=true;
					}
					if(GuanKaVy>0){
						xia=true;
					}else if(GuanKaVy<0){
						shang=true;
					}
					MC.Level=2;
					GuanKa[1]=1;
					GuanKa[0]=GuanKa[2]=GuanKa[3]=0;
				}
			}
			if(Tools.Button((int)x,(int)y,GuanKaX+8,GuanKaY+220,GuanKaXiaoBitmap[0])){
				if(GuanKa[2]!=2){
					GuanKaVx=(MuBiaoX-(GuanKaX+8))/5;
					GuanKaVy=(MuBiaoY-(GuanKaY+220))/5;
					if(GuanKaVx>0){
						you=true;
					}else if(GuanKaVx<0){
						zuo=true;
					}
					if(GuanKaVy>0){
						xia=true;
					}else if(GuanKaVy<0){
						shang=true;
					}
					MC.Level=3;
					GuanKa[2]=1;
					GuanKa[0]=GuanKa[1]=GuanKa[3]=0;
				}
			}
			if(Tools.Button((int)x,(int)y,GuanKaX+280,GuanKaY+178,GuanKaXiaoBitmap[0])){
				if(GuanKa[3]!=2){
					GuanKaVx=(MuBiaoX-(GuanKaX+280))/5;
					GuanKaVy=(MuBiaoY-(GuanKaY+178))/5;
					if(GuanKaVx>0){
						you=true;
					}else if(GuanKaVx<0){
						zuo=true;
					}
					if(GuanKaVy>0){
						xia=true;
					}else if(GuanKaVy<0){
						shang=true;
					}
					MC.Level=4;
					GuanKa[3]=1;
					GuanKa[0]=GuanKa[1]=GuanKa[2]=0;
				}
			}
		}
		// A release over an unlocked row sets up, which starts the upDate countdown to the loading
		// screen.
		for (int i = 0; i < 5; i++) {//五个小关
			if (x > 660
					&& x < 660 + WeiJieSuoBitmap.getWidth()
					&& y > 112
					&& y < 380) {
				MC.SmallLevel = (int) ((y - 112.0f) / 56 + 1);
				switch(MC.Level){
				case 1:
					if(YiGuanJieSuo[MC.SmallLevel-1]){
						up = true;
					}
					break;
				case 2:
					if(ErGuanJieSuo[MC.SmallLevel-1]){
						up = true;
					}
					break;
				case 3:
					if(SanGuanJieSuo[MC.SmallLevel-1]){
						up = true;
					}
					break;
				case 4:
					if(SiGuanJieSuo[MC.SmallLevel-1]){
						up = true;
					}
					break;
				}
			}
		}
		// Cleared here so the next gesture starts as a tap.
		Move=false;
		// Releasing on the back button once the bar has settled switches to the shop screen.
		if (xiaY == 480 - xiaBitmap.getHeight()) {
			if (Tools.Button((int) x, (int) y, MuBiaoX, 430, backBitmap)) {
				// 返回
				gameView.canvasIndex = MC.GAME_SHOP;
			}
		}
	}
	/**
	 * Records the finger for upDate and marks the gesture as a drag once it moves 5 px from the
	 * press point in either axis.
	 */
	public void touchMove(float x,float y){
		mx = x;
		my = y;
		if ((Math.abs(x - downX) >= 5 || Math.abs(y - downY) >= 5)
				) {
			Move = true;
		}
		for (int i = 0; i < 5; i++) {//五个小关
			// This highlight zone starts at x = 598, wider than the 660 used on press and release.
			// Inside it, only the hovered row is pressed if unlocked, and all other rows are
			// cleared, so the highlight follows the finger.
			if (x > 598
					&& x < 598 + WeiJieSuoBitmap.getWidth()
					&& y > 112
					&& y < 380) {
				MC.SmallLevel = (int) ((y - 112.0f) / 56 + 1);
				switch(MC.Level){
				case 1:
					for(int j=0;j<YiGuanJieSuo.length;j++){
						if(j==MC.SmallLevel-1){
							if(YiGuanJieSuo[MC.SmallLevel-1]){
								JieSuoFs[MC.SmallLevel-1]=1;
							}
						}else{
							JieSuoFs[j]=0;
						}
					}
					break;
				case 2:
					for(int j=0;j<ErGuanJieSuo.length;j++){
						if(j==MC.SmallLevel-1){
							if(ErGuanJieSuo[MC.SmallLevel-1]){
								JieSuoFs[MC.SmallLevel-1]=1;
							}
						}else{
							JieSuoFs[j]=0;
						}
					}
					break;
				case 3:
					for(int j=0;j<SanGuanJieSuo.length;j++){
						if(j==MC.SmallLevel-1){
							if(SanGuanJieSuo[MC.SmallLevel-1]){
								JieSuoFs[MC.SmallLevel-1]=1;
							}
						}else{
							JieSuoFs[j]=0;
						}
					}
					break;
				case 4:
					for(int j=0;j<SiGuanJieSuo.length;j++){
						if(j==MC.SmallLevel-1){
							if(SiGuanJieSuo[MC.SmallLevel-1]){
								JieSuoFs[MC.SmallLevel-1]=1;
							}
						}else{
							JieSuoFs[j]=0;
						}
					}
					break;
				}
			}else{
				// Outside the zone, only the row last stored in MC.SmallLevel is released.
				JieSuoFs[MC.SmallLevel-1]=0;
			}
		}
	}
	/**
	 * Shows a short toast with the not-unlocked message through MC.context.
	 */
	public void close(){
		Toast.makeText(MC.context, "未解锁", Toast.LENGTH_SHORT).show();
	}
}
