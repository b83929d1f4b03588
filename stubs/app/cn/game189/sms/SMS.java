/*
 * Stand-in for the billing SDK (cn.game189.sms), which is not part of this project and is not
 * rebuilt. It sends no SMS and never charges: every purchase is answered unpaid, at once and on
 * the caller's thread, through the listener's smsFail with the same fee name.
 */
package cn.game189.sms;

import android.content.Context;

public class SMS {
	/** The code smsFail gets: no SMS could be sent, so nothing was paid. */
	public static final int NOT_SENT = 1;

	public static void checkFee(String feeName, Context context, SMSListener listener, String feeCode,
			String confirmText, String successText, boolean repeatable) {
		listener.smsFail(feeName, NOT_SENT);
	}
}
