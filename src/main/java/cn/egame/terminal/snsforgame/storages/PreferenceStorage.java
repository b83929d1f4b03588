/*
 * Caches SDK data in several private SharedPreferences files, one per kind: the user, the best
 * score, the "they also play" list, the interest list, a pending score and pending achievements.
 * Each get/save pair shares one file name and one set of keys. Lists are flattened into a size key
 * plus per-index keys with the index appended, such as game_play_id0 and game_play_id1. Every
 * write uses commit, which writes synchronously and blocks the caller. The pending score keeps
 * only the highest value seen, while pending achievements build up until the matching clear method
 * empties their file.
 */
package cn.egame.terminal.snsforgame.storages;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.egame.terminal.snsforgame.cores.CacheGameAchievement;
import cn.egame.terminal.snsforgame.cores.GameAchievement;
import cn.egame.terminal.snsforgame.cores.GameInfo;
import cn.egame.terminal.snsforgame.cores.GameScore;
import cn.egame.terminal.snsforgame.cores.HistoryBestScore;
import cn.egame.terminal.snsforgame.cores.PlayInfo;
import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;
import cn.egame.terminal.snsforgame.cores.UserInfo;
import cn.egame.terminal.snsforgame.cores.YouMaybeInterest;

import java.util.List;

/**
 * preference存储
 *
 */
public class PreferenceStorage {

	public static String getToken(Context context, String imsi) {
		return null;

	}

	public static void saveToken(Context context, String imsi, String token) {
        if (!TextUtils.isEmpty(imsi) && TextUtils.isEmpty(token)) {
		}
	}

	/**
	 * The stored user_id marks whether a user exists, so the result is null unless it is positive;
	 * a user saved with id 0 reads back as null. A missing phone number falls back to a string of
	 * eleven zeros.
	 */
	public static UserInfo getUserInfo(Context context) {
		SharedPreferences preference = context.getSharedPreferences("egame_user", Context.MODE_PRIVATE);
		int user_id = preference.getInt("user_id", 0);
		UserInfo user_info = null;
		if(user_id > 0) {
			String nickname = preference.getString("user_nickname", "");
			String phone_num = preference.getString("user_phonenum", "00000000000");
			user_info = new UserInfo(user_id, nickname, phone_num);
		}
		return user_info;
	}

	/**
	 * A null argument is ignored and the stored user stays as it was; keys are overwritten without
	 * clearing the file.
	 */
	public static void saveUserInfo(Context context, UserInfo userInfo) {
		if(userInfo != null) {
			SharedPreferences preference = context.getSharedPreferences("egame_user", Context.MODE_PRIVATE);
			preference.edit()
			.putInt("user_id", userInfo.getUserId())
			.putString("user_nickname", userInfo.getNickname())
			.putString("user_phonenum", userInfo.getPhoneNum())
			.commit();
		}
	}

	/**
	 * The same presence rule applies, keyed on best_score: a stored score of 0 or less returns
	 * null even if the other keys are present.
	 */
	public static HistoryBestScore getHistoryBestScore(Context context) {
		SharedPreferences preference = context.getSharedPreferences("egame_best_score", Context.MODE_PRIVATE);
		int best_score = preference.getInt("best_score", 0);
		HistoryBestScore history_score = null;
		if(best_score > 0) {
			String best_rank = preference.getString("best_rank", "");
			String best_model = preference.getString("best_model", "");
			int best_pre_user_id = preference.getInt("best_pre_user_id", 0);
			String best_pre_nickname = preference.getString("best_pre_nickname", "");
			history_score = new HistoryBestScore(best_score, best_rank, best_model, best_pre_user_id, best_pre_nickname);
		}
		return history_score;
	}

	public static void saveHistoryBestScore(Context context, HistoryBestScore historyBestScore) {
		if(historyBestScore != null) {
			SharedPreferences preference = context.getSharedPreferences("egame_best_score", Context.MODE_PRIVATE);
			preference.edit()
			.putInt("best_score", historyBestScore.getBestScore())
			.putString("best_rank", historyBestScore.getBestRank())
			.putString("best_model", historyBestScore.getBestModel())
			.putInt("best_pre_user_id", historyBestScore.getPreUserId())
			.putString("best_pre_nickname", historyBestScore.getPreNickname())
			.commit();
		}
	}

