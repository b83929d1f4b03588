/*
 * The host's part of a run, not a test and not part of the game: Robolectric stands in for the
 * phone. It builds MID as Android does on an 800x480 landscape screen, gives the phone's media,
 * an SD card and the social stand-in server, lets the game's own thread run, and plays a tap
 * script, one line a step:
 *   tap X Y | down X Y | move X Y | up X Y   touches in 800x480 screen coordinates
 *   back                                    the Back key
 *   wait N                                  N frames of about 50 ms
 *   shot NAME                               writes the 800x480 game buffer as NAME.png
 * After each line it prints the screen (canvasIndex). Lines starting with # are skipped.
 */
package com.peldanix.sheji.egame;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.server.SnsServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.setProperty("start.script", args[0]);
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws IOException {
		SnsServer.start(URI.create(UrlConfig.IP).getPort());
		MC mc = launch();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("start.script")))) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			step(mc, line);
			System.out.println(line + " -> " + mc.canvasIndex);
		}
		end();
		SnsServer.stop();
	}

	/**
	 * Starts the game as the phone does and returns its view. Each sound lasts an hour, longer
	 * than any run: MC.run starts the music every frame, and each start of a shorter looping
	 * track leaves more playback events on the main looper.
	 */
	public static MC launch() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// A mounted SD card with 1 GB free.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 18, 1 << 18, 1 << 18);
		return Robolectric.buildActivity(MID.class).setup().get().mc;
	}

	/** Plays one script line. */
	public static void step(MC mc, String line) throws IOException {
		String[] w = line.split("\\s+");
		switch (w[0]) {
		case "tap":
			touch(mc, MotionEvent.ACTION_DOWN, w);
			touch(mc, MotionEvent.ACTION_UP, w);
			break;
		case "down":
			touch(mc, MotionEvent.ACTION_DOWN, w);
			break;
		case "move":
			touch(mc, MotionEvent.ACTION_MOVE, w);
			break;
		case "up":
			touch(mc, MotionEvent.ACTION_UP, w);
			break;
		case "back":
			mc.mid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			frames(1);
			break;
		case "wait":
			frames(Integer.parseInt(w[1]));
			break;
		case "shot":
			// The buffer is whole while the game's thread sleeps between frames.
			while (gameThread().getState() != Thread.State.TIMED_WAITING) {
				Thread.yield();
			}
			Bitmap copy = mc.buf.copy(Bitmap.Config.ARGB_8888, false);
			try (FileOutputStream out = new FileOutputStream(w[1] + ".png")) {
				copy.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + line);
		}
	}

	static void touch(MC mc, int action, String[] w) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0);
		mc.dispatchTouchEvent(e);
		e.recycle();
		frames(1);
	}

	/** Lets n frames of the game's thread pass, running what it posts to the UI thread. */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** The game's own thread, the one running MC.run. */
	static Thread gameThread() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement e : t.getValue()) {
				if (e.getClassName().equals(MC.class.getName()) && e.getMethodName().equals("run")) {
					return t.getKey();
				}
			}
		}
		return null;
	}

	/** Ends the game's thread, whose loop never ends by itself, as the phone ends the process. */
	@SuppressWarnings("removal")
	public static void end() {
		for (Thread t = gameThread(); t != null; t = gameThread()) {
			t.stop();
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
