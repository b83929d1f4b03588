/*
 * Value holder for one player in the list: an id and an icon URL, both fixed at construction.
 */
package cn.egame.terminal.snsforgame.cores;

/**
 * “他们也玩”中的一位玩家
 */
public class PlayInfo {
	private int playId;
	private String playIconUrl;

	public PlayInfo(int playId, String playIconUrl) {
		this.playId = playId;
		this.playIconUrl = playIconUrl;
	}

	public int getPlayId() {
		return playId;
	}

	public String getPlayIconUrl() {
		return playIconUrl;
	}
}
