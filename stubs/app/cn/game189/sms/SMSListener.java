/*
 * Stand-in for the billing SDK's listener (cn.game189.sms), which is not part of this project.
 * Only the members the game calls: the game's Shop implements it.
 */
package cn.game189.sms;

public interface SMSListener {
	void smsOK(String feeName);

	void smsFail(String feeName, int code);

	void smsCancel(String feeName, int code);
}
