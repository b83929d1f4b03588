/*
 * Launches the game activity MID with the social SDK, starting SnsServer on UrlConfig.IP's port
 * when a test wants a server. It checks login, the float bar, the more-games popup, the community
 * install offer, GetDataTask's list sizes, push messages, a wrong key, the score cache and an
 * unreachable server. AsyncTask work runs on the calling thread while results wait on the main
 * looper, so each step that may start a task is followed by idle. tearDown ends the SDK, then the
 * server, then the game.
 */
package com.peldanix.sheji.egame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.cores.GameScore;
import cn.egame.terminal.snsforgame.server.SnsServer;
import cn.egame.terminal.snsforgame.storages.PreferenceStorage;
import cn.egame.terminal.snsforgame.tasks.GetDataTask;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;
import cn.egame.terminal.snsforgame.utils.EgameSnsViewUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The social SDK as MID starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnsTest {
	/**
	 * Set by launch; floatBars and the stop and restart calls use it.
	 */
	ActivityController<MID> game;

	@Before
	public void setUp() {
		// The SDK's tasks run at once on the calling thread; their results wait for the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	@After
	public void tearDown() {
		EgameSns.gameExit();
		SnsServer.stop();
		Start.end();
	}

	MID launch(boolean server) throws Exception {
		// Started before the activity so the login during launch can reach it. launch(false)
		// leaves nothing listening.
		if (server) SnsServer.start(URI.create(UrlConfig.IP).getPort());
		game = Robolectric.buildActivity(MID.class).setup();
		// Delivers the posted task results, so login has finished when launch returns.
		idle();
		return game.get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	List<View> floatBars() {
		List<View> bars = new ArrayList<View>();
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(game.get().getWindowManager())).getViews()) {
			// Only windows holding the community button count as float bars.
			if (v.findViewById(R.id.egame_float_btn_community) != null) bars.add(v);
		}
		return bars;
	}

	void tap(int id) {
		// Clicks on the first float bar, then idles so the click's results are handled.
		floatBars().get(0).findViewById(id).performClick();
		idle();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void loginSavesUserShowsWelcomeAndCachesLists() throws Exception {
		MID mid = launch(true);
		assertEquals("测试玩家", PreferenceStorage.getUserInfo(mid).getNickname());
		View toast = ShadowToast.getLatestToast().getView();
		assertEquals("测试玩家", text(toast, R.id.egame_txt_nickname));
		assertTrue(text(toast, R.id.egame_txt_score).contains("1200"));
		// Score 1200 and rank 3 of 26 show in the welcome toast.
		assertTrue(text(toast, R.id.egame_txt_rank_name).contains("3/26"));
		assertEquals(26, PreferenceStorage.getTheyAlsoPlay(mid).getPlayTotalNumber());
		assertEquals(2, PreferenceStorage.getYouMaybeInterest(mid).getGameInfoList().size());
	}

	@Test
	public void floatBarButtonsStopAndRestart() throws Exception {
		MID mid = launch(true);
		assertEquals(1, floatBars().size());
		// Stopping removes the float bar window, and restarting puts back exactly one.
		game.stop();
		assertEquals(0, floatBars().size());
		game.restart();
		idle();
		assertEquals(1, floatBars().size());

		tap(R.id.egame_float_btn_more_game);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(text(popup.getContentView(), R.id.egame_txt_they_also_play).contains("26"));
		// three players padded to the landscape row of 8
		assertEquals(8, ((LinearLayout) popup.getContentView().findViewById(R.id.egame_play_list)).getChildCount());
		popup.dismiss();

		int toasts = ShadowToast.shownToastCount();
		tap(R.id.egame_float_btn_ranking);
		// The ranking button shows exactly one toast.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());

		View spread = floatBars().get(0).findViewById(R.id.egame_float_spread);
		assertEquals(View.GONE, spread.getVisibility());
		// The retracting button toggles the spread panel between GONE and VISIBLE.
		tap(R.id.egame_float_btn_retracting);
		assertEquals(View.VISIBLE, spread.getVisibility());
		tap(R.id.egame_float_btn_retracting);
		assertEquals(View.GONE, spread.getVisibility());
	}

	@Test
	public void moreGamesOffersTheCommunityAndOkHandsItToTheInstaller() throws Exception {
		MC mc = Start.launch();
		mc.canvasIndex = MC.GAME_MENU;
		Start.step(mc, "tap 586 450");
		// the community app is not installed: the offer to install it
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// OK hands the packaged APK to the installer as an ACTION_VIEW intent with the
		// package-archive type.
		Intent install = shadowOf(mc.mid).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File copy = new File(install.getData().getPath());
		// Kept in the app's own storage, readable by the installer and writable by the app alone.
		assertEquals(mc.mid.getCacheDir(), copy.getParentFile());
		assertEquals(PosixFilePermissions.fromString("rw-r--r--"), Files.getPosixFilePermissions(copy.toPath()));
		try (InputStream asset = mc.mid.getAssets().open(EgameSnsUtils.APK_NAME)) {
			// The copy must match the asset byte for byte.
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
	}

	@Test
	public void developerGamesListAllAndTheHomeListAtMostFour() throws Exception {
		MID mid = launch(false);
		// Six games under ext.content.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "{\"ext\":{\"content\":[{},{},{},{},{},{}]}}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		int[] sizes = new int[2];
		try {
			// The full developer list keeps all six entries and the home list is cut to four.
			// execute runs the work at once, and idle delivers both callbacks into sizes.
			new GetDataTask(mid, (data, code, objs) -> sizes[0] = data.size(), GetDataTask.SDKType.TYPE_GAME_DEVELOP, false, true, url).execute();
			new GetDataTask(mid, (data, code, objs) -> sizes[1] = data.size(), GetDataTask.SDKType.TYPE_GAME_DEVELOP_HOME, false, true, url).execute();
			idle();
		} finally {
			// Stopped in finally, so a failing task leaves no server behind for later tests.
			server.stop(0);
		}
		assertArrayEquals(new int[] {6, 4}, sizes);
	}

	@Test
	public void pushedMessageShowsInAToast() throws Exception {
		MID mid = launch(false);
		EgameSnsViewUtils.showPushMsg(mid, "新消息");
		assertEquals("新消息", text(ShadowToast.getLatestToast().getView(), R.id.egame_txt_push_msg));
	}

	@Test
	public void wrongKeyKeepsTheSdkOff() throws Exception {
		MID mid = launch(false);
		// The server is up before the SDK is reinitialised, so only the wrong key can keep it off.
		SnsServer.start(URI.create(UrlConfig.IP).getPort());
		EgameSns.gameExit();
		EgameSns.gameInit(mid, 240226, "wrong", "YOUR_APP_KEY", "YOUR_APP_SECRET");
		EgameSns.showFloatView(mid, null);
		idle();
		EgameSns.submitScore(150, "", "", "");
		mid.MoreGame();
		// With the wrong key nothing takes effect: no user, no float bar, no cached score and no
		// dialog from MoreGame.
		assertNull(PreferenceStorage.getUserInfo(mid));
		assertEquals(0, floatBars().size());
		assertEquals(0, PreferenceStorage.getCacheGameScore(mid, new GameScore(0, "", "", "")).getScore());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void scoreCacheKeepsTheBestFromTheGameThread() throws Exception {
		MID mid = launch(false);
		// Runs away from the main thread; join waits for both calls before the cache is read.
		Thread gameThread = new Thread(() -> {
			Shop.JinQian = 150;
			mid.mc.initGame(MC.GAME_SHEZHI); // builds GuoGuan and ShiBai
			Shop.JinQian = 100;
			mid.mc.initGame(MC.GAME_SHEZHI);
		});
		gameThread.start();
		gameThread.join();
		GameScore best = PreferenceStorage.getCacheGameScore(mid, new GameScore(0, "", "", ""));
		// The cache keeps 150, the higher score, not the later 100.
		assertEquals(150, best.getScore());
	}

	@Test
	public void serverDownShowsNothingAndBreaksNothing() throws Exception {
		MID mid = launch(false);
		// With nothing listening, launch saves no user and shows no toast. The float bar's buttons
		// then show nothing and leave the activity open.
		assertNull(PreferenceStorage.getUserInfo(mid));
		assertNull(ShadowToast.getLatestToast());
		tap(R.id.egame_float_btn_ranking);
		tap(R.id.egame_float_btn_more_game);
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		assertFalse(mid.isFinishing());
	}
}
