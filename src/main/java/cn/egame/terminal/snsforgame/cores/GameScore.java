/*
 * Value holder for one submitted score: the plain score, its encrypted form and the model and
 * dynamic strings, all fixed at construction. submitScore builds one of these per call.
 */
package cn.egame.terminal.snsforgame.cores;

/**
 * 一次提交的成绩
 */
public class GameScore {
	private int score;
	private String encryptScore;
	private String model;
	private String dynamic;

	public GameScore(int score, String encryptScore, String model, String dynamic) {
		this.score = score;
		this.encryptScore = encryptScore;
		this.model = model;
		this.dynamic = dynamic;
	}

	public int getScore() {
		return score;
	}

	public String getEncryptScore() {
		return encryptScore;
	}

	public String getModel() {
		return model;
	}

	public String getDynamic() {
		return dynamic;
	}
}
