/*
 * Holds a base URL, an HTTP method and query parameters, and renders them into one request URL
 * string.
 */
package ru.lantero.Prometheus.app.manager.image

open class ImageUri(val url: String = "",
                    val requestType: RequestType = RequestType.GET) {

    enum class RequestType {
        GET, POST
    }

    /**
     * Because this is a HashMap, the parameters appear in the built URL in no fixed order and not
     * in the order they were added.
     */
    val params: MutableMap<String, String> = HashMap()

    fun addParam(key: String, value: String): ImageUri {
        params[key] = value
        return this
    }

    /**
     * Keys and values are appended as given, with no encoding: "base/x" with width=300 gives
     * "base/x?width=300". An empty map leaves the URL unchanged.
     */
    fun buildUrl(): String {
        val builder = StringBuilder(url)
        if (params.isNotEmpty()) {
            builder.append("?")
            var first = true
            for ((key, value) in params) {
                if (!first) {
                    builder.append("&")
                } else {
                    first = false
                }
                builder.append(key).append("=").append(value)
            }
        }

        return builder.toString()
    }

    override fun toString(): String {
        return buildUrl()
    }
}
