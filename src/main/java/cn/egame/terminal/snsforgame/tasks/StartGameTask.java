/*
 * Notifies the server that the game identified by gameId and token has started, and on a 0 code
 * reads back the user profile and a new-user flag. The delegate receives the code, the UserInfo
 * and the flag on the UI thread. Any exception reports 404 and leaves userInfo null.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.os.AsyncTask;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.UserInfo;
import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.tasks.delegates.StartGameDelegate;
import cn.egame.terminal.snsforgame.utils.Trace;

import org.json.JSONObject;

public class StartGameTask extends AsyncTask<String, Integer, Integer> {

	private String token;
	private int gameId;
	private StartGameDelegate delegate;
	private boolean isNewUser;
	private UserInfo userInfo;
	
	public StartGameTask(int gameId, String token, StartGameDelegate delegate) {
		this.gameId = gameId;
		this.token = token;
		this.delegate = delegate;
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		Integer result;
		try {
			String json = HttpConnect.getHttpString(UrlConfig.getStartGameUrl(gameId, token));
			JSONObject obj = new JSONObject(json);
			// A missing code counts as 404; with any non-zero code, userInfo stays null and
			// isNewUser stays false.
			result = obj.optInt("code", 404);
			if(result == 0) {
				JSONObject ext = obj.optJSONObject("ext");
				// Only a value of exactly 1 marks a new user; an absent key or any other value
				// gives false.
				isNewUser = (ext.optInt("is_new_user", 0) == 1);
				// If ref_user is absent, the next line throws, and the catch reports 404 while
				// isNewUser may already be set.
				JSONObject main = ext.optJSONObject("ref_user");
				int userId = main.optInt("id");
				String nickname = main.optString("nickname");
				String phoneNum = main.optString("phone");
				userInfo = new UserInfo(userId, nickname, phoneNum);
			}
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
			result = 404;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (delegate != null) {
			delegate.setResponse(result, userInfo, isNewUser);
		}
	}
}
