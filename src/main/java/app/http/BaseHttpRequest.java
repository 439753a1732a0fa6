package app.http;

import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.core.Log;

import de.greenrobot.net.UnexpectedHttpCodeException;

import java.io.IOException;

import okio.ByteString;

/**
 * Base for HTTP requests, based on OkHttp.
 * 
 * @param <T> type of the parsed response
 */
public abstract class BaseHttpRequest<T> {
	// Parses the plain text media type once when the class is loaded
	static {
		MediaType.parse("text/plain; charset=ISO-8859-1");
	}

	public final OkHttpClient client;

	public String username;

	public String password;

	public BaseHttpRequest() {
		// Every request shares the client from SharedHttpClient, so its user agent and timeouts
		// apply here.
		client = SharedHttpClient.getClient();
	}

	public T load(String url) throws IOException {
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(url);
		requestBuilder.get();
		// Authorization is only sent when both are set; a null in either sends the request without
		// it.
		if (username != null && password != null) {
			String usernameAndPassword = username + ":" + password;
			requestBuilder.header("Authorization",
					"Basic " + ByteString.of(usernameAndPassword.getBytes(StandardCharsets.ISO_8859_1)).base64());
		}
		Request request = requestBuilder.build();
		long startTime = System.currentTimeMillis();

		Call call = client.newCall(request);
		Response httpResponse = call.execute();
		T result;
		// On any failure the response is closed here and the error rethrown; the success path
		// closes it after the try.
		try {
			ResponseBody body = httpResponse.body();
			// When isSuccessful() is false or there is no body, nothing is parsed and
			// UnexpectedHttpCodeException is thrown.
			if (!httpResponse.isSuccessful() || body == null) {
				throw new UnexpectedHttpCodeException(httpResponse.message(), httpResponse.code());
			}

			// IOException and RuntimeException pass through unchanged; other checked exceptions
			// are wrapped, so load only declares IOException.
			try {
				result = parseResponse(body);
			} catch (IOException e) {
				throw e;
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new IOException("Non I/O error occured while reading HTTP response", e);
			}
			Log.d("HttpRequest done in " + (System.currentTimeMillis() - startTime) + "ms (HTTP len: "
					+ body.contentLength() + ")");
		} catch (Throwable e) {
			// A failing close is swallowed so the original exception is the one that reaches the
			// caller.
			try {
				httpResponse.close();
			} catch (Throwable ignored) {
			}
			throw e;
		}
		// Only reached on success, so the response is closed exactly once.
		httpResponse.close();

		return result;
	}

	public abstract T parseResponse(ResponseBody body) throws Exception;
}
