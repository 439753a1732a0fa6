/*
 * Loads a response body as raw bytes. parseResponse copies the body's byte stream into an
 * in-memory buffer with Downloader.copyStream and returns the buffer's contents.
 */
package app.http;

import app.image.Downloader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class BytesRequest extends BaseHttpRequest<byte[]> {
	@Override
	public byte[] parseResponse(ResponseBody body) throws IOException {
		InputStream is = body.byteStream();
		ByteArrayOutputStream responseStream = new ByteArrayOutputStream();
		Downloader.copyStream(is, responseStream);
		return responseStream.toByteArray();
	}
}
