/*
 * Holds one self-employed receipt read from JSON by Gson, with nested client, agency and service
 * records, all Parcelable and Serializable so they can pass between Android components. A computed
 * property turns the service list into numbered display lines.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default; status has no serialized name, so Gson matches the key status, while
 * customerName reads the fio key.
 */
@Parcelize
data class SelfEmployedReceiptListResponseOffline(
    @SerializedName("createDate")
    val createDate: String = "",
    @SerializedName("receiptId")
    val receiptId: String = "",
    @SerializedName("clientInfo")
    val clientInfo: ClientInfo? = null,
    @SerializedName("agencyInfo")
    val agencyInfo: AgencyInfo? = null,
    @SerializedName("services")
    val services: List<Service>? = null,
    @SerializedName("sum")
    val sum: String = "",
    @SerializedName("sumType")
    val sumType: String? = null,
    @SerializedName("qrCode")
    val qrCode: String = "",
    @SerializedName("inn")
    val inn: String = "",
    @SerializedName("fio")
    val customerName: String = "",
    val status: String = "NEW",
) : Parcelable, Serializable {
    val serviceName: String?
        get() = servicesString

    val servicesString: String?
        get() {
            var result = ""
            // Null or empty services yield an empty string; services A at 100.0 and B at 50.5 give
            // "1. A - 100.0 ₽" and "2. B - 50.5 ₽" joined by a newline, with quantity left out.
            services?.let { list ->
                list.forEachIndexed { index, service ->
                    result += "${if (index == 0) "" else "\n"}${index + 1}. ${service.serviceName} - ${service.sum} ₽"
                }
            } ?: return ""
            return result
        }

    @Parcelize
    data class ClientInfo(
        @SerializedName("inn")
        val inn: String = "",
        @SerializedName("fio")
        val fio: String = ""
    ) : Parcelable, Serializable

    @Parcelize
    data class AgencyInfo(
        @SerializedName("inn")
        val inn: String = "",
        @SerializedName("name")
        val name: String = ""
    ): Parcelable, Serializable

    @Parcelize
    data class Service(
        @SerializedName("serviceName")
        val serviceName: String = "",
        @SerializedName("sum")
        val sum: Double = 0.0,
        @SerializedName("quantity")
        val quantity: Int = 0
    ) : Parcelable, Serializable
}
