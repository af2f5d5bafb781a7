/*
 * Request record serialized by Gson under the header-style keys given in its annotations.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import ru.ralveno.utils.text.DateUtils

class RequestLog {
    @SerializedName("x-uuid")
    var uuid: String = ""
    @SerializedName("Body")
    var body: JsonObject? = null
    @SerializedName("Method")
    var method: String = ""
    @SerializedName("Url")
    var url: String = ""
    @SerializedName("Date")
    var date: String = ""
        private set
    @SerializedName("Content-type")
    var contentType: String = ""

    /**
     * Stores epoch milliseconds as text via DateUtils.isoMillisFormat_. The private setter makes
     * this the only way to change the date.
     */
    fun setDate(date: Long) {
        this.date = DateUtils.isoMillisFormat_.format(date)
    }
}
