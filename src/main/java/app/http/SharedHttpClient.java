package app.http;

import app.core.Log;

import java.util.concurrent.TimeUnit;

import m.v;

/**
 * Provides one shared OkHttp client that sends a user agent and uses fixed timeouts.
 */
public class SharedHttpClient {
	public static SharedHttpClient instance;

	/**
	 * The class lock creates the holder once, then the holder's lock creates its client lazily;
	 * every caller gets the same client.
	 */
	public static v getClient() {
		SharedHttpClient shared;
		synchronized (SharedHttpClient.class) {
			if (instance == null) {
				instance = new SharedHttpClient();
			}
			shared = instance;
		}
		synchronized (shared) {
			if (shared.client == null) {
				shared.client = shared.createClient();
			}
			return shared.client;
		}
	}

	public v client;
	public String userAgent = "examplecorp SharedHttpClient/1.0";
	public int timeoutSeconds = 20;

	public SharedHttpClient() {
	}

	public SharedHttpClient(String userAgent, int timeoutSeconds) {
		this.userAgent = userAgent;
		this.timeoutSeconds = timeoutSeconds;
	}

	public synchronized v createClient() {
		Log.d("Creating new shared HTTP client...");

		v.b builder = new v.b();
		// A null user agent adds no interceptor.
		if (userAgent != null) {
			builder.e.add(new UserAgentInterceptor(userAgent));
		}

		// Both settings get the same timeoutSeconds, 20 by default.
		builder.s = m.e0.c_2.d("timeout", timeoutSeconds, TimeUnit.SECONDS);
		builder.t = m.e0.c_2.d("timeout", timeoutSeconds, TimeUnit.SECONDS);
		return new v(builder);
	}
}
