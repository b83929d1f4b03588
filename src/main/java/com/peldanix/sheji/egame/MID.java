/*
 * Hosts the game as a full-screen Android activity. onCreate records the screen size in static
 * fields, creates the MC view and starts the EgameSns SDK. The lifecycle callbacks stop or restart
 * music and the loading counter according to MC.canvasIndex. The static mid field and mHandler let
 * other code reach the activity, and a message with what 0 starts the paid revival check through
 * SMS.checkFee. The back key moves between menu screens or quits.
 */
package com.peldanix.sheji.egame;

import android.app.Activity;
import android.app.Service;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;
import cn.game189.sms.SMS;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MID extends Activity {
	/**
	 * Set in the constructor, so it refers to the most recently created instance.
	 */
	public static MID mid;		//对游戏主程序(点击程序按钮运行的程序类)类的引用
	//获取屏幕高宽
	public static int SJ_SW, SJ_SH;	
	MC mc;		//游戏的核心类(整个游戏的背景层)
	Vibrator vibrator;
	int one;
	public MID(){
		mid = this;
	}
	
	/**
	 * The handler is created while the activity is being constructed, so messages run on the
	 * thread that built it. Only what 0 does anything.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					mc.ShiBaiJiFei = true;
					SMS.checkFee(
							mc.shop.复活, 
							mc.mid, 
							mc.shop, 
							"YOUR_FEE_CODE", 
							"购买原地复活,点击确定将会发送一条2元短信,（不含通信费）", 
							"发送成功!已成功购买!", 
							true);
					break;

				default:
					break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//设置屏幕高宽
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		SJ_SW = dm.widthPixels;
		SJ_SH = dm.heightPixels;
		
		//初始化游戏并显示游戏画面
		mc = new MC(this, this);
		setContentView(mc);
		
		//应用的id号
		int appid = 240226;
		
		//应用的通信密钥
		String signKey = EgameSnsUtils.encrypt("com.peldanix.sheji.egame");
		
		EgameSns.gameInit(this, appid, signKey, "YOUR_APP_KEY","YOUR_APP_SECRET");
		EgameSns.showFloatView(this, null);
	}

	@Override
	protected void onStop() {
		if(vibrator != null)
			vibrator.cancel();
		super.onStop();
		// Ends the SDK session, which onRestart starts again.
		EgameSns.gameExit();
	}

	@Override
	public void onPause() {
		super.onPause();
		if(mc.canvasIndex == MC.GAME_SHOP || mc.canvasIndex == MC.GAME_ShangCheng) {
			// On the shop screens the equipment music is stopped, and onRestart rebuilds the
			// player.
			if(Music1.zhuangBeiMediaPlayer.isPlaying())
				Music1.zhuangBeiMediaPlayer.stop();
		}
		else if(mc.canvasIndex == MC.GAME_LoadIng) mc.loading.jia = false;
		else if(mc.canvasIndex == MC.GAME) {
			if(MC.Game_MoShi == MC.MoShi_GuoGuan) {
				// A stopped MediaPlayer cannot start again until prepare is called, so it is
				// prepared straight away and can resume later.
				Music.ZhanYiBjMediaPlayer.stop();
				try {
					Music.ZhanYiBjMediaPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if(MC.Game_MoShi == MC.MoShi_JiangShi) {
				Music.shengHuaBjMediaPlayer.stop();
				try {
					Music.shengHuaBjMediaPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			mc.zan = true;
		}
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		EgameSns.onResume(this);
		if(mc.canvasIndex == MC.GAME_SHOP || mc.canvasIndex == MC.GAME_ShangCheng) {
			if(mc.sheZhi.yinyue) {
				// onPause stopped this player, so with the music setting on it is released,
				// rebuilt from the raw resource and started.
				Music1.zhuangBeiMediaPlayer.release();
				Music1.zhuangBeiMediaPlayer = MediaPlayer.create(MC.context, R.raw.zhuangbei);
				Music1.zhuangBeiMediaPlayer.start();
			}
		}
		else if(mc.canvasIndex == MC.GAME_LoadIng) mc.loading.jia = true;
		// Repeats the SDK start from onCreate, because onStop ended the session.
		int appid = 240226;
		String signKey = EgameSnsUtils.encrypt("com.peldanix.sheji.egame");
		EgameSns.gameInit(this, appid, signKey, "YOUR_APP_KEY","YOUR_APP_SECRET");
		EgameSns.showFloatView(this, null);
	}

	//进入社区
	public void MoreGame() {
		EgameSns.enterSns();	
		Timer timer = new Timer();
		//安排任务在1毫秒后执行一次
		TimerTask task = new TimerTask() {
			public void run() { 
				timer.cancel();
			}
		};
		timer.schedule(task, 1);
	}
	
	/**
	 * Vibrates for 70 ms on each call, and keeps the Vibrator so that onStop can cancel it.
	 */
	public void zhen() {
			vibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE); // 获取系统手机震动服务
			vibrator.vibrate(70);
	}
	
	//手机按键按下后所执行的处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//对 退出键的响应
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(mc.canvasIndex == MC.GAME_MOSHI || mc.canvasIndex == MC.GAME_Help || mc.canvasIndex == MC.GAME_About) {
				mc.canvasIndex = MC.GAME_MENU;
			} else if(mc.canvasIndex == MC.GAME_MENU) Tools.Quit(mc);
			// The back key is always consumed; on any screen other than the four checked above it
			// does nothing.
			return true;
		}
		else if(keyCode == KeyEvent.KEYCODE_MENU)
		{
			int scrid=mc.canvasIndex; 
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
