/*
 * Receives the you-maybe-interest result; gameInit caches it only on code 0.
 */
package cn.egame.terminal.snsforgame.tasks.delegates;

import cn.egame.terminal.snsforgame.cores.YouMaybeInterest;

/**
 * 你可能感兴趣的结果，code 为 0 时成功
 */
public interface GetYouMaybeInterestDelegate {
	void setResponse(int code, YouMaybeInterest youMaybeInterest);
}
