/*
 * Value holder for one game in the you-maybe-interest list: id, name and icon URL, fixed at
 * construction with getters only.
 */
package cn.egame.terminal.snsforgame.cores;

/**
 * 你可能感兴趣的一款游戏
 */
public class GameInfo {
	private int gameId;
	private String gameName;
	private String gameIconUrl;

	public GameInfo(int gameId, String gameName, String gameIconUrl) {
		this.gameId = gameId;
		this.gameName = gameName;
		this.gameIconUrl = gameIconUrl;
	}

	public int getGameId() {
		return gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public String getGameIconUrl() {
		return gameIconUrl;
	}
}
