package cn.egame.terminal.snsforgame.utils;

/**
 * 提示文字，经 String.format 后用 Html.fromHtml 显示
 */
public class EgameSnsFinalUtils {
	/** 成绩，%d 为分数 */
	public static final String WELCOME_SCORE = "成绩 <font color=\"#ffcc00\">%d</font>";
	/** 排名，%s 为“名次/总人数” */
	public static final String WELCOME_RANK = "排名 <font color=\"#ffcc00\">%s</font>";
	/** 他们也玩，%d 为玩家总数 */
	public static final String THEY_ALSO_PLAY_NUMBER_TXT = "<font color=\"#ffcc00\">%d</font> 人也在玩";
}
