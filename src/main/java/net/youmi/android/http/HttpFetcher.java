/*
 * Runs a blocking UTF-8 GET through HttpGetTask and returns the response body as a string, or null
 * when there is no body or anything fails.
 */
package net.youmi.android.http;

import android.content.Context;

import java.util.Map;

public class HttpFetcher {

	public static String fetch(Context context, String url) {
		return fetch( context, url, null );
	}

	public static String fetch(Context context, String url, Map headers) {

		try {

			HttpRequest request = new HttpRequest();

			request.setUrl( url );

			request.setMethod( "GET" );

			request.setHeaders( headers );

			request.setCharset( "UTF-8" );

			HttpGetTask task = new HttpGetTask( context, request );

			task.execute();

			// The task also reads error streams, so a non-2xx response with a body still returns
			// that body. Both other outcomes give null.
			if( task.getResult().getBody() != null ) {
				return task.getResult().getBody();
			} else if( task.getResult().isSuccessful() ) {
				return null;
			}
		} catch( Throwable e ) {
		}

		return null;

	}

}
