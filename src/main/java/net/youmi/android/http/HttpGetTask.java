/*
 * Runs one HTTP request on the calling thread for HttpTask.execute. It opens a connection through
 * HttpConnector and adds gzip/deflate acceptance plus the request's headers. For POST it writes a
 * form or a raw body, then reads the whole response, decompressing it, into the shared HttpResult.
 * Failures become negative error codes on the result instead of exceptions, and the connection is
 * disconnected in the finally block. The active flag is checked before reading and between chunks;
 * once it is false the method returns with no body set.
 */
package net.youmi.android.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import net.youmi.android.util.StringUtils;

class HttpGetTask extends HttpTask {

	protected boolean active = false;

	public HttpGetTask(Context context, HttpRequest request) {
		super(context, request);
	}

	protected HttpURLConnection connection = null;

	protected void applyHeaders(HttpURLConnection connection) {
		// 欲请求的gzip压缩
		connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
	}

	@Override
	protected void performRequest() {

		ByteArrayOutputStream baos = null;

		try {

			active = true;

			result.setActive(active);

			// openConnection can throw an IOException unchecked; it reaches the catch clauses
			// below.
			connection = HttpConnector.openConnection(context, request.getUrl());

			if (connection == null) {
				// Happens only for an empty URL, and the generic catch records it as -99.
				throw new NullPointerException();
			}

			applyHeaders(connection);

			try {

				// Each header value must be a List of Strings, and every element becomes its own
				// request property, so a key with two values is sent twice. A failed cast stops
				// the remaining headers silently, but the request goes on.
				Map headers = request.getHeaders();

				if (headers != null && !headers.isEmpty()) {

					Set entrySet = headers.entrySet();

					Iterator iterator = entrySet.iterator();

					while (iterator.hasNext()) {

						Object obj = iterator.next();

						if (obj instanceof Entry) {

							Entry entry = (Entry) obj;

							List valueList = (List) entry.getValue();

							for (Object object : valueList) {
								connection.addRequestProperty((String) entry.getKey(), (String) object);
							}

						}

					}

				}
			} catch (Throwable e) {
			}

			// Must be set before getOutputStream or getResponseCode connect the request.
			connection.setRequestMethod(request.getMethod());

			if ("GET".equals(request.getMethod())) {
				/**
				 * Get时请了链接直接用url上带
				 */
			} else if ("POST".equals(request.getMethod())) {

				connection.setDoOutput(true);

				OutputStream os = connection.getOutputStream();

				// Form params take priority; the raw body is sent only when there are no params.
				if (request.getParams() != null && !request.getParams().isEmpty()) {

					StringBuilder sb = new StringBuilder();

					Set<Entry<String, String>> entrySet = request.getParams().entrySet();

					Iterator<Entry<String, String>> iterator = entrySet.iterator();

					while (iterator.hasNext()) {

						Entry<String, String> entry = iterator.next();

						sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8")).append("&");

					}

					// Each key and value is URL-encoded, pairs are joined as key=value&, and the
					// trailing '&' is cut; {a=1,b=2} gives "a=1&b=2", written in the request
					// charset.
					os.write(sb.substring(0, sb.length() - 1).getBytes(request.getCharset()));

					os.flush();

				} else {

					if (request.getBody() != null && request.getBody().length > 0) {
						os.write(request.getBody());
						os.flush();
					}

				}

				if (os != null) {
					os.close();
				}

			}

			if (!active) {
				return;
			}

			InputStream is = null;

			// 2xx responses read the input stream and all others read the error stream. The error
			// stream can be null when the server sent no body, which ends in the -99 path below.
			if (connection.getResponseCode() >= 200 && connection.getResponseCode() < 300) {
				is = connection.getInputStream();
			} else {
				is = connection.getErrorStream();
			}

			try {
				result.setResponseCode(connection.getResponseCode());
			} catch (Throwable e) {
			}

			try {
				result.setResponseMessage(connection.getResponseMessage());
			} catch (Throwable e) {
			}

			try {
				result.setHeaders(connection.getHeaderFields());
			} catch (Throwable e) {
			}

			try {
				result.setContentLength(connection.getContentLength());
			} catch (Throwable e) {
			}

			// gzip或deflate解压
			try {

				// Only the Content-Encoding header picks the wrapper, and gzip is checked before
				// deflate. If wrapping throws, for example on a bad gzip header, the raw stream is
				// kept.
				String ce = connection.getContentEncoding();

				if (!StringUtils.isEmpty(ce)) {
					if (ce.toLowerCase(Locale.US).contains("gzip")) {
						if (is != null) {
							is = new GZIPInputStream(is);
						}
					} else if (ce.toLowerCase(Locale.US).contains("deflate")) {
						if (is != null) {
							is = new InflaterInputStream(is);
						}
					}

				}

			} catch (Throwable e) {
			}

			if (is == null) {
				throw new NullPointerException();
			}

			baos = new ByteArrayOutputStream();
			byte[] temp = new byte[1024];

			int bytesRead = 0;

			// read returns -1 at end of stream; the loop also stops on 0.
			while ((bytesRead = is.read(temp)) > 0) {
				if (active) {
					baos.write(temp, 0, bytesRead);
				} else {
					return;
				}
			}

			baos.flush();

			byte[] rawResultBytes = baos.toByteArray();

			// Counts the bytes after decompression, while setContentLength above records the
			// header value.
			result.setBodyLength(rawResultBytes.length);

			// Decoded with the request's charset, not any charset the response declares.
			String rawResult = new String(rawResultBytes, request.getCharset());

			result.setBody(rawResult);

		} catch (SocketTimeoutException e) {
			// Timeouts map to -102, unknown hosts to -103, other socket errors to -105 and
			// anything else to -99. The generic Exception clause must stay last.
			recordError(-102, e);
		} catch (UnknownHostException e) {
			recordError(-103, e);
		} catch (SocketException e) {
			recordError(-105, e);
		} catch (Exception e) {
			recordError(-99, e);
		} finally {

			try {
				if (connection != null) {
					connection.disconnect();
				}
			} catch (Throwable e) {
			}

			if (baos != null) {
				try {
					baos.close();
				} catch (Throwable e) {
				}
			}
		}

	}

}
