/*
 * Gives a game one static front for the SDK, where every public method checks isInit first.
 * gameInit checks the key and then starts three requests whose callbacks write the user and the
 * two recommendation lists into PreferenceStorage. showFloatView inflates the bar by resource name
 * and adds it to the activity's WindowManager; onResume adds it again and gameExit removes it.
 * mFloatView is non-null from showFloatView until gameExit, and that is what stops a second bar
 * from being added. mActivity, refreshed by gameInit, showFloatView and onResume, is the context
 * that enterSns and submitScore use.
 */
package cn.egame.terminal.snsforgame;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.egame.terminal.snsforgame.cores.GameScore;
import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;
import cn.egame.terminal.snsforgame.cores.UserInfo;
import cn.egame.terminal.snsforgame.cores.YouMaybeInterest;
import cn.egame.terminal.snsforgame.storages.PreferenceStorage;
import cn.egame.terminal.snsforgame.tasks.GetTheyAlsoPlayTask;
import cn.egame.terminal.snsforgame.tasks.GetYouMaybeInterestTask;
import cn.egame.terminal.snsforgame.tasks.StartGameTask;
import cn.egame.terminal.snsforgame.tasks.delegates.GetTheyAlsoPlayDelegate;
import cn.egame.terminal.snsforgame.tasks.delegates.GetYouMaybeInterestDelegate;
import cn.egame.terminal.snsforgame.tasks.delegates.StartGameDelegate;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;
import cn.egame.terminal.snsforgame.utils.EgameSnsViewUtils;
import cn.egame.terminal.snsforgame.utils.Trace;

/**
 * 社区SDK的入口：登录和欢迎提示、悬浮条、进入社区、成绩缓存。
 * 游戏密钥校验不通过时SDK不工作，其余方法都不做任何事。
 */
public class EgameSns {
	/**
	 * Assigned only after the key check passes, so it stays at the int default 0 until then.
	 */
	public static int gameId;
	/** 没有取得令牌的途径，保持为 null */
	public static String accessToken;

	/** 欢迎提示和排行按钮查看的排行类型 */
	private static final String RANK_TYPE = "total";

	/** 游戏密钥校验通过 */
	private static boolean isInit;
	/**
	 * Last activity handed in; enterSns and submitScore do nothing while it is null.
	 */
	private static Activity mActivity;
	/**
	 * Kept from showFloatView so that gameExit removes the bar from the same WindowManager it was
	 * added to.
	 */
	private static WindowManager mWindowManager;
	/**
	 * The attached bar; a non-null value doubles as the "already shown" flag in showFloatView.
	 */
	private static View mFloatView;

	/**
	 * 校验游戏密钥，然后登录（欢迎提示），并取得他们也玩、你可能感兴趣存入缓存。须在UI线程调用。
	 */
	public static void gameInit(final Activity activity, int gameId, String gameKey, String appKey, String appSecret) {
		// Stored before the key check, so a failed init still leaves mActivity set; the public
		// methods rely on isInit to stay inactive.
		mActivity = activity;
		// Reassigned on every call, so a later failing check turns the SDK off even after an
		// earlier success.
		isInit = EgameSnsUtils.checkGameKey(activity, gameKey);
		if (!isInit) {
			Trace.w("SNS_SDK", "game key error");
			return;
		}
		EgameSns.gameId = gameId;
		// The three requests start one after another without waiting on each other, and each
		// callback acts only on code 0, leaving the cache untouched otherwise.
		new StartGameTask(gameId, accessToken, new StartGameDelegate() {
			@Override
			public void setResponse(int code, UserInfo userInfo, boolean isNewUser) {
				// Code 0 with a null userInfo counts as a failure: nothing is saved or shown.
				if (code == 0 && userInfo != null) {
					PreferenceStorage.saveUserInfo(activity, userInfo);
					// New users get the first-welcome greeting with their nickname; returning
					// users go through the score-and-rank path.
					if (isNewUser) {
						EgameSnsViewUtils.showFirstWelcome(activity, userInfo.getNickname());
					} else {
						// 有成绩时显示成绩和排名，否则显示普通欢迎
						EgameSnsViewUtils.getScoreAndRank(activity, true, RANK_TYPE);
					}
				}
			}
		}).execute();
		new GetTheyAlsoPlayTask(gameId, accessToken, new GetTheyAlsoPlayDelegate() {
			@Override
			public void setResponse(int code, TheyAlsoPlay theyAlsoPlay) {
				if (code == 0) {
					PreferenceStorage.saveTheyAlsoPlay(activity, theyAlsoPlay);
				}
			}
		}).execute();
		new GetYouMaybeInterestTask(gameId, accessToken, new GetYouMaybeInterestDelegate() {
			@Override
			public void setResponse(int code, YouMaybeInterest youMaybeInterest) {
				if (code == 0) {
					PreferenceStorage.saveYouMaybeInterest(activity, youMaybeInterest);
				}
			}
		}).execute();
	}

