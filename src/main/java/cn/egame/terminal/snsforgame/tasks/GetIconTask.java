/*
 * Loads one image off the UI thread: doInBackground opens the URL stream and decodes it, and
 * onPostExecute sets the result on the view back on the UI thread. The URL comes from the
 * constructor, so execute needs no arguments and any that are passed are ignored.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.egame.terminal.snsforgame.utils.Trace;

import java.io.InputStream;
import java.net.URL;

/**
 * 下载头像或图标并设置到 ImageView。地址为空或下载失败时保留原来的图片。
 */
public class GetIconTask extends AsyncTask<String, Void, Bitmap> {
	private ImageView imageView;
	private String url;

	public GetIconTask(ImageView imageView, String url, Context context) {
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		try {
			InputStream is = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			// Any failure, including a malformed URL, is logged and becomes null, which
			// onPostExecute skips; a stream that does not decode also yields null.
			Trace.w("SNS_SDK", e.getLocalizedMessage());
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if (result != null) {
			imageView.setImageBitmap(result);
		}
	}
}
