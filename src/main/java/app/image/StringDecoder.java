package app.image;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The Base64 step behind AdEventLogger.decodeText. It would reveal strings the app hides, which are not decoded here
 * (DECISIONS.md, "Hidden strings"): it hands its input on unchanged, as its UTF-8 bytes.
 */
public class StringDecoder {

    /**
     * An empty string gives an empty array; null throws.
     */
    public static byte[] decode(String text) throws IOException {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
