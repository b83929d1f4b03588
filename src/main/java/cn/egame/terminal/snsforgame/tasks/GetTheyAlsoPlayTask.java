/*
 * Asks the server which users also play the game identified by gameId and token, builds a
 * TheyAlsoPlay on a background thread, and passes the status code and that object to the delegate
 * on the UI thread. The object stays null when the code is non-zero or ref_users is absent. Any
 * exception reports 404.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.PlayInfo;
import cn.egame.terminal.snsforgame.cores.TheyAlsoPlay;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.tasks.delegates.GetTheyAlsoPlayDelegate;
import cn.egame.terminal.snsforgame.utils.Trace;

import java.util.Iterator;

import org.json.JSONObject;

public class GetTheyAlsoPlayTask extends AsyncTask<String, Integer, Integer> {

	private String token;
	private int gameId;
	private GetTheyAlsoPlayDelegate delegate;
	private TheyAlsoPlay theyAlsoPlay;
	
	public GetTheyAlsoPlayTask(int gameId, String token, GetTheyAlsoPlayDelegate delegate) {
		this.gameId = gameId;
		this.token = token;
		this.delegate = delegate;
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		Integer result;
		try {
			String json = HttpConnect.getHttpString(UrlConfig.getTheyAlsoPlayUrl(gameId, token));
			JSONObject obj = new JSONObject(json);
			// A missing code counts as 404; only 0 leads on to parsing.
			result = obj.optInt("code", 404);
			if(result == 0) {
				JSONObject ext = obj.optJSONObject("ext");
				// If ext is absent, this dereference throws and the catch reports 404.
				JSONObject users = ext.optJSONObject("ref_users");
				if(users != null) {
					JSONObject main = ext.optJSONObject("main");
					int total = main.optInt("total");
					theyAlsoPlay = new TheyAlsoPlay(total);
					// Each value in ref_users is one user object; the keys are used only to look
					// up those values.
					Iterator<String> iter = users.keys();
					while (iter.hasNext()) {
						String key = iter.next();
						JSONObject gameObject = users.getJSONObject(key);
						int userId = gameObject.optInt("id");
						String userIconUrl = gameObject.optString("head_url");
						PlayInfo playInfo = new PlayInfo(userId, userIconUrl);
						theyAlsoPlay.addPlayInfo(playInfo);
					}
				}
			}
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
			// A failure partway through the loop can leave a partly filled theyAlsoPlay, which the
			// delegate still receives along with 404.
			result = 404;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (delegate != null) {
			delegate.setResponse(result, theyAlsoPlay);
		}
	}
}
