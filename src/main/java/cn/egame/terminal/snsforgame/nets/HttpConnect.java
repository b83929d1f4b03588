/*
 * Blocking GET helper: opens the connection, throws on any status other than 200, and otherwise
 * reads the whole body into memory before decoding it as UTF-8.
 */
package cn.egame.terminal.snsforgame.nets;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnect {

	/**
	 * GET 请求，返回 UTF-8 文本。连接失败或应答不是 200 时抛出 IOException。
	 */
	public static String getHttpString(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Separate 10-second limits for connecting and for each read, so a stalled server throws
		// instead of blocking the calling thread indefinitely.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + ": " + url);
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = is.read(buf)) > 0) {
				bos.write(buf, 0, n);
			}
			is.close();
			return bos.toString("UTF-8");
		} finally {
			// Runs on every path, including the non-200 throw.
			conn.disconnect();
		}
	}
}
