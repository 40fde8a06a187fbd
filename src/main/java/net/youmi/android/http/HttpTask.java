/*
 * Base for running one request. It holds the application context, the request and a fresh
 * HttpResult. execute times whatever the subclass's performRequest does and stores the start, end
 * and duration on that result.
 */
package net.youmi.android.http;

import android.content.Context;

abstract class HttpTask {

	protected Context context = null;

	protected HttpRequest request = null;

	protected HttpResult result = null;

	public HttpTask(Context context, HttpRequest request) {

		if (context == null || request == null) {
			throw new NullPointerException();
		}

		// Keeping the application context stops the task from holding on to a shorter-lived
		// component's context.
		this.context = context.getApplicationContext();
		this.request = request;

		result = new HttpResult();

	}

	public HttpResult getResult() {
		return result;
	}

	protected void recordError(int statusCode, Exception e) {
		if (result != null) {
			result.setErrorCode(statusCode);
			result.setException(e);
		}
	}

	protected abstract void performRequest();

	public void execute() {

		// Locking on the task stops two threads from running it at once and writing into the same
		// result. For example, a start at 1000 and an end at 1250 give a duration of 250 ms.
		synchronized (this) {

			long startTime = System.currentTimeMillis();

			result.setStartTime(startTime);

			performRequest();

			long endTime = System.currentTimeMillis();

			result.setEndTime(endTime);

			result.setDuration(endTime - startTime);

		}
	}

}
