/*
 * Mutable record of one request's outcome: status, headers, lengths, body text, error code,
 * exception and timings. Apart from isSuccessful, only body can be read back; the other fields
 * have setters only.
 */
package net.youmi.android.http;

import java.util.List;
import java.util.Map;

public class HttpResult {

	private boolean active;

	/**
	 * Stays 0 until it is set, and isSuccessful treats 0 as not successful.
	 */
	private int responseCode;

	private String responseMessage;

	private Map<String, List<String>> headers;

	private int contentLength;

	private int bodyLength;

	private String body;

	/**
	 * An HTTP status, or a negative code for a local failure (see HttpGetTask).
	 */
	private int errorCode;

	private Exception exception;

	private long startTime;

	private long endTime;

	/**
	 * Stored as given; it is never computed from startTime and endTime.
	 */
	private long duration;

	/**
	 * A 2xx response.
	 */
	public boolean isSuccessful() {
		// For example, 204 counts as successful, while 304 and 0 do not.
		return responseCode >= 200 && responseCode < 300;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	public void setHeaders(Map<String, List<String>> headers) {
		this.headers = headers;
	}

	public void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}

	public void setBodyLength(int bodyLength) {
		this.bodyLength = bodyLength;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

}
