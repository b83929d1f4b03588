/*
 * Saves and loads named ints in the SAVE_DATA shared preferences file, opened in private mode (0).
 */
package com.peldanix.sheji.egame;

import android.app.Activity;
import android.content.SharedPreferences;

public class CunChu
{
	// 保存数据时用到的定义名称
	public final static String SHAPENAME = "SAVE_DATA";

	public static void setPreference(Activity activity, String keyName, int value)
	{
		SharedPreferences sp = activity.getSharedPreferences(SHAPENAME,0);
		SharedPreferences.Editor spe = sp.edit();
		spe.putInt(keyName, value);// 要存储的数据
		// commit writes to storage before returning.
		spe.commit();
	}
	
	public static int getPreference(Activity activity, String keyName)
	{
		SharedPreferences sp = activity.getSharedPreferences(SHAPENAME,0);
		// A key that was never stored reads back as 0.
		return sp.getInt(keyName, 0);
	}
}
