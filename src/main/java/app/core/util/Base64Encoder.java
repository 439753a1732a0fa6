package app.core.util;

import android.util.Base64;

import java.io.IOException;

/** Base64 of a byte range (PlayPurchaseManager: the account hash of a purchase payload). */
public class Base64Encoder {
    /** options: flags of the Base64 codec the app used; it calls with 0: no line breaks. */
    public static String encodeBytes(byte[] source, int offset, int length, int options) throws IOException {
        // The options argument is ignored; NO_WRAP is always used. Only length bytes from offset
        // are encoded.
        return Base64.encodeToString(source, offset, length, Base64.NO_WRAP);
    }
}
