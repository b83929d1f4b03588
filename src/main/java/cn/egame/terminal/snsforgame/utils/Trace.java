/*
 * Warning-level log whose message passes through String.valueOf, so a null message prints as the
 * text null.
 */
package cn.egame.terminal.snsforgame.utils;

import android.util.Log;

/**
 * 日志。异常信息可能为 null。
 */
public class Trace {

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}
}
