/*
 * POSTs a byte array through OkHttp to a URL fixed at construction and returns the response body's
 * stream, logging sizes and elapsed time. The body is kept in a field so close can release it once
 * the caller has read the stream. Transport failures become BackendSysException, and non-2xx or
 * bodiless replies become BackendHttpCodeException.
 */
package app.logo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import de.greenrobot.net.error.BackendHttpCodeException;
import de.greenrobot.net.error.BackendSysException;

import app.core.Log;

import java.io.InputStream;

public class BinaryHttpRequest {
	public final OkHttpClient client;
	public final Request.Builder requestBuilder;
	public InputStream stream;
	public ResponseBody response;
	
	public BinaryHttpRequest(OkHttpClient client, String url) {
		this.client = client;
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		requestBuilder = builder;
	}

	public InputStream post(byte[] data) throws BackendSysException {
		int length = data.length;
		long start = System.currentTimeMillis();
		Response httpResponse;
		
		try {
			// A null media type sends the bytes without a Content-Type header.
			RequestBody requestBody = RequestBody.create(null, data);
			requestBuilder.method("POST", requestBody);
			Request request = requestBuilder.build();

			Log.debug("Starting binary request with " + length + " bytes");
			httpResponse = client.newCall(request).execute();
		} catch (Exception ex) {
			throw new BackendSysException("Could not execute HTTP request", ex);
		}
		
		response = httpResponse.body();
		// isSuccessful is true only for codes 200 to 299.
		if (!httpResponse.isSuccessful() || response == null) {
			long delta = System.currentTimeMillis() - start;
			Log.warn(new StringBuilder("Sent ").append(length).append(" bytes and got a failed HTTP response after ").append(delta).append("ms: ")
					.append(httpResponse.code()).append(" ").append(httpResponse.message()).toString());
			// Closing before the throw releases the failed response's connection, since the caller
			// never gets a body to close.
			close();
			throw new BackendHttpCodeException(httpResponse.code(), httpResponse.message());
		}
		
		long resLength = response.contentLength();
		long delta = System.currentTimeMillis() - start;
		
		Log.debug(new StringBuilder("Sent ").append(length).append(" bytes and got HTTP response with a length of ").append(resLength).append(" after ").append(delta).append("ms").toString());
		
		try {
			stream = response.byteStream();
		} catch (Exception ex) {
			throw new BackendSysException(ex);
		}
		
		// The stream reads from the open body, so the caller must call close when done with it.
		return stream;
	}

	public void close() {
		if (stream != null) {
			stream = null;
		}

		if (response != null) {
			response.close();
			response = null;
		}
	}
}
