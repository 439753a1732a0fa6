package app.http;

import app.image.Downloader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import m.c0;

public class BytesRequest extends BaseHttpRequest<byte[]> {
	@Override
	public byte[] parseResponse(c0 body) {
		// Buffers the entire body in memory; the array grows to whatever the body holds.
		InputStream is = body.a();
		ByteArrayOutputStream responseStream = new ByteArrayOutputStream();
		Downloader.copyStream(is, responseStream);
		return responseStream.toByteArray();
	}
}
