/*
 * Every click calls EgameSns.enterSns, which does nothing unless init succeeded and an activity is
 * set.
 */
package cn.egame.terminal.snsforgame.listeners;

import android.view.View;

import cn.egame.terminal.snsforgame.EgameSns;

/**
 * 他们也玩：点击头像或“更多”都进入社区
 */
public class TheyAlsoPlayListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		EgameSns.enterSns();
	}
}
