/*
 * Fetches one JSON document from the URL given at construction, parses it on a background thread
 * according to the type code, and returns a list of IData beans on the UI thread through
 * IResponse. Arguments passed to execute are ignored. The paged types also build a PageBean from
 * ext, which reaches the callback as the extra object array. Any exception yields a null list.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.bean.GameBean;
import cn.egame.terminal.snsforgame.bean.GameRankBean;
import cn.egame.terminal.snsforgame.bean.IData;
import cn.egame.terminal.snsforgame.bean.PageBean;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.utils.Trace;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取各类数据
 */
public class GetDataTask extends AsyncTask<String, Void, ArrayList<IData>> {
	/**
	 * Used only to post the dialog dismissal to the UI thread in interrupt.
	 */
	private Activity context;
	private ProgressDialog progressDialog;
	private boolean hasProgressbar, cancelable;
	/**
	 * type picks the parsing branch in doInBackground. resultCode stays 0 for every type except
	 * TYPE_GAME_SCORE_INFO, which sets it from the server code.
	 */
	private int type, resultCode;
	private String URL;
	private IResponse iResponse;
	/**
	 * Holds the PageBean for the recommend and rank types; for other types it stays null, and
	 * onPostExecute passes null for objs.
	 */
	private ArrayList<Object> objectList;
	
	
	public GetDataTask(Activity context, IResponse response, int type, boolean hasProgressbar, boolean canCancelProgressbar, String URL) {
		this.context = context;
		this.iResponse = response;
		this.cancelable = canCancelProgressbar;
		this.type = type;
		this.hasProgressbar = hasProgressbar;
		this.URL = URL;
	}


	@Override
	protected ArrayList<IData> doInBackground(String... params) {
		ArrayList<IData> resultList = null;
		try {
			String content = HttpConnect.getHttpString(URL);
			JSONObject json = new JSONObject(content);
			resultList = new ArrayList<IData>();
			// Type codes with no case here fall to default and return an empty, non-null list.
			switch (type) {
			case SDKType.TYPE_GAME_RECOMMEND:
				json = json.getJSONObject("ext");
				PageBean rPageBean = new PageBean(json);
				objectList = new ArrayList<Object>();
				objectList.add(rPageBean);
				JSONArray recommendContent = json.getJSONArray("content");
				int rlength = recommendContent.length();
				for (int i = 0; i < rlength; i++) {
					GameBean gameBean = new GameBean(recommendContent.optJSONObject(i));
					resultList.add(gameBean);
				}
				break;
			case SDKType.TYPE_GAME_RANK:
				json = json.getJSONObject("ext");
				PageBean pageBean = new PageBean(json);
				objectList = new ArrayList<Object>();
				objectList.add(pageBean);
				JSONArray rankContent = json.getJSONArray("content");
				int length = rankContent.length();
				for (int i = 0; i < length; i++) {
					GameRankBean bean = new GameRankBean(rankContent.optJSONObject(i));
					resultList.add(bean);
				}
				break;
			case SDKType.TYPE_GAME_SCORE_INFO:
				// A missing code becomes 404, and any non-zero code leaves the list empty but
				// non-null.
				resultCode = json.optInt("code", 404);
				if(resultCode==0){ //0未出错
					json = json.getJSONObject("ext");
					GameRankBean scoreBean = new GameRankBean(json);
					resultList.add(scoreBean);
				}
				break;
	
			case SDKType.TYPE_GAME_DEVELOP_HOME:
			case SDKType.TYPE_GAME_DEVELOP:
				JSONObject developExt = json.getJSONObject("ext");
				JSONArray developContent = developExt.getJSONArray("content");
				int developLength = developContent.length();
				// The home variant keeps at most the first 4 entries; a response with 10 items
				// yields 4 beans, while the plain develop type keeps all 10.
				if(type==SDKType.TYPE_GAME_DEVELOP_HOME){
					if(developLength>4){
						developLength=4;
					}
				}
				for (int i = 0; i < developLength; i++) {
					GameBean developBean = new GameBean(developContent.optJSONObject(i));

					resultList.add(developBean);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Network failures and missing ext or content keys land here. objectList may already
			// hold a PageBean if the failure came after it was built, so the callback can get null
			// results with non-null objs.
			Trace.w("SNS_SDK", e.getLocalizedMessage());
			resultList = null;
		}
		return resultList;
	}

	@Override
	protected void onPostExecute(ArrayList<IData> result) {
		// Runs on the UI thread. The object array is built only when objectList is non-empty.
		if (hasProgressbar && progressDialog != null) progressDialog.dismiss();
		if (iResponse != null) {
			Object[] objs = null;
			if(objectList!=null && !objectList.isEmpty()){
				objs = new Object[objectList.size()];
				objectList.toArray(objs);
			}
			iResponse.response(result, resultCode, objs);
		}
	}

	/**
	 * Type codes passed to the constructor. Only 2, 6, 7, 19 and 20 have parsing branches in
	 * doInBackground.
	 */
	public final class SDKType {
		public static final int TYPE_HOMEMYINFO = 1;
		public static final int TYPE_GAME_RECOMMEND = 2; // 应用推荐
		public static final int TYPE_WHO_IS_PLAY = 3; // 谁在玩等游戏列表
		public static final int TYPE_FRIENDS = 4; // 好友信息

		public static final int TYPE_GAME_CURRENT = 5;
		public static final int TYPE_GAME_RANK = 6; // 游戏内排行榜
		public static final int TYPE_GAME_SCORE_INFO = 7; // 全部分数信息
		public static final int TYPE_TOKEN = 8; //获取令牌
		public static final int TYPE_WHO_IS_PLAY_FOR_HOME = 9; // 首页专用

		public static final int TYPE_VISITORS = 10;
		public static final int TYPE_VISITORS_COUNT = 11;
		public static final int TYPE_RECHARGE = 12; // 充值

		public static final int TYPE_GAME_DETAIL = 13; // 游戏详情

		public static final int TYPE_REGISTER = 14;
		public static final int TYPE_LOGIN = 15;

		public static final int TYPE_GAME_SCREENSHOT = 17; // 游戏截屏
		public static final int TYPE_GAME_SCREENSHOT_HOME = 18; // 首页游戏截屏

		public static final int TYPE_GAME_DEVELOP_HOME = 19; // 首页游戏
		public static final int TYPE_GAME_DEVELOP = 20;
	}


	
	/**
	 * 强制停止请求，取消progressDialog
	 * 
	 * @param mayInterruptIfRunning
	 */
	public void interrupt(boolean mayInterruptIfRunning) {
		// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so iResponse is not
		// notified. The dismissal is posted to the UI thread because interrupt may be called from
		// any thread.
		cancel(mayInterruptIfRunning);
		if (progressDialog != null) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressDialog.dismiss();
				}
			});
		}
	}

}
