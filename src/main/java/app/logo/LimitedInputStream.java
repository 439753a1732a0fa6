/*
 * Input stream view that yields at most remain bytes of the wrapped stream, returning -1 once the
 * count is used up even if the wrapped stream has more. close does nothing, so the wrapped stream
 * stays open for reading past the limit.
 */
package app.logo;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {
    public final InputStream in;
    /**
     * Bytes still allowed; every successful read and skip subtracts from it.
     */
    public int remain;

    public LimitedInputStream(InputStream inputStream, int remain) {
        this.in = inputStream;
        this.remain = remain;
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        return Math.min(this.in.available(), this.remain);
    }

    @Override // java.io.InputStream
    public void close() {
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        if (this.remain <= 0) {
            return -1;
        }
        int read = this.in.read();
        if (read != -1) {
            this.remain--;
        }
        return read;
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override // java.io.InputStream
    public long skip(long j) throws IOException {
        if (j <= 0) {
            return 0L;
        }
        // The request is capped at remain, so a well-behaved wrapped stream returns no more than
        // remain and the int cast cannot lose bits.
        long skip = this.in.skip(Math.min(this.remain, j));
        if (skip > 0) {
            this.remain -= (int) skip;
        }
        return skip;
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr, int i, int i2) throws IOException {
        if (this.remain <= 0) {
            return -1;
        }
        // Asks for at most remain bytes; a result of -1 or 0 leaves remain unchanged.
        int read = this.in.read(bArr, i, Math.min(this.remain, i2));
        if (read > 0) {
            this.remain -= read;
        }
        return read;
    }
}
