/*
 * Starts a JDK HttpServer on a free loopback port, and its handler answers by path. The default
 * path echoes two request headers, while /missing returns a 404 with a body, /post echoes the
 * request body and /gzip sends a compressed body. Against it the test checks HttpFetcher.fetch and
 * HttpGetTask form posts. NetworkUtil.getNetworkName is checked against Robolectric's connectivity
 * shadows. Each test gets a fresh server in setUp, and tearDown stops it at once.
 */
package net.youmi.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HttpFetcherTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private HttpServer server;

	private String base;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				String path = exchange.getRequestURI().getPath();
				// Echoing X-Token and User-Agent shows what the client sent. A missing header
				// prints as "null".
				byte[] body = ("echo " + exchange.getRequestHeaders().getFirst("X-Token") + " "
						+ exchange.getRequestHeaders().getFirst("User-Agent")).getBytes("UTF-8");
				int status = 200;
				if (path.equals("/missing")) {
					status = 404;
					body = "not here".getBytes("UTF-8");
				} else if (path.equals("/post")) {
					// The \A delimiter makes Scanner return the whole body as one token, so /post
					// answers with exactly the form the client encoded.
					body = new java.util.Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().getBytes("UTF-8");
				} else if (path.equals("/gzip")) {
					ByteArrayOutputStream zipped = new ByteArrayOutputStream();
					GZIPOutputStream gzip = new GZIPOutputStream(zipped);
					gzip.write("壁纸 unzipped".getBytes("UTF-8"));
					gzip.close();
					body = zipped.toByteArray();
					// The header tells the client to gunzip, and it must then decode the bytes as
					// UTF-8 to match the plain text.
					exchange.getResponseHeaders().add("Content-Encoding", "gzip");
				}
				// Must come before the body is written; passing body.length fixes the
				// Content-Length.
				exchange.sendResponseHeaders(status, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		// Reads back the port the system chose, since the server was asked for 0.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void fetchesBodiesHeadersAndErrors() throws Exception {
		// Each header maps to a list of values, as the fetch overload expects.
		Map headers = new HashMap();
		headers.put("X-Token", Collections.singletonList("t1"));
		String echo = HttpFetcher.fetch(app, base + "/echo", headers);
		// Passing echo as the message shows the actual reply if the prefix does not match.
		assertTrue(echo, echo.startsWith("echo t1 Mozilla/5.0 (Linux; U; Android "));
		assertEquals("壁纸 unzipped", HttpFetcher.fetch(app, base + "/gzip"));
		// A 404 still yields its body, not null.
		assertEquals("not here", HttpFetcher.fetch(app, base + "/missing"));
		assertNull(HttpFetcher.fetch(app, ""));

		// Binding port 0 and closing the socket gives a port that is most likely unused, so the
		// connection is refused. fetch must then return null rather than throw.
		ServerSocket socket = new ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"));
		int closedPort = socket.getLocalPort();
		socket.close();
		assertNull(HttpFetcher.fetch(app, "http://127.0.0.1:" + closedPort + "/"));

		// LinkedHashMap keeps insertion order, so the encoded form has a fixed order.
		final Map<String, String> params = new java.util.LinkedHashMap<String, String>();
		params.put("name", "a b");
		params.put("q", "x&y=z");
		HttpRequest post = new HttpRequest() {
			public Map<String, String> getParams() {
				return params;
			}
		};
		post.setUrl(base + "/post");
		post.setMethod("POST");
		post.setCharset("UTF-8");
		HttpGetTask task = new HttpGetTask(app, post);
		task.execute();
		// The expected form shows the encoding: a space becomes "+", and "x&y=z" becomes
		// "x%26y%3Dz", so the reserved characters do not split the fields. The assertion reads the
		// result right after execute() returns.
		assertEquals("name=a+b&q=x%26y%3Dz", task.getResult().getBody());
	}

	@Test
	public void networkNameFollowsTheActiveNetwork() {
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		// With the permission granted, the Wi-Fi network is reported simply as "wifi".
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("wifi", NetworkUtil.getNetworkName(app));

		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(mobile).setExtraInfo("  CMNET.Some-Long-Operator-APN-Name  ");
		shadowOf(connectivity).setActiveNetworkInfo(mobile);
		// The expected name is the extra info trimmed, lower-cased and cut to its first 25
		// characters.
		assertEquals("cmnet.some-long-operator-", NetworkUtil.getNetworkName(app));

		// Without the permission the name is the empty string, not null.
		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		assertEquals("", NetworkUtil.getNetworkName(app));
		// The permission is granted again first, so this case tests only a missing active network.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("", NetworkUtil.getNetworkName(app));
	}
}
