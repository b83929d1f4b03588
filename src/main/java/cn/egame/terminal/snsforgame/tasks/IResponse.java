/*
 * Callback for list requests: receives the items, a result code and any extra values the request
 * passes back.
 */
package cn.egame.terminal.snsforgame.tasks;

import cn.egame.terminal.snsforgame.bean.IData;

import java.util.ArrayList;

/**
 * GetDataTask 的回调，在UI线程执行。失败时 dataArray 为 null。
 */
public interface IResponse {
	void response(ArrayList<IData> dataArray, int resultCode, Object... params);
}
