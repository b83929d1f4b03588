/*
 * Receives the they-also-play result; gameInit caches it only when code is 0.
 */
package cn.egame.terminal.snsforgame.tasks.delegates;

import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;

/**
 * 他们也玩的结果，code 为 0 时成功
 */
public interface GetTheyAlsoPlayDelegate {
	void setResponse(int code, TheyAlsoPlay theyAlsoPlay);
}
