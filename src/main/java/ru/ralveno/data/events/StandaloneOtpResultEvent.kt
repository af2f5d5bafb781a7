/*
 * Bundles a fixed result state with a mutable operation id, request id and nullable JSON response.
 */
package ru.ralveno.data.events

import com.google.gson.JsonObject

class StandaloneOtpResultEvent(var operationId: String?, val resultState: ResultState, var requestId: Int, var response: JsonObject?) {
    enum class ResultState {
        SUCCESS,
        FORBIDDEN,
        CANCELED,
        BAD_REQUEST
    }
}
