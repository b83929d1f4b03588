/*
 * Builds request URLs by joining IP, a path and a query; gameId and token are concatenated into
 * the query as they are.
 */
package cn.egame.terminal.snsforgame.configs;

/**
 * 社区服务器的地址。地址取自系统属性 egame.sns.server（以 / 结尾），
 * 未设置时为本机 http://127.0.0.1:18189/ 。
 */
public class UrlConfig {
	/**
	 * Read once when the class loads, so setting the property later does not change IP.
	 */
	public static final String IP = System.getProperty("egame.sns.server", "http://127.0.0.1:18189/");

	/** 登录（开始游戏） */
	public static String getStartGameUrl(int gameId, String token) {
		return IP + "game/start?gid=" + gameId + "&access_token=" + token;
	}

	/** 他们也玩 */
	public static String getTheyAlsoPlayUrl(int gameId, String token) {
		return IP + "game/they_also_play?gid=" + gameId + "&access_token=" + token;
	}

	/** 你可能感兴趣 */
	public static String getYouMaybeInterest(int gameId, String token) {
		return IP + "game/you_maybe_interest?gid=" + gameId + "&access_token=" + token;
	}

	/** 成绩和排名，调用方接着拼上参数 */
	public static String getGameScoreInfoUrl() {
		return IP + "game/score_info?";
	}
}
