/*
 * Response record serialized by Gson, carrying status, length, redirect location and error text
 * alongside the body.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import ru.ralveno.utils.text.DateUtils

class ResponseLog {
    @SerializedName("Body")
    var body: JsonObject? = null
    @SerializedName("Date")
    var date: String = ""
        private set
    @SerializedName("Content-type")
    var contentType: String = ""
    @SerializedName("HTTPcode")
    var hTTPcode: Int = 0
    @SerializedName("Content-Length")
    var contentLength: Long = 0
    @SerializedName("Location")
    var location: String = ""
    @SerializedName("errorMessage")
    var errorMessage: String = ""

    /**
     * Formats epoch milliseconds with the same formatter RequestLog uses. The private setter means
     * this is the only way to set the date.
     */
    fun setDate(date: Long) {
        this.date = DateUtils.isoMillisFormat_.format(date)
    }
}
