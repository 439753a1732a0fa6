package app.image;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The Base64 step behind AdEventLogger.decodeText. Hidden strings are not revealed here, so this step hands its
 * input on unchanged (as its UTF-8 bytes) instead of decoding it.
 */
public final class StringDecoder {
    public static byte[] decode(String text) throws IOException {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
