/*
 * Applies a keyed, chained XOR to byte arrays, so each output byte depends on the bytes before it.
 * decode undoes encode. decodeText turns text into bytes through StringDecoder, runs the
 * encode-mode chain on them and reads the result as UTF-8.
 */
package app.image;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Access is thread safe.
 */
public class AdEventLogger {

    public final byte[] key;

    public AdEventLogger(String secretKey) {
        try {
            this.key = secretKey.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public String decodeText(String text) {
        byte[] bytes;
        try {
            bytes = StringDecoder.decode(text);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        byte[] decode = encode(bytes);
        try {
            return new String(decode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public byte[] encode(byte[] bytes) {
        return xorTransform(bytes, true);
    }

    public byte[] decode(byte[] bytes) {
        return xorTransform(bytes, false);
    }

    public byte[] xorTransform(byte[] bytes, boolean encode) {
        byte[] out = new byte[bytes.length];

        byte lastByte = 42;
        for (int i = 0; i < out.length; i++) {
            lastByte ^= key[i % key.length] ^ (byte) i;
            lastByte ^= bytes[i];
            out[i] = lastByte;
            // Encoding chains on the output byte and decoding on the input byte; since decode's
            // input is encode's output, both feed the same chain value into the next step.
            if (!encode) {
                lastByte = bytes[i];
            }
        }
        return out;
    }
}
