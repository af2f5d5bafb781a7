/*
 * Models the JSON body for issuing a bill, holding a date, an income type, service lines, optional
 * customer details and a cashless flag under Gson key names.
 */
package ru.ralveno.model.request

import com.google.gson.annotations.SerializedName
import java.util.Date

data class BillBodyRequest (
    @SerializedName("dateTime") val dateTime: Date? = null,
    @SerializedName("incomeType") val incomeType: String = "",
    @SerializedName("services") val services: List<ServiceData>? = null,
    @SerializedName("customerInn") val customerInn: String? = null,
    @SerializedName("customerName") val customerName: String? = null,
    @SerializedName("cashless") val cashless: Boolean? = false
){

    /**
     * One service line of the bill; every field is nullable, and Gson by default leaves null
     * fields out of the JSON.
     */
    data class ServiceData(
        @SerializedName("serviceName") val serviceName: String? = null,
        @SerializedName("sum") val sum: Double? = null,
        @SerializedName("quantity") val quantity: Int? = null
    )

    /**
     * Income source kinds whose Gson names match the constant names; incomeType is a plain String,
     * so callers supply matching text themselves.
     */
    enum class BillType {
        @SerializedName("FROM_INDIVIDUAL")
        FROM_INDIVIDUAL,

        @SerializedName("FROM_LEGAL_ENTITY")
        FROM_LEGAL_ENTITY,

        @SerializedName("FROM_FOREIGN_AGENCY")
        FROM_FOREIGN_AGENCY,

        @SerializedName("UNKNOWN")
        UNKNOWN;

        /**
         * Returns a Russian display label; UNKNOWN yields a loading placeholder instead of an
         * income description.
         */
        fun getDescription(): String {
            return when (this) {
                FROM_INDIVIDUAL -> "Доход от физического лица"
                FROM_LEGAL_ENTITY -> "Доход от юридического лица или ИП"
                FROM_FOREIGN_AGENCY -> "Доход от иностранной организации"
                UNKNOWN -> "Загружается"
            }
        }

    }

}
