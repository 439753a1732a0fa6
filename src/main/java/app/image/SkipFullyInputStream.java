/*
 * Input stream wrapper whose skip keeps going until the requested count is skipped or the stream
 * ends. When the wrapped skip returns 0, it falls back to reading a single byte, so callers
 * receive the full skip unless the data runs out.
 */
package app.image;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkipFullyInputStream extends FilterInputStream {
    public SkipFullyInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public long skip(long j) throws IOException {
        long j2 = 0;
        while (j2 < j) {
            long skip = this.in.skip(j - j2);
            // A zero skip does not signal end of stream, so one byte is read to tell. A -1 stops
            // the loop and returns the count so far. Example: for skip(10), if the wrapped stream
            // skips 4, then 0 (one byte is read), then 5, the result is 10.
            if (skip == 0) {
                if (read() < 0) {
                    break;
                }
                skip = 1;
            }
            j2 += skip;
        }
        return j2;
    }
}
