/*
 * Holds one receipt for a self-employed seller, with Gson annotations mapping JSON keys to fields
 * (the "sum" key becomes totalSum), and is both Parcelable and Serializable so it can be passed
 * between Android components. Its computed properties render the nested services as a numbered
 * multi-line text.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfEmployedReceiptListResponse(
    @SerializedName("customerInn") val customerInn: String?,
    @SerializedName("dateTime") val dateTime: String?,
    @SerializedName("incomeType") val incomeType: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("receiptId") val receiptId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("sum") val totalSum: String?,
    @SerializedName("services") val services: List<Service>? = null
) : Parcelable, Serializable {
    @Parcelize
    data class Service(
        @SerializedName(value = "serviceName") val serviceName: String = "",
        @SerializedName(value = "sum") val sum: Double = 0.0,
        @SerializedName(value = "quantity") val quantity: Int = 0
    ) : Parcelable, Serializable

    /**
     * Returns exactly the same text as servicesString.
     */
    val serviceName: String
        get() = servicesString

    // Numbered list of services, one per line: "1. name - sum ₽"
    val servicesString: String
        get() {
            // A null services list gives an empty string, and so does an empty list.
            return this.services?.let {
                var result = ""

                // A newline is added only before items after the first, so there is no trailing
                // newline; two services give "1. A - 100.0 ₽\n2. B - 50.0 ₽", since sum is a
                // Double.
                it.forEachIndexed { index, service ->
                    result += "${if (index == 0) "" else "\n"}${index + 1}. ${service.serviceName} - ${service.sum} ₽"
                }

                result
            } ?: ""
        }
}
