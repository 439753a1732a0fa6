/*
 * Fetches URLs with the shared OkHttp client and copies response bodies into streams, files or
 * byte arrays, logging size and throughput. downloadToFile writes into a uniquely named temporary
 * sibling file, syncs it to disk, and only then deletes the target and renames the temporary file
 * over it. The static lock makes choosing that temporary name one thread at a time within this
 * process.
 */
package app.image;

import app.core.Log;
import app.http.SharedHttpClient;
import de.greenrobot.net.UnexpectedHttpCodeException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Downloader {

	public static final Object lock = new Object();

	public static int copyStream(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[4096];
		int overall = 0;
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
			overall += read;
		}
		return overall;
	}

	public static int downloadTo(String image, OutputStream out) throws IOException {
		long start = System.currentTimeMillis();
		OkHttpClient client = SharedHttpClient.getClient();

		Request.Builder builder = new Request.Builder();
		builder.url(image);
		builder.get();
		Request request = builder.build();
		Response response = client.newCall(request).execute();
		int value;
		try {
			if (!response.isSuccessful()) {
				throw new UnexpectedHttpCodeException(response.message(), response.code());
			}

			// the body may be null
			final ResponseBody entity = response.body();
			if (entity == null) {
				throw new IOException("No content (body)");
			}

			InputStream in = new BufferedInputStream(entity.byteStream());

			value = copyStream(in, out);
		} catch (Throwable e) {
			try {
				response.close();
			} catch (Throwable closeError) {
				// ignore
			}
			throw e;
		}
		response.close();

		logDownload(request, start, "bytes", value);
		return value;
	}

	public static void logDownload(Request r, long start, String unit, int value) {
		long end = System.currentTimeMillis();
		long duration = end - start;
		// Integer division truncates before scaling: 204800 bytes in 100 ms gives 2048, then
		// 2048000, then 2000 K/s. A zero duration yields -1, which is printed as infinity.
		long ips = duration <= 0
				? -1
				: (value / duration * 1000) / 1024;
		String sips = ips < 0
				? "\u221e"
				: Long.toString(ips);
		Log.debug("Downloaded " + value + " " + unit
				+ " in " + duration + " ms (" + sips + " K/s)");
	}

	public static int downloadToFile(String url, File file) throws IOException {
		File parent = file.getParentFile();
		File temp;
		int i = 1;
		// createNewFile returns false when the name exists, so with "x.download1" present the loop
		// moves on to "x.download2".
		synchronized (lock) {
			// find and create a temp file that did not exist yet
			while (!(temp = new File(parent, file.getName() + ".download" + i)).createNewFile()) {
				i++;
			}
		}

		// The finally below deletes the temp file, which removes a partial download on failure;
		// after a successful rename nothing is left at that path.
		try {
			FileOutputStream fout = new FileOutputStream(temp);
			BufferedOutputStream out = new BufferedOutputStream(fout);
			int value;
			try {
				value = downloadTo(url, out);
				out.flush();
				// also write the underlying file
				fout.getFD().sync();
			} finally {
				closeQuietly(out);
			}

			// rename
			file.delete();
			temp.renameTo(file);

			return value;
		} finally {
			// cleanup
			temp.delete();
		}
	}

	public static byte[] readFileBytes(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copyStream(in, out);
			return out.toByteArray();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				Log.warn("Could not close", e);
			}
		}
	}

	public static void closeQuietly(OutputStream out) {
		try {
			out.close();
		} catch (IOException e) {
			Log.warn("Could not close", e);
		}
	}
}
