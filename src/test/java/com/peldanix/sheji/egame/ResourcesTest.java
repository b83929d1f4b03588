/*
 * Checks that R.raw.zhuangbei names its own resource entry, that MediaPlayer.create opens it, and
 * that SoundPool loads R.raw.anniu as sound id 1, the first id in a new pool.
 */
package com.peldanix.sheji.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The packaged sounds open under the ids that R.java gives them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void soundsOpenByRJavaIds() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("zhuangbei", context.getResources().getResourceEntryName(R.raw.zhuangbei));
		// Robolectric's MediaPlayer needs media info for a source before create succeeds. This
		// gives every source a one-hour duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		assertNotNull(MediaPlayer.create(context, R.raw.zhuangbei));
		SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		assertEquals(1, pool.load(context, R.raw.anniu, 1));
	}
}
