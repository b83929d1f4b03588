/*
 * Receives the login result along with whether the user is new, which decides the welcome shown.
 */
package cn.egame.terminal.snsforgame.tasks.delegates;

import cn.egame.terminal.snsforgame.cores.UserInfo;

/**
 * 登录结果，code 为 0 时成功
 */
public interface StartGameDelegate {
	void setResponse(int code, UserInfo userInfo, boolean isNewUser);
}
