/*
 * Builds a SoundPool for play and loads only the effects the current loadout and mode need,
 * storing each returned sound ID in a static field that player passes to SoundPool.play. The
 * constructor reads mc.shop's equipped machine gun, handgun and grenade indices and MC.Game_MoShi,
 * so those must be set first, as MoShi does before switching to the shop. Campaign mode also loads
 * two NPC shot sounds and a looping background player; zombie mode loads three zombie cries and a
 * different looping player. The static soundPool is replaced on every construction, and calling
 * player before any construction throws NullPointerException.
 */
package com.peldanix.sheji.egame;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class Music {

	public static  int[] NpcSheji = new int[2];
	public static int[] JiangShiJiao = new int[3];
	public static MediaPlayer ZhanYiBjMediaPlayer;
	public static MediaPlayer shengHuaBjMediaPlayer;
	public static SoundPool soundPool;
	public static int ShouLei;
	public static int ShanGuang;
	public static int ShangDan;
	public static int ZiDanNull;
	public static int XinTiao;
	public static int AiDa;
	public static int JiangShiLei;
	public static int DanKe;
	public static int TanFen;
	public static int Win;
	
	public static int YouXiang;
	
	//枪的射击声音
	public static  int playqiangsheji8;
	public static  int playqiangsheji2;
	public static int mp5_navy;
	public static int ak47;
	public static int sig_p228;
	public static int m4a1;
	public static int ump45;
	public static int fn_five_seven;
	public static int beretta96;
	public static int aug;
	public static int JuJi;

	
   public Music(MC mc)
   {
	   // Up to 20 sounds can play at once on the music stream.
	   soundPool = new SoundPool(20,AudioManager.STREAM_MUSIC,100);

	   
	  
	   // Indices 2 and 5 both load the ump45 sound into the same field; an index outside 0..8
	   // loads no gun sound.
	   switch(mc.shop.ZhuangBeiJiQiang)
		{
			
		    case 0 :  mp5_navy= soundPool.load(mc.getContext(), R.raw.mp5_navy_fire, 0);break;
		    case 1 :  playqiangsheji2 = soundPool.load(mc.getContext(), R.raw.playqiangsheji2, 0);break;
		    case 2 : ump45 = soundPool.load(mc.getContext(), R.raw.ump45_fire, 0);break;
		    case 3 :  ak47 = soundPool.load(mc.getContext(), R.raw.ak47_fire, 0);break;
		    case 4:  m4a1 = soundPool.load(mc.getContext(), R.raw.m4a1_fire, 0) ;break;
		    case 5:  ump45 = soundPool.load(mc.getContext(), R.raw.ump45_fire, 0) ;break;
		    case 6: aug = soundPool.load(mc.getContext(), R.raw.aug_fire, 0) ;break;
		    case 7 : JuJi = soundPool.load(mc.getContext(), R.raw.awp_fire, 0) ;break;
		    case 8 : playqiangsheji8 = soundPool.load(mc.getContext(), R.raw.playqiangsheji8, 0) ;break;
		   
		}
	   // Handgun indices run 0..2; any other value loads no handgun sound.
	   switch(mc.shop.ZhuangBeiShouQiang)
		{
			
		    case 0 : sig_p228 = soundPool.load(mc.getContext(), R.raw.sig_p228_fire, 0);break;
		    case 1 : fn_five_seven= soundPool.load(mc.getContext(), R.raw.fn_five_seven_fire, 0);break;
		    case 2 :  beretta96 = soundPool.load(mc.getContext(), R.raw.beretta96_fire, 0);break;
		   
		   
		}
	   
	   // 0 loads the grenade sound and 1 the flash sound; only one of the two fields is loaded per
	   // construction.
	   switch(mc.shop.ZhuangBeiLei)
	   {
	    case 0 :  ShouLei = soundPool.load(mc.getContext(), R.raw.sod_shoulei,0);break;
	    case 1 :  ShanGuang = soundPool.load(mc.getContext(), R.raw.shanguang,0);break;
	   }
	  
	   // These effects load regardless of loadout or mode.
	   AiDa = soundPool.load(mc.getContext(), R.raw.aida,0);
	   ShangDan = soundPool.load(mc.getContext(), R.raw.shangdan,0);
	   ZiDanNull = soundPool.load(mc.getContext(), R.raw.zidankong,0);
	   XinTiao = soundPool.load(mc.getContext(), R.raw.heart_beat,0);
	   JiangShiLei = soundPool.load(mc.getContext(), R.raw.baozha,0);
	   DanKe = soundPool.load(mc.getContext(), R.raw.danke,0);
	   TanFen = soundPool.load(mc.getContext(), R.raw.tanfen,0);
	   Win = soundPool.load(mc.getContext(), R.raw.win,0);
	   YouXiang= soundPool.load(mc.getContext(), R.raw.youxiang,0);
	   
	   // If Game_MoShi is neither mode, no background MediaPlayer is created and the NPC and
	   // zombie sound IDs keep their previous values.
	   if(MC.Game_MoShi==MC.MoShi_GuoGuan)
	   {//战役模式
		   
		   NpcSheji[0] = soundPool.load(mc.getContext(), R.raw.npcsheji1,0);
		   NpcSheji[1] = soundPool.load(mc.getContext(), R.raw.npcsheji2,0);
		   
		   ZhanYiBjMediaPlayer = MediaPlayer.create(MC.context, R.raw.zhanyibj);
		   ZhanYiBjMediaPlayer.setLooping(true);
	   }
	   else
	   if(MC.Game_MoShi==MC.MoShi_JiangShi)
	   {//僵尸模式

		   JiangShiJiao[0] = soundPool.load(mc.getContext(), R.raw.jiangshijiao1,0);
		   JiangShiJiao[1] = soundPool.load(mc.getContext(), R.raw.jiangshijiao2,0);
		   JiangShiJiao[2] = soundPool.load(mc.getContext(), R.raw.jiangshijiao3,0);
	    
		   shengHuaBjMediaPlayer = MediaPlayer.create(MC.context, R.raw.shenghuabj);
		   shengHuaBjMediaPlayer.setLooping(true);
	   }
	   
	   
   }
   
   
   //播放声音
   public static void player(int i) {
	   // Both channels play at volume 1, with priority 1, loop 0 so the sound plays once, and rate
	   // 1 for normal speed.
	   soundPool.play(i,1,1, 1, 0, 1);
	}

}
