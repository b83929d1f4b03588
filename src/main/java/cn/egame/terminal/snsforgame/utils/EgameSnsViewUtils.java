/*
 * Builds the SDK's on-screen UI for an Android game: custom toasts for welcome, score/rank and
 * push messages, a throttled plain toast, an alert dialog, floating-window parameters, a popup
 * window and the "they also play" panel. Layouts and view ids are looked up by name with
 * getIdentifier against the host package, so these resource names must exist in the embedding app.
 * getScoreAndRank starts a GetDataTask whose callback stores the first result in the shared static
 * rankBean and then picks a welcome toast. showScoreWelcome fills its score and rank fields only
 * once rankBean is set.
 */
package cn.egame.terminal.snsforgame.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.bean.GameRankBean;
import cn.egame.terminal.snsforgame.bean.IData;
import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.PlayInfo;
import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;
import cn.egame.terminal.snsforgame.listeners.TheyAlsoPlayListener;
import cn.egame.terminal.snsforgame.storages.PreferenceStorage;
import cn.egame.terminal.snsforgame.tasks.GetDataTask;
import cn.egame.terminal.snsforgame.tasks.GetIconTask;
import cn.egame.terminal.snsforgame.tasks.IResponse;

import java.util.ArrayList;
import java.util.List;

public class EgameSnsViewUtils {
	/**
	 * Window in milliseconds during which showToast suppresses a repeat of the same text.
	 */
	private static final long SHORT_TIME = 2500;
	// 上次提示的内容，用于避免重复弹出相同提示
	private static CharSequence mContent = null;
	// 上次提示的时间，相同内容在2500毫秒内不重复提示
	private static long mLastTime = 0;

