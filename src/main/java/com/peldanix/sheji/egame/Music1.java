/*
 * Loads the menu sounds into a SoundPool of their own, separate from Music's, plus a looping
 * player for the equipment screen. MoShi and ShangCheng play effects through player, so this must
 * be constructed first; soundPool starts null.
 */
package com.peldanix.sheji.egame;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class Music1 {
	public static int JiangShiJiao;//僵尸叫声音效
	public static MediaPlayer zhuangBeiMediaPlayer;
	public static SoundPool soundPool;
	
	public static int AnNiu;//按钮声音音效
	public static int Call;
	public static int Dian;//金币声音
	public Music1()
	{
		
			zhuangBeiMediaPlayer = MediaPlayer.create(MC.context, R.raw.zhuangbei);
		
		
		
		soundPool = new SoundPool(20,AudioManager.STREAM_MUSIC,100);
		
		JiangShiJiao = soundPool.load(MC.context, R.raw.jiangshijiao,0);
		AnNiu = soundPool.load(MC.context, R.raw.anniu,0);
		Call = soundPool.load(MC.context, R.raw.enemy_call,0);
		zhuangBeiMediaPlayer.setLooping(true);
		Dian=soundPool.load(MC.context, R.raw.gold,0);
		
	}
	
	public static void player(int i) {
		   soundPool.play(i,1,1, 1, 0, 1);
		}
	

}
