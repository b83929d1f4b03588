/*
 * Holds one score-and-rank reply, read once from JSON in the constructor with the opt getters, so
 * a missing key gives 0 or an empty string instead of an exception.
 */
package cn.egame.terminal.snsforgame.bean;

import org.json.JSONObject;

/**
 * 成绩和排名：score、nickname、count_rank（名次）、count_all（总人数）、rank_unit（成绩单位）
 */
public class GameRankBean implements IData {
	private int score;
	private String nicknameStr;
	private int count_rank;
	private int count_all;
	private String rankUnit;

	public GameRankBean(JSONObject json) {
		score = json.optInt("score");
		nicknameStr = json.optString("nickname");
		count_rank = json.optInt("count_rank");
		count_all = json.optInt("count_all");
		rankUnit = json.optString("rank_unit");
	}

	public int getScore() {
		return score;
	}

	public String getNicknameStr() {
		return nicknameStr;
	}

	public int getCount_rank() {
		return count_rank;
	}

	public int getCount_all() {
		return count_all;
	}

	public String getRankUnit() {
		return rankUnit;
	}
}
