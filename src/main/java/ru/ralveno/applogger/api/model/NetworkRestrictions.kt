/*
 * Filters network-tagged logger messages by request host, URL path and request and response
 * content types. contain parses the request URL as a URI and then ANDs together each check whose
 * list is set. A null list skips its check, but an empty list makes that check fail. A missing
 * request or an unparsable URL gives false.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import java.net.URI
import java.net.URISyntaxException

class NetworkRestrictions {
    @SerializedName("urlPattern")
    private var mUrlPattern: List<String>? = null
    @SerializedName("hostPattern")
    private var mHostPattern: List<String>? = null
    @SerializedName("outContentType")
    private var mOutContentType: List<String>? = null
    @SerializedName("inContentType")
    private var mInContentType: List<String>? = null

    private fun checkHost(url: URI): Boolean {
        var hostTxt = url.host
        if (hostTxt.startsWith("www.")) hostTxt = hostTxt.substring(4)
        val hostArray = hostTxt.split("\\.".toRegex())
            .toTypedArray()

        for (pattern in mHostPattern ?: emptyList()) {
            val patternArray = pattern.split("\\.".toRegex())
                .toTypedArray()

            var i = patternArray.size - 1
            while (i >= 0) {
                if (!patternArray[i].equals("*", ignoreCase = true)) {
                    // Shifts the index by the length difference so that the last labels line up. A
                    // negative index means the pattern is longer than the host, so it fails.
                    if (i + hostArray.size - patternArray.size >= 0) {
                        if (!patternArray[i].equals(hostArray[i + hostArray.size - patternArray.size], ignoreCase = true))
                            break // false
                    } else {
                        break // false
                    }
                }
                i--
            }

            // i falls below zero only if no label caused a break.
            if (i < 0) {
                return true
            }
        }

        return false
    }

    /**
     * Plain substring test: "json" matches "application/json; charset=utf-8". A null request
     * fails.
     */
    private fun checkInContentType(loggerModel: OldLoggerModel): Boolean {
        for (contentType in mInContentType ?: emptyList()) {
            val request = loggerModel.request
            if (request != null && request.contentType.contains(contentType)) {
                return true
            }
        }
        return false
    }

    /**
     * Same substring rule against the response content type. A message with no response fails this
     * check.
     */
    private fun checkOutContentType(loggerModel: OldLoggerModel): Boolean {
        for (contentType in mOutContentType ?: emptyList()) {
            val response = loggerModel.response
            if (response != null && response.contentType.contains(contentType)) {
                return true
            }
        }
        return false
    }

    /**
     * Tests only the URI path, so the host and the query string never match a URL pattern.
     */
    private fun checkUrl(url: URI): Boolean {
        for (urlPattern in mUrlPattern ?: emptyList()) {
            if (url.path.contains(urlPattern)) {
                return true
            }
        }
        return false
    }

    fun contain(message: OldLoggerModel): Boolean {
        var target = false
        val request = message.request
        if (request != null) {
            try {
                val url = URI(request.url)
                // Starting at true means a parsable request passes when no lists are configured.
                target = true

                // Assigning instead of ANDing is equivalent here because target is still true at
                // this point.
                if (mHostPattern != null) {
                    target = checkHost(url)
                }

                if (mUrlPattern != null) {
                    target = target and checkUrl(url)
                }

                if (mInContentType != null) {
                    target = target and checkInContentType(message)
                }

                if (mOutContentType != null) {
                    target = target and checkOutContentType(message)
                }

            } catch (e: URISyntaxException) {
                target = false
            }

        }
        return target
    }
}
