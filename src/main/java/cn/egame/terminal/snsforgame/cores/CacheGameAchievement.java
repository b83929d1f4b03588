/*
 * Collects GameAchievement entries in the order added; the getter hands out the live list, so
 * changes made by callers show up here.
 */
package cn.egame.terminal.snsforgame.cores;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存的成就列表
 */
public class CacheGameAchievement {
	private List<GameAchievement> cacheGameAchievements = new ArrayList<GameAchievement>();

	public CacheGameAchievement() {
	}

	public void addCacheGameAchievement(GameAchievement gameAchievement) {
		cacheGameAchievements.add(gameAchievement);
	}

	public List<GameAchievement> getCacheGameAchievements() {
		return cacheGameAchievements;
	}
}
