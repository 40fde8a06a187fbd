/*
 * Mutable holder for one request's fields; nothing is validated.
 */
package net.youmi.android.http;

import java.util.Map;

public class HttpRequest {

	private String url;

	private String method;

	/**
	 * A raw Map, so the compiler checks neither its keys nor its values.
	 */
	private Map headers;

	private String charset;

	/**
	 * No setter exists for params or body in this class, so they stay null unless set from outside
	 * this code.
	 */
	private Map<String, String> params;

	private byte[] body;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * Header names mapped to Lists of String values.
	 */
	public Map getHeaders() {
		return headers;
	}

	public void setHeaders(Map headers) {
		this.headers = headers;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public byte[] getBody() {
		return body;
	}

}
