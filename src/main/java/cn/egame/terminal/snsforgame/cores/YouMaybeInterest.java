/*
 * Recommended games kept in the order added; getGameInfoList returns the live list, not a copy.
 */
package cn.egame.terminal.snsforgame.cores;

import java.util.ArrayList;
import java.util.List;

/**
 * 你可能感兴趣的游戏列表
 */
public class YouMaybeInterest {
	private List<GameInfo> gameInfoList = new ArrayList<GameInfo>();

	public YouMaybeInterest() {
	}

	public void addGameInfo(GameInfo gameInfo) {
		gameInfoList.add(gameInfo);
	}

	public List<GameInfo> getGameInfoList() {
		return gameInfoList;
	}
}
