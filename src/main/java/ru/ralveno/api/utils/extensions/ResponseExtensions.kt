/*
 * Peeks the whole response body without consuming it, giving null instead of an exception when
 * peeking fails.
 */
package ru.ralveno.api.utils.extensions

import okhttp3.Response
import okhttp3.ResponseBody

fun Response.peekBodyOrNull(): ResponseBody? = runCatching { peekBody(Long.MAX_VALUE) }.getOrNull()
