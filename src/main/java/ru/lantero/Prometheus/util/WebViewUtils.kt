package ru.lantero.Prometheus.util

import android.util.Log
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

object WebViewUtils {

    private val TAG = WebViewUtils::class.java.simpleName

    /**
     * Decodes a raw url address
     * @param rawURL: String: raw variant
     * @return String: a decoded String type url address
     */
    fun decodeUrl(rawURL: String?): String {
        // Returns "" if the decoding fails; '+' decodes to a space, e.g. "a+b%20c" gives "a b c".
        var string = ""
        try {
            string = URLDecoder.decode(rawURL, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Log.d(TAG, e.message ?: "UnsupportedEncodingException")
        }

        return string
    }

    /**
     * Returns the parameter value of the query url string.
     * @param query: String: query param of any url address
     * @return String?: a parameter value
     */
    fun getQueryParam(query: String, key: String): String? {
        // Returns null when the key is absent.
        var paramValue: String?
        val queryParams = parseQuery(query)
        paramValue = queryParams[key]
        return paramValue
    }

    /**
     * Returns the parameter value of the query url object.
     * @param url: String: any url address
     * @return String?: a parameter value
     */
    fun getUrlParam(url: String?, key: String): String? {
        var paramValue: String?
        val queryParams = parseUrlParams(url)
        paramValue = queryParams[key]
        return paramValue
    }

    /**
     * Returns all parameters values of any url address query param from a query string
     * @param query: String: a query param
     * @return Map<String,String> */
    fun parseQuery(query: String): Map<String, String> {
        // Splits on '&' and then '=', e.g. "a=1&b=2" gives {a=1, b=2}. A duplicate key keeps its
        // last value, values stay URL-encoded, and "t=x=y" gives t="x".
        val queryList = query.split("&".toRegex()).toTypedArray()
        val queryMap = HashMap<String, String>()
        try {
            for (i in queryList.indices) {
                queryMap[queryList[i].split("=".toRegex()).toTypedArray()[0]] =
                        queryList[i].split("=".toRegex()).toTypedArray()[1]
            }
        } catch (e: java.lang.ArrayIndexOutOfBoundsException) {
            Log.d(TAG, e.message ?: "ArrayIndexOutOfBoundsException")
        }

        return queryMap
    }

    /**
     * Returns all query parameters of any url address string.
     * @param url: String: any url address
     * @return Map<String, String>: parsed url parameters
     */
    fun parseUrlParams(url: String?): Map<String, String> {
        // A malformed url or one without a query gives an empty map.
        val query = toUrl(url)?.query ?: return emptyMap()
        return parseQuery(query)
    }

    /**
     * Returns a valid url address.
     * @param stringURL: String: an unchecked url address string
     * @return URL?: a parsed an URL datatype.
     */
    fun toUrl(stringURL: String?): URL? {
        // Returns null when the string is not a well-formed URL.
        var url: URL? = null
        try {
            url = URL(stringURL)
        } catch (e: MalformedURLException) {
            Log.d(TAG, e.message ?: "MalformedURLException")
        }

        return url
    }

}
