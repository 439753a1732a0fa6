/*
 * Keeps the given JSON and passes its UTF-8 bytes through decode of an AdEventLogger built from a
 * fixed string. It stores the result and the result's unwrapped Base64 text, then builds a second
 * AdEventLogger from that text. UTF-8 is always supported, so the catch only wraps a checked
 * exception.
 */
package app.util;

import android.util.Base64;

import app.image.AdEventLogger;

import java.io.UnsupportedEncodingException;

public class SkuDetails2 {
  public final String original;
  public final byte[] encrypted;
  public final String encoded;
  public final AdEventLogger cipher;

  public SkuDetails2(String json) {
    this.original = json;
    byte[] encrypted;
    try {
      byte[] descriptionBytes = json.getBytes("UTF-8");
      AdEventLogger cipher = new AdEventLogger("ENCRYPTION_KEY_PLACEHOLDER");
      encrypted = cipher.decode(descriptionBytes);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
    this.encrypted = encrypted;
    this.encoded = Base64.encodeToString(this.encrypted, Base64.NO_WRAP);
    this.cipher = new AdEventLogger(this.encoded);
  }

}
