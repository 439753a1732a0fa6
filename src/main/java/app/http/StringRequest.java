/*
 * Loads a response body as text. parseResponse hands the body's character stream to readAll, which
 * ApiClient also uses to read response bodies.
 */
package app.http;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

public class StringRequest extends BaseHttpRequest<String> {
	@Override
	public String parseResponse(ResponseBody body) throws IOException {
		return readAll(body.charStream());
	}

	/**
	 * Reads everything from the reader into a string.
	 */
	public static String readAll(Reader reader) throws IOException {
		char[] cbuf = new char[1024];
		StringBuilder result = new StringBuilder();
		// Each read fills up to 1024 chars, and only the count actually read is appended. A return
		// of -1 ends the loop, so an empty reader yields "".
		for (int length; (length = reader.read(cbuf)) != -1; result.append(cbuf, 0, length)) {
		}
		return result.toString();
	}
}
