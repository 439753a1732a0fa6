package app.core.util

import android.util.Base64
import java.security.MessageDigest

/** Base64 (no line breaks) of the MD5 of the text's UTF-8 bytes (PlayPurchaseManager: the purchase tokens sent). */
fun md5Base64(text: String): String =
        Base64.encodeToString(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
