/*
 * Record of one achievement: id, name, model and dynamic strings, all set in the constructor and
 * afterwards only readable, since no field has a setter.
 */
package cn.egame.terminal.snsforgame.cores;

/**
 * 一项成就
 */
public class GameAchievement {
	private int achievementId;
	private String achievementName;
	private String model;
	private String dynamic;

	public GameAchievement(int achievementId, String achievementName, String model, String dynamic) {
		this.achievementId = achievementId;
		this.achievementName = achievementName;
		this.model = model;
		this.dynamic = dynamic;
	}

	public int getAchievementId() {
		return achievementId;
	}

	public String getAchievementName() {
		return achievementName;
	}

	public String getModel() {
		return model;
	}

	public String getDynamic() {
		return dynamic;
	}
}
