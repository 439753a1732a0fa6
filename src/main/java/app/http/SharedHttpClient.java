/*
 * Keeps one SharedHttpClient singleton and, inside it, one lazily built OkHttpClient. The class
 * lock guards creation of the singleton, and the instance lock guards the client field.
 * createClient adds a User-Agent interceptor when userAgent is non-null and sets the read and
 * write timeouts.
 */
package app.http;

import app.core.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Provides one shared OkHttp client that sends a user agent and uses fixed timeouts.
 */
public class SharedHttpClient {
	public static SharedHttpClient instance;

	public static OkHttpClient getClient() {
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

	public OkHttpClient client;
	/**
	 * These defaults apply to the singleton, because getClient builds it with the no-argument
	 * constructor.
	 */
	public String userAgent = "examplecorp SharedHttpClient/1.0";
	public int timeoutSeconds = 20;

	public SharedHttpClient() {
	}

	public SharedHttpClient(String userAgent, int timeoutSeconds) {
		this.userAgent = userAgent;
		this.timeoutSeconds = timeoutSeconds;
	}

	public synchronized OkHttpClient createClient() {
		Log.d("Creating new shared HTTP client...");

		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		if (userAgent != null) {
			builder.addInterceptor(new UserAgentInterceptor(userAgent));
		}

		// Only the read and write timeouts are set; the connect timeout keeps OkHttp's default.
		builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
		builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
		return builder.build();
	}
}