	/**
	 * game_play_number is the total player count and is stored apart from the list size, so the
	 * two can differ. For example, total 5 and size 2 gives TheyAlsoPlay(5) with entries 0 and 1.
	 * A total of 0 returns null even when entries are stored.
	 */
	public static TheyAlsoPlay getTheyAlsoPlay(Context context) {
		SharedPreferences preference = context.getSharedPreferences("egame_game_play", Context.MODE_PRIVATE);
		int game_play_number = preference.getInt("game_play_number", 0);
		TheyAlsoPlay theyAlsoPlay = null;
		if(game_play_number > 0) {
			int game_play_list_size = preference.getInt("game_play_list_size", 0);
			theyAlsoPlay = new TheyAlsoPlay(game_play_number);
			// The loop is bounded by the stored list size, not by the total, so index keys beyond
			// the size are never read.
			for(int i=0; i<game_play_list_size; i++) {
				int game_play_id = preference.getInt("game_play_id" + i, 0);
				String game_play_icon = preference.getString("game_play_icon" + i, "");
				PlayInfo playInfo = new PlayInfo(game_play_id, game_play_icon);
				theyAlsoPlay.addPlayInfo(playInfo);
			}
		}
		return theyAlsoPlay;
	}

	public static void saveTheyAlsoPlay(Context context, TheyAlsoPlay theyAlsoPlay) {
		if(theyAlsoPlay != null) {
			SharedPreferences preference = context.getSharedPreferences("egame_game_play", Context.MODE_PRIVATE);
			Editor editor = preference.edit();
			// Clearing first removes per-index keys left by a longer earlier list; after saving 5
			// entries and then 2, keys 2 to 4 would otherwise stay in the file.
			editor.clear();
			editor.putInt("game_play_number", theyAlsoPlay.getPlayTotalNumber());
			List<PlayInfo> playInfoList = theyAlsoPlay.getPlayInfoList();
			final int SIZE = playInfoList.size();
			editor.putInt("game_play_list_size", SIZE);
			for(int i=0; i<SIZE; i++) {
				final PlayInfo playInfo = playInfoList.get(i);
				editor.putInt("game_play_id" + i, playInfo.getPlayId());
				editor.putString("game_play_icon" + i, playInfo.getPlayIconUrl());
			}
			editor.commit();
		}
	}

	/**
	 * Presence depends on the list size, so an empty saved list reads back as null, not as an
	 * empty YouMaybeInterest.
	 */
	public static YouMaybeInterest getYouMaybeInterest(Context context) {
		SharedPreferences preference = context.getSharedPreferences("egame_interest_game", Context.MODE_PRIVATE);
		int interest_game_list_size = preference.getInt("interest_game_list_size", 0);
		YouMaybeInterest youMaybeInterest = null;
		if(interest_game_list_size > 0) {
			youMaybeInterest = new YouMaybeInterest();
			for(int i=0; i<interest_game_list_size; i++) {
				int interest_game_id = preference.getInt("interest_game_id" + i, 0);
				String interest_game_name = preference.getString("interest_game_name" + i, "");
				String interest_game_icon = preference.getString("interest_game_icon" + i, "");
				GameInfo gameInfo = new GameInfo(interest_game_id, interest_game_name, interest_game_icon);
				youMaybeInterest.addGameInfo(gameInfo);
			}
		}
		return youMaybeInterest;
	}

	public static void saveYouMaybeInterest(Context context, YouMaybeInterest youMaybeInterest) {
		if(youMaybeInterest != null) {
			SharedPreferences preference = context.getSharedPreferences("egame_interest_game", Context.MODE_PRIVATE);
			Editor editor = preference.edit();
			editor.clear();
			List<GameInfo> all = youMaybeInterest.getGameInfoList();
			final int SIZE = all.size();
			editor.putInt("interest_game_list_size", SIZE);
			for(int i=0; i<SIZE; i++) {
				final GameInfo gameInfo = all.get(i);
				editor.putInt("interest_game_id" + i, gameInfo.getGameId());
				editor.putString("interest_game_name" + i, gameInfo.getGameName());
				editor.putString("interest_game_icon" + i, gameInfo.getGameIconUrl());
			}
			editor.commit();
		}
	}

	/**
	 * Returns the cached score only when it is strictly higher than the given one; otherwise the
	 * argument comes back unchanged. Cache 120 against current 100 gives a new GameScore built
	 * from the cache, while cache 100 against 100 returns the current score. A null argument
	 * returns null even when a cache exists.
	 */
	public static GameScore getCacheGameScore(Context context, GameScore gameScore) {
		SharedPreferences preference = context.getSharedPreferences("egame_cache_score", Context.MODE_PRIVATE);
		int cache_score = preference.getInt("cache_score", 0);
		//最高分缓存分数
		if(gameScore != null && cache_score > gameScore.getScore()) {
			String encrypt_score = preference.getString("cache_encrypt_score", "");
			String model = preference.getString("cache_model", "");
			String dynamic = preference.getString("cache_dynamic", "");
			gameScore = new GameScore(cache_score, encrypt_score, model, dynamic);
		}
		return gameScore;
	}

