/*
 * Opens an HttpURLConnection for a URL and sets it up with a User-Agent, timeouts, input enabled
 * and caching off. It picks an HTTP proxy for carrier WAP access points from the name that
 * NetworkUtil reports. The default User-Agent is built once from the OS release, the lowercased
 * language, the model and the build id, then cached in a static field. An IOException from opening
 * is thrown unchecked.
 */
package net.youmi.android.http;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import net.youmi.android.Constants;
import net.youmi.android.util.DeviceInfo;
import net.youmi.android.util.StringUtils;

/**
 * Http请求器
 * 
 * 
 */
public class HttpConnector {

	/**
	 * Stays null until building succeeds, so a failed build is retried on the next call.
	 */
	private static String userAgent;

	public static String getUserAgent() {

		try {
			if (userAgent == null) {

				String formatValue = Constants.getUserAgentFormat();

				userAgent = String.format(formatValue, Build.VERSION.RELEASE, DeviceInfo.getLanguage().toLowerCase(), Build.MODEL,
						Build.ID);

			}
		} catch (Throwable e) {
			// The empty fallback is returned but not cached.
			return "";
		}

		return userAgent;
	}

	public static HttpURLConnection openConnection(Context context, String url) {
		// Uses the device User-Agent, a 5000 ms connect timeout and a 10000 ms read timeout.
		return openConnection(context, url, null, 5000, 10000);
	}

	public static HttpURLConnection openConnection(Context context, String url, String userAgent, int connectionTimeout, int readTimeout) {

		if (StringUtils.isEmpty(url)) {
			return null;
		}

		HttpURLConnection conn = null;

		// getNetworkName returns a non-null string on every path, so the equals calls below cannot
		// throw a NullPointerException.
		String type = NetworkUtil.getNetworkName(context);

		InetSocketAddress sa = null;

		// 运营商WAP接入点需经代理访问
		if (type.equals("cmwap") || type.equals("3gwap") || type.equals("uniwap")) {
			sa = new InetSocketAddress("10.0.0.172", 80);
		}

		// Any other name, including "wifi" or "", leaves the proxy null, so the connection is made
		// directly.
		if (type.equals("ctwap")) {
			sa = new InetSocketAddress("10.0.0.200", 80);
		}

		Proxy proxy = null;

		if (sa != null) {
			proxy = new Proxy(Proxy.Type.HTTP, sa);
		}

		try {

			URL u = new URL(url);

			if (proxy == null) {
				conn = (HttpURLConnection) u.openConnection();
			} else {
				conn = (HttpURLConnection) u.openConnection(proxy);
			}

		} catch (IOException e) {
			// 方法不声明受检异常，原样抛给调用者
			throw rethrowUnchecked(e);
		}

		// A null or empty argument falls back to the cached device User-Agent; otherwise the given
		// value is trimmed first.
		if (StringUtils.isEmpty(userAgent)) {
			conn.setRequestProperty("User-Agent", HttpConnector.getUserAgent());
		} else {
			conn.setRequestProperty("User-Agent", userAgent.trim());
		}

		conn.setConnectTimeout(connectionTimeout);

		conn.setReadTimeout(readTimeout);

		conn.setDoInput(true);

		conn.setUseCaches(false);

		return conn;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
		// The cast to a type parameter is not checked at runtime, so the original checked
		// exception is thrown unwrapped. The return type only lets callers write throw.
		throw (T) t;
	}

}
