/*
 * Fetches games suggested for gameId and token, builds a YouMaybeInterest on a background thread,
 * and gives the status code and that object to the delegate on the UI thread. The object stays
 * null unless the code is 0 and ext holds a content array. Errors report 404.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.GameInfo;
import cn.egame.terminal.snsforgame.cores.YouMaybeInterest;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.tasks.delegates.GetYouMaybeInterestDelegate;
import cn.egame.terminal.snsforgame.utils.Trace;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetYouMaybeInterestTask extends AsyncTask<String, Integer, Integer> {

	private String token;
	private int gameId;
	private GetYouMaybeInterestDelegate delegate;
	private YouMaybeInterest youMaybeInterest;
	
	public GetYouMaybeInterestTask(int gameId, String token, GetYouMaybeInterestDelegate delegate) {
		this.gameId = gameId;
		this.token = token;
		this.delegate = delegate;
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		Integer result;
		try {
			String json = HttpConnect.getHttpString(UrlConfig.getYouMaybeInterest(gameId, token));
			JSONObject obj = new JSONObject(json);
			// A missing code counts as 404, and only 0 is parsed.
			result = obj.optInt("code", 404);
			if(result == 0) {
				JSONObject ext = obj.optJSONObject("ext");
				// A missing ext throws in this call and ends in the catch with 404. A missing
				// content array leaves youMaybeInterest null while the code stays 0.
				JSONArray content = ext.optJSONArray("content");
				if(content != null) {
					youMaybeInterest = new YouMaybeInterest();
					for(int i=0; i<content.length(); i++) {
						JSONObject gameObject = content.getJSONObject(i);
						// This local gameId shadows the field, which is used only to build the
						// URL.
						int gameId = gameObject.optInt("gid");
						String gameName = gameObject.optString("name");
						String gameIconUrl = gameObject.optString("icon_url");
						GameInfo gameInfo = new GameInfo(gameId, gameName, gameIconUrl);
						youMaybeInterest.addGameInfo(gameInfo);
					}
				}
			}
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
			// Entries added before a failing getJSONObject stay in youMaybeInterest and reach the
			// delegate with 404.
			result = 404;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (delegate != null) {
			delegate.setResponse(result, youMaybeInterest);
		}
	}
}