	/**
	 * Only a strictly higher score replaces the cache. A missing cache reads as 0, so a score of 0
	 * or below is never stored.
	 */
	public static void saveCacheGameScore(Context context, GameScore gameScore) {
		//保存分数缓存
		if(gameScore != null) {
			SharedPreferences preference = context.getSharedPreferences("egame_cache_score", Context.MODE_PRIVATE);
			int cache_score = preference.getInt("cache_score", 0);
			//准备缓存分数
			if(cache_score < gameScore.getScore()) {
				Editor editor = preference.edit();
				editor.putInt("cache_score", gameScore.getScore());
				editor.putString("cache_encrypt_score", gameScore.getEncryptScore());
				editor.putString("cache_model", gameScore.getModel());
				editor.putString("cache_dynamic", gameScore.getDynamic());
				editor.commit();
			}
		}
	}

	public static void clearCacheGameScore(Context context) {
		SharedPreferences preference = context.getSharedPreferences("egame_cache_score", Context.MODE_PRIVATE);
		preference.edit().clear().commit();
	}

	/**
	 * Never returns null. Stored achievements come first in index order, and the given one is
	 * appended after them when it is non-null. Nothing is written back here; the caller must pass
	 * the result to saveCacheGameAchievement to keep it.
	 */
	public static CacheGameAchievement getCacheGameAchievement(Context context, GameAchievement gameAchievement) {
		SharedPreferences preference = context.getSharedPreferences("egame_cache_achievement", Context.MODE_PRIVATE);
		int achievement_list_size = preference.getInt("cache_achievement_list_size", 0);
		CacheGameAchievement cacheGameAchievement = new CacheGameAchievement();
		//添加缓存成就
		if(achievement_list_size > 0) {
			for(int i=0; i<achievement_list_size; i++) {
				int cache_achievement_id = preference.getInt("cache_achievement_id" + i, 0);
				String cache_achievement_name = preference.getString("cache_achievement_name" + i, "");
				String cache_achievement_model = preference.getString("cache_achievement_model" + i, "");
				String cache_achievement_dynamic = preference.getString("cache_achievement_dynamic" + i, "");
				GameAchievement achievement = new GameAchievement(cache_achievement_id, cache_achievement_name, cache_achievement_model, cache_achievement_dynamic);
				cacheGameAchievement.addCacheGameAchievement(achievement);
			}
		}
		//添加当前成就
		if(gameAchievement != null) {
			cacheGameAchievement.addCacheGameAchievement(gameAchievement);
		}
		return cacheGameAchievement;
	}

	public static void saveCacheGameAchievement(Context context, CacheGameAchievement cacheGameAchievement) {
		//保存成就缓存
		if(cacheGameAchievement != null) {
			SharedPreferences preference = context.getSharedPreferences("egame_cache_achievement", Context.MODE_PRIVATE);		
			//准备缓存成就
			Editor editor = preference.edit();
			// The clear is committed on its own first, so old index keys are gone before the new
			// entries are added to the same editor and committed below.
			editor.clear().commit();
			List<GameAchievement> cacheGameAchievementList = cacheGameAchievement.getCacheGameAchievements();
			final int SIZE = cacheGameAchievementList.size();
			editor.putInt("cache_achievement_list_size", SIZE);
			for(int i=0; i<SIZE; i++) {
				final GameAchievement gameAchievement = cacheGameAchievementList.get(i);
				editor.putInt("cache_achievement_id" + i, gameAchievement.getAchievementId());
				editor.putString("cache_achievement_name" + i, gameAchievement.getAchievementName());
				editor.putString("cache_achievement_model" + i, gameAchievement.getModel());
				editor.putString("cache_achievement_dynamic" + i, gameAchievement.getDynamic());
			}
			editor.commit();
		}
	}

	public static void clearCacheGameAchievement(Context context) {
		SharedPreferences preference = context.getSharedPreferences("egame_cache_achievement", Context.MODE_PRIVATE);
		preference.edit().clear().commit();
	}

	/**
	 * Reads an int from the preferences of another installed package through createPackageContext.
	 * When that package is missing, or it has no screen_shot key, the result is the default 2.
	 */
	public static int readScreenShotSetting(Context context) {
		//截屏设置默认值
		int setting = 2;
		try {
			//获得 snsplatform 包的上下文
			Context pluginContext = context.createPackageContext("cn.egame.terminal.snsplatform", Context.CONTEXT_IGNORE_SECURITY);
			SharedPreferences preference = pluginContext.getSharedPreferences("cn_egame_screenshot", Context.MODE_WORLD_READABLE);
			setting = preference.getInt("screen_shot", 2);
		} catch (PackageManager.NameNotFoundException e) {
			//包不存在时返回默认值
		}
		return setting;
	}
}
