/*
 * Encodes a string's UTF-8 bytes as single-line Base64, or URL-encodes it as UTF-8 form data.
 */
package com.dalbetix.android.extensions

import android.util.Base64
import java.net.URLEncoder

internal fun String.toBase64(): String {
    return Base64.encodeToString(this.toByteArray(), Base64.NO_WRAP)
}


internal fun String.toUrlEncoded(): String {
    return URLEncoder.encode(this, Charsets.UTF_8.toString())
}
