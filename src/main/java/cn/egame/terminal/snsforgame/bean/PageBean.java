/*
 * Paging data for a list; the constructor keeps nothing from its JSON.
 */
package cn.egame.terminal.snsforgame.bean;

import org.json.JSONObject;

/**
 * 列表的分页信息。调用方还没有读取其中的字段。
 */
public class PageBean {

	public PageBean(JSONObject json) {
	}
}
