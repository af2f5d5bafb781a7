/*
 * Holds one logged HTTP exchange, with its request fields, its response fields and any exception,
 * all fixed at construction. The elapsed time is derived from the two timestamps.
 */
package ru.ralveno.data.models.request

class RequestLog constructor(
    val logParams: RequestLogParams,
    //request
    val reqTimestamp: Long,
    val reqMethod: String?,
    val reqUrl: String?,
    val reqContentType: String?,
    val reqBody: String?,
    val reqHeadersMap: Map<String, List<String>>?,
    val uuid: String?,
    //response
    val isHasResponse: Boolean,
    val resTimestamp: Long,
    val resCode: Int,
    val resHeadersMap: Map<String, List<String>>?,
    val resContentLength: Long,
    val resContentType: String?,
    val resBody: String?,
    val exception: Exception?
) {

    /**
     * Computed once, at construction; for example, a request at 1000 and a response at 1250 give
     * 250.
     */
    val elapsed = resTimestamp - reqTimestamp

    /**
     * Searches only the response headers, by exact key, and joins several values with "; ".
     * Returns null when the map or the key is absent.
     */
    fun getHeader(header: String): String? {
        var headerStr: String? = null
        if (resHeadersMap != null && resHeadersMap.containsKey(header)) {
            val headerValues = resHeadersMap[header]
            if (headerValues != null) {
                headerStr = headerValues.joinToString("; ")
            }
        }
        return headerStr
    }
}
