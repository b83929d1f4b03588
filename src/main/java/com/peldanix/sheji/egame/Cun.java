/*
 * Holds game-wide int counters as static fields, all starting at 0; the class has no methods, so
 * other code reads and writes the fields directly.
 */
package com.peldanix.sheji.egame;

public class Cun {
	
	/**
	 * Four values (suffixes _2 to _5) for each of the first numbers 1 to 5, giving twenty fields.
	 */
	static int xiaoLevel1_2=0;
	static int xiaoLevel1_3=0;
	static int xiaoLevel1_4=0;
	static int xiaoLevel1_5=0;
	
	static int xiaoLevel2_2=0;
	static int xiaoLevel2_3=0;
	static int xiaoLevel2_4=0;
	static int xiaoLevel2_5=0;
	
	static int xiaoLevel3_2=0;
	static int xiaoLevel3_3=0;
	static int xiaoLevel3_4=0;
	static int xiaoLevel3_5=0;
	
	static int xiaoLevel4_2=0;
	static int xiaoLevel4_3=0;
	static int xiaoLevel4_4=0;
	static int xiaoLevel4_5=0;
	
	static int xiaoLevel5_2=0;
	static int xiaoLevel5_3=0;
	static int xiaoLevel5_4=0;
	static int xiaoLevel5_5=0;
	
	
	/**
	 * The same suffix pattern with the ShengHua prefix, for first numbers 1 and 2 only.
	 */
	static int ShengHuaxiaoLevel1_2=0;
	static int ShengHuaxiaoLevel1_3=0;
	static int ShengHuaxiaoLevel1_4=0;
	static int ShengHuaxiaoLevel1_5=0;
	
	static int ShengHuaxiaoLevel2_2=0;
	static int ShengHuaxiaoLevel2_3=0;
	static int ShengHuaxiaoLevel2_4=0;
	static int ShengHuaxiaoLevel2_5=0;
	
	
	/**
	 * Five values per group (suffixes _yi to _wu), for four groups.
	 */
	static int yi_yi=0;
	static int yi_er=0;
	static int yi_san=0;
	static int yi_si=0;
	static int yi_wu=0;
	
	static int er_yi=0;
	static int er_er=0;
	static int er_san=0;
	static int er_si=0;
	static int er_wu=0;
	
	static int san_yi=0;
	static int san_er=0;
	static int san_san=0;
	static int san_si=0;
	static int san_wu=0;
	
	static int si_yi=0;
	static int si_er=0;
	static int si_san=0;
	static int si_si=0;
	static int si_wu=0;
	
	/**
	 * The ShengHua prefix on the same five-suffix pattern, for two groups.
	 */
	static int ShengHuayi_yi=0;
	static int ShengHuayi_er=0;
	static int ShengHuayi_san=0;
	static int ShengHuayi_si=0;
	static int ShengHuayi_wu=0;
	
	static int ShengHuaer_yi=0;
	static int ShengHuaer_er=0;
	static int ShengHuaer_san=0;
	static int ShengHuaer_si=0;
	static int ShengHuaer_wu=0;
	
	/**
	 * Eight numbered JiQiang values, then two ShouQiang values.
	 */
	static int JiQiang1=0;
	static int JiQiang2=0;
	static int JiQiang3=0;
	static int JiQiang4=0;
	static int JiQiang5=0;
	static int JiQiang6=0;
	static int JiQiang7=0;
	static int JiQiang8=0;
	
	static int ShouQiang1=0;
	static int ShouQiang2=0;
	
	static int ShanGuang=0;
	static int jihuo=0;
}
