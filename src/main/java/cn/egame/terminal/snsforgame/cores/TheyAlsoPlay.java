/*
 * The total is fixed at construction, while the list starts empty and grows through addPlayInfo;
 * nothing in this class ties the total to the list's size.
 */
package cn.egame.terminal.snsforgame.cores;

import java.util.ArrayList;
import java.util.List;

/**
 * 他们也玩：玩家总数和玩家列表
 */
public class TheyAlsoPlay {
	private int playTotalNumber;
	private List<PlayInfo> playInfoList = new ArrayList<PlayInfo>();

	public TheyAlsoPlay(int playTotalNumber) {
		this.playTotalNumber = playTotalNumber;
	}

	public void addPlayInfo(PlayInfo playInfo) {
		playInfoList.add(playInfo);
	}

	public int getPlayTotalNumber() {
		return playTotalNumber;
	}

	/** 返回列表本身，调用方会在其中补位 */
	public List<PlayInfo> getPlayInfoList() {
		return playInfoList;
	}
}