	/** 显示第一次欢迎登录提示框 (用户名) */
	public static void showFirstWelcome(Context context, String nickname) {
		// A Toast is built around an inflated custom view instead of makeText so the welcome
		// layout can be shown; the view must be set before show.
		Toast toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout id is resolved by name at run time, so the layout must be packaged under the
		// context's package name.
		View view = inflater.inflate(context.getResources().getIdentifier(
				"egame_welcome2", "layout", context.getPackageName()), null);
		TextView nicknameTv = (TextView) view.findViewById(context
				.getResources().getIdentifier("egame_txt_nickname", "id",
						context.getPackageName()));
		// Bold is faked on the text paint, so it applies whatever typeface the layout uses.
		nicknameTv.getPaint().setFakeBoldText(true);
		nicknameTv.setText(nickname);
		toast.setView(view);
		// Centered horizontally at the top edge with no offset; the same placement is used by
		// every custom toast here.
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/** 显示登录欢迎提示框(用户名等) */
	public static void showWelcome(Context context, String nickname) {
		Toast toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Same flow as showFirstWelcome, differing only in the layout inflated.
		View view = inflater.inflate(context.getResources().getIdentifier(
				"egame_welcome1", "layout", context.getPackageName()), null);
		TextView nicknameTv = (TextView) view.findViewById(context
				.getResources().getIdentifier("egame_txt_nickname", "id",
						context.getPackageName()));
		nicknameTv.getPaint().setFakeBoldText(true);
		nicknameTv.setText(nickname);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/** 成绩和排名 **/
	public static GameRankBean rankBean;
	/** 获取成绩和排名的任务 **/
	protected static GetDataTask rankTask;

	/**
	 * 显示成绩及排名欢迎提示框(用户名等)
	 * 
	 * @param context
	 * @param nickname
	 *            用户昵称
	 * @param score
	 *            游戏成绩
	 * @param rank
	 *            游戏排名
	 * @param rankUnit
	 *            游戏排名 单位
	 */
	public static void showScoreWelcome(Context context, String nickname,
			int score, String rank, String rankUnit) {
		Toast toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(context.getResources().getIdentifier(
				"egame_welcome", "layout", context.getPackageName()), null);

		TextView nicknameTv = (TextView) view.findViewById(context
				.getResources().getIdentifier("egame_txt_nickname", "id",
						context.getPackageName()));
		nicknameTv.getPaint().setFakeBoldText(true);
		nicknameTv.setText(nickname);

		// The score and rank views are filled only after a rank has been fetched; otherwise they
		// keep the layout's own text. The values shown come from the parameters, not from rankBean
		// itself.
		if (rankBean != null) {
			TextView scoreTv = (TextView) view.findViewById(context
					.getResources().getIdentifier("egame_txt_score", "id",
							context.getPackageName()));
			// The formatted template is parsed as HTML, so any markup it carries renders as styled
			// text.
			scoreTv.setText(Html.fromHtml(String.format(
					EgameSnsFinalUtils.WELCOME_SCORE, score)));

			TextView scoreUnitTv = (TextView) view.findViewById(context
					.getResources().getIdentifier("egame_txt_score_unit", "id",
							context.getPackageName()));
			scoreUnitTv.setText(rankUnit);

			TextView rankTv = (TextView) view.findViewById(context
					.getResources().getIdentifier("egame_txt_rank_name", "id",
							context.getPackageName()));
			rankTv.setText(Html.fromHtml(String.format(
					EgameSnsFinalUtils.WELCOME_RANK, rank)));
		}
		toast.setView(view);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/** 显示提示 */
	public static void showToast(Context context, String text) {
		if (text == null) {
			return;
		}

		// Shown when the text differs from the last one or at least 2500 ms have passed. Example:
		// "A" at t=1000 is shown; "A" again at t=2000 (1000 ms later) is dropped; "A" at t=3500 is
		// shown. The first call always passes because mContent starts null and mLastTime is 0.
		if (!text.equals(mContent)
				|| (System.currentTimeMillis() - mLastTime) >= SHORT_TIME) {
			mContent = text;
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			// The time is recorded only for shown toasts, so dropped repeats do not extend the
			// window.
			mLastTime = System.currentTimeMillis();
		}
	}

	/** 封装对话框 */
	public static void showDialog(Context context, String title,
			String message, String positiveButtonText,
			DialogInterface.OnClickListener onClickListenerOne, String negativeButtonText,
			DialogInterface.OnClickListener onClickListenerTwo) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(title).setMessage(message)
				.setPositiveButton(positiveButtonText, onClickListenerOne)
				.setNegativeButton(negativeButtonText, onClickListenerTwo)
				.create().show();
	}

	/** WindowManager参数设置 */
	public static void setWindowManagerSetting(Context context,
			WindowManager wm, WindowManager.LayoutParams wmParams) {
		// A translucent pixel format is used; touches outside the window pass through to windows
		// behind it, and it never takes key focus. It is anchored at the top-left corner, so x and
		// y are offsets from there.
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.x = 0;
		wmParams.y = 0;
		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	/** 创建弹出窗口 */
	public static PopupWindow makePopupWindow(Context context,
			View contentView, int width, int height, boolean isOutsideTouch,
			int animStyle) {
		// Returns null when no content view is given, so callers must check the result.
		PopupWindow pw = null;
		if (contentView != null) {
			pw = new PopupWindow(contentView, width, height, true);
			// An empty background drawable is set so that outside touches and the back key can
			// dismiss the popup.
			pw.setBackgroundDrawable(new BitmapDrawable());
			// 设置是否点击窗口外自己消失
			pw.setOutsideTouchable(isOutsideTouch);
			pw.setAnimationStyle(animStyle);
			pw.setTouchable(true);
			pw.setFocusable(true);
			// 使内容视图在触摸模式下可获得焦点，以便响应返回键
			contentView.setFocusableInTouchMode(true);
		}
		return pw;
	}

	/** 他们也玩View */
	public static View makeTheyAlsoPlayContentView(Context context) {
		// No cached data means no panel; the caller gets null.
		TheyAlsoPlay theyAlsoPlay = PreferenceStorage
				.getTheyAlsoPlay(context);
		if (theyAlsoPlay == null) {
			return null;
		}
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(context.getResources()
				.getIdentifier("egame_they_also_play", "layout",
						context.getPackageName()), null);
		int playNumber = theyAlsoPlay.getPlayTotalNumber();
		List<PlayInfo> playInfos = theyAlsoPlay.getPlayInfoList();
		// playSize becomes the number of items drawn, and the list is padded so that many entries
		// exist.
		int playSize = playInfos.size();
		Configuration cf = context.getResources().getConfiguration();
		int ori = cf.orientation;
		// Fixed item counts: 8 in landscape, 5 in portrait.
		int landWH = 8;
		int portWH = 5;
		// 按屏幕方向补齐或截断为固定数量的条目
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			if (playSize > landWH) {
				playSize = landWH;
			} else if (playSize < landWH) {
				// Landscape appends placeholders at the end. Example: 3 entries gives delta 5, so
				// items 3 to 7 become placeholders with a null icon URL.
				int delta = landWH - playSize;
				for (int i = 0; i < delta; i++) {
					PlayInfo pi = new PlayInfo(1, null);
					playInfos.add(pi);
				}
				playSize = landWH;
			}
		} else {
			if (playSize > portWH) {
				playSize = portWH;
			} else if (playSize < portWH) {
				int delta = portWH - playSize;
				for (int i = 0; i < delta; i++) {
					PlayInfo pi = new PlayInfo(1, null);
					// Portrait inserts placeholders at the front. Example: 2 entries gives delta
					// 3, placed at indexes 0 to 2, and the real entries shift to indexes 3 and 4.
					playInfos.add(i, pi);
				}
				playSize = portWH;
			}
		}
		// One listener serves the "more" text and every item; the items are told apart by their
		// tags.
		TheyAlsoPlayListener theyAlsoPlayListener = new TheyAlsoPlayListener();
		TextView txt_they_also_play = (TextView) contentView.findViewById(context.getResources().
								getIdentifier("egame_txt_they_also_play", "id", context.getPackageName()));
		TextView txt_more_they_also_play = (TextView) contentView.findViewById(context.getResources().
				getIdentifier("egame_txt_more_they_also_play", "id", context.getPackageName()));
		txt_more_they_also_play.setOnClickListener(theyAlsoPlayListener);
		// The header shows the total play count, not the number of items drawn.
		txt_they_also_play.setText(Html.fromHtml(String.format(
				EgameSnsFinalUtils.THEY_ALSO_PLAY_NUMBER_TXT, playNumber)));
		LinearLayout playList = (LinearLayout) contentView.findViewById(context.getResources().
				getIdentifier("egame_play_list", "id", context.getPackageName()));
		ImageView playIcon;
		for (int i = 0; i < playSize; i++) {
			PlayInfo playInfo = playInfos.get(i);
			// Inflated against playList with attachToRoot false, so the parent's layout params
			// apply; the item is added explicitly below.
			View playItem = inflater.inflate(context.getResources().getIdentifier("egame_they_also_play_item", "layout",
											context.getPackageName()), playList, false);
			// The play id is stored as a String tag for the shared click listener to read.
			playItem.setTag(String.valueOf(playInfo.getPlayId()));
			playIcon = (ImageView) playItem.findViewById(
					context.getResources().getIdentifier("egame_play_icon",
							"id", context.getPackageName()));
			// Each icon loads asynchronously in its own task; placeholder items pass a null URL.
			GetIconTask app = new GetIconTask(playIcon,
					playInfo.getPlayIconUrl(), context);
			app.execute();
			playItem.setOnClickListener(theyAlsoPlayListener);
			playList.addView(playItem);
		}

		return contentView;
	}

	/**
	 * Starts an asynchronous request for the player's score and rank, then shows a welcome toast
	 * from the callback. The context is cast to Activity, so a non-Activity context throws
	 * ClassCastException. Each call replaces the static rankTask.
	 */
	public static void getScoreAndRank(final Context context,
			final boolean isWelcome, String rank_type) {
		// 成绩和排名
		rankTask = new GetDataTask((Activity) context, new IResponse() {

			@Override
			public void response(ArrayList<IData> dataArray, int resultCode,
					Object... params) {
				// A null or empty result shows nothing and leaves the previous rankBean in place.
				if (dataArray != null && !dataArray.isEmpty()) {
					rankBean = (GameRankBean) dataArray.get(0);
					int score = rankBean.getScore();

					// Score 0 gets the plain welcome. Otherwise the rank is shown as rank/total;
					// for example, count_rank 3 and count_all 120 give "3/120".
					if (0 == score) {
						showWelcome(context, rankBean.getNicknameStr());
					} else {
						showScoreWelcome(context, rankBean.getNicknameStr(),
								rankBean.getScore(), rankBean.getCount_rank()
										+ "/" + rankBean.getCount_all(),
								rankBean.getRankUnit());
					}
				}
			}
		}, GetDataTask.SDKType.TYPE_GAME_SCORE_INFO, false, true,
				UrlConfig.getGameScoreInfoUrl() + "access_token="
						+ EgameSns.accessToken + "&gid=" + EgameSns.gameId
						+ "&score_key=mark"
						+ "&rank_type=" + rank_type
		);
		// The task runs asynchronously, so rankBean is not updated when this method returns.
		rankTask.execute();
	}

	/** 消息推送 */
	public static void showPushMsg(Context context, String msg) {
		// Push messages use the same top-centered long custom toast as the welcome messages, with
		// its own layout.
		Toast toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(context.getResources()
				.getIdentifier("egame_push_msg", "layout",
						context.getPackageName()), null);
		TextView msgTV = (TextView) contentView.findViewById(context
				.getResources().getIdentifier("egame_txt_push_msg", "id",
						context.getPackageName()));
		msgTV.setText(msg);
		toast.setView(contentView);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
}
