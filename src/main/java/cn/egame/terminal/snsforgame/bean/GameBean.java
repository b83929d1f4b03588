/*
 * List item for a game; the constructor keeps nothing from its JSON.
 */
package cn.egame.terminal.snsforgame.bean;

import org.json.JSONObject;

/**
 * 游戏列表中的一项（推荐、开发商游戏）。调用方还没有读取其中的字段。
 */
public class GameBean implements IData {

	public GameBean(JSONObject json) {
	}
}