	/**
	 * 在游戏窗口上加一个悬浮条（只加一次）：社区、排行、他们也玩、收起/展开。
	 * 第二个参数没有用到（游戏总是传 null）。
	 */
	public static void showFloatView(final Activity activity, Object obj) {
		// Returns early when the SDK is off or a bar is already attached, so repeated onResume
		// calls add at most one bar.
		if (!isInit || mFloatView != null) {
			return;
		}
		mActivity = activity;
		// Layout and ids are resolved by name at runtime through getId, so they must exist in the
		// host app's package; getIdentifier returns 0 for a missing name.
		mFloatView = activity.getLayoutInflater().inflate(getId(activity, "egame_float_retracting", "layout"), null);
		// Captured once here so that the collapse button toggles this bar's own section.
		final View spread = mFloatView.findViewById(getId(activity, "egame_float_spread", "id"));
		mFloatView.findViewById(getId(activity, "egame_float_btn_community", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				enterSns();
			}
		});
		mFloatView.findViewById(getId(activity, "egame_float_btn_ranking", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EgameSnsViewUtils.getScoreAndRank(activity, false, RANK_TYPE);
			}
		});
		mFloatView.findViewById(getId(activity, "egame_float_btn_more_game", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 没有缓存时没有窗口
				PopupWindow pw = EgameSnsViewUtils.makePopupWindow(activity,
						EgameSnsViewUtils.makeTheyAlsoPlayContentView(activity),
						WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true, -1);
				if (pw != null) {
					pw.showAsDropDown(v);
				}
			}
		});
		mFloatView.findViewById(getId(activity, "egame_float_btn_retracting", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles between VISIBLE and GONE; GONE takes no layout space, so the bar shrinks
				// when the section is hidden.
				spread.setVisibility(spread.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		// Taken from the same activity the bar belongs to and stored for gameExit.
		mWindowManager = activity.getWindowManager();
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		EgameSnsViewUtils.setWindowManagerSetting(activity, mWindowManager, wmParams);
		mWindowManager.addView(mFloatView, wmParams);
	}

	/** 游戏回到前台：重新显示悬浮条 */
	public static void onResume(Activity activity) {
		// Set here as well because showFloatView returns before its own assignment when a bar is
		// already attached.
		mActivity = activity;
		showFloatView(activity, null);
	}

	/** 游戏退到后台或退出：移除悬浮条，其余状态保留 */
	public static void gameExit() {
		if (mFloatView != null) {
			// Removes the bar through the stored WindowManager, then clears mFloatView so the next
			// showFloatView builds a fresh bar.
			mWindowManager.removeView(mFloatView);
			mFloatView = null;
		}
	}

	/** 进入社区，未安装社区应用时提示安装 */
	public static void enterSns() {
		if (isInit && mActivity != null) {
			EgameSnsUtils.startSnsAppNormal(mActivity);
		}
	}

	/** 在游戏线程调用：只在缓存中保留最高成绩，不涉及界面 */
	public static void submitScore(int score, String encryptScore, String model, String dynamic) {
		if (isInit && mActivity != null) {
			PreferenceStorage.saveCacheGameScore(mActivity, new GameScore(score, encryptScore, model, dynamic));
		}
	}

	/**
	 * Looks up a resource id by name and type in the activity's own package; the result is 0 when
	 * nothing matches.
	 */
	private static int getId(Activity activity, String name, String type) {
		return activity.getResources().getIdentifier(name, type, activity.getPackageName());
	}
}
