package app.http;

import app.core.Log;

import de.greenrobot.net.UnexpectedHttpCodeException;

import java.io.IOException;

import m.a0;
import m.c0;
import m.t;
import m.v;
import m.w;
import m.x;

import okio.ByteString;

/**
 * Base for HTTP requests, based on OkHttp.
 * 
 * @param <T> type of the parsed response
 */
public abstract class BaseHttpRequest<T> {
	// Parses the plain text media type once when the class is loaded
	static {
		t.b("text/plain; charset=ISO-8859-1");
	}

	public final v client;

	public String username;

	public String password;

	public BaseHttpRequest() {
		// Every request shares the client from SharedHttpClient, so its user agent and timeouts
		// apply here.
		client = SharedHttpClient.getClient();
	}

	public T load(String url) throws IOException {
		x.a requestBuilder = new x.a();
		requestBuilder.e(url);
		requestBuilder.b();
		// Authorization is only sent when both are set; a null in either sends the request without
		// it.
		if (username != null && password != null) {
			String usernameAndPassword = username + ":" + password;
			requestBuilder.c("Authorization",
					"Basic " + new ByteString(usernameAndPassword.getBytes(m.e0.c_2.j)).e());
		}
		x request = requestBuilder.a();
		long startTime = System.currentTimeMillis();

		w call = (w) client.a(request);
		a0 httpResponse = call.c();
		T result;
		// On any failure the response is closed here and the error rethrown; the success path
		// closes it after the try.
		try {
			c0 body = httpResponse.s;
			// When a() is false or there is no body, nothing is parsed and
			// UnexpectedHttpCodeException is thrown.
			if (!httpResponse.a() || body == null) {
				throw new UnexpectedHttpCodeException(httpResponse.p, httpResponse.o);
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
					+ body.k() + ")");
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

	public abstract T parseResponse(c0 body) throws Exception;
}
