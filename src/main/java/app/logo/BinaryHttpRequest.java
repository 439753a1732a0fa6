package app.logo;

import de.greenrobot.net.error.BackendHttpCodeException;
import de.greenrobot.net.error.BackendSysException;

import app.Log;

import support.text.StringUtil;

import java.io.InputStream;

import m.a0;
import m.c0;
import m.v;
import m.w;
import m.x;
import m.z;

/**
 * Sends one byte array by POST and returns the response stream; call close once reading is done.
 */
public class BinaryHttpRequest {
	public final v client;
	public final x.a requestBuilder;
	public InputStream stream;
	public c0 response;
	
	/**
	 * The URL is fixed for each instance; post reuses this builder.
	 */
	public BinaryHttpRequest(v client, String url) {
		this.client = client;
		x.a builder = new x.a();
		builder.e(url);
		requestBuilder = builder;
	}

	/**
	 * Any failure while building or sending the request becomes a BackendSysException.
	 */
	public InputStream post(byte[] data) throws BackendSysException {
		int length = data.length;
		long start = System.currentTimeMillis();
		a0 httpResponse;
		
		try {
			z requestBody = z.d(null, data);
			requestBuilder.d("POST", requestBody);
			x request = requestBuilder.a();

			Log.debug("Starting binary request with " + length + " bytes");
			httpResponse = ((w) client.a(request)).c();
		} catch (Exception ex) {
			throw new BackendSysException("Could not execute HTTP request", ex);
		}
		
		response = httpResponse.s;
		// A failed response is closed before the throw, so the caller gets nothing to close.
		if (!httpResponse.a() || response == null) {
			long delta = System.currentTimeMillis() - start;
			Log.warn(StringUtil.newBuilder("Sent ").append(length).append(" bytes and got a failed HTTP response after ").append(delta).append("ms: ")
					.append(httpResponse.o).append(" ").append(httpResponse.p).toString());
			close();
			throw new BackendHttpCodeException(httpResponse.o, httpResponse.p);
		}
		
		long resLength = response.k();
		long delta = System.currentTimeMillis() - start;
		
		Log.debug(StringUtil.newBuilder("Sent ").append(length).append(" bytes and got HTTP response with a length of ").append(resLength).append(" after ").append(delta).append("ms").toString());
		
		try {
			stream = response.a();
		} catch (Exception ex) {
			throw new BackendSysException(ex);
		}
		
		return stream;
	}

	/**
	 * Both fields are nulled, so further calls do nothing.
	 */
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
