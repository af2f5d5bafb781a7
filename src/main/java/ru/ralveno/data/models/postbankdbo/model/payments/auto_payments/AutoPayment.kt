/*
 * Models an auto-payment setting and builds it from a JSON object. fromJson reads available and
 * status through JsonUtils, and maps the status string to an AutoPaymentStatus through that enum's
 * lookup table, which is built on first use. It decodes autoPaymentParams with Gson and
 * operatorConfig with the OperatorConfig constructor, each only when its nested object is found.
 * The model is Parcelable through @Parcelize, and all four fields are mutable.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.auto_payments

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class AutoPayment(
    var available: Boolean,
    var status: AutoPaymentStatus?,
    var autoPaymentParams: AutoPaymentParams?,
    var operatorConfig: OperatorConfig?
) : BaseModel() {

    /**
     * Each constant carries its wire key, and toString returns that key, so
     * fromString(status.toString()) gives back the same constant. UNDEFINED has an empty key and
     * stands for blank or unknown input.
     */
    @Parcelize
    enum class AutoPaymentStatus constructor(private val mKey: String) : Parcelable,
        Serializable {
        @SerializedName("ON")
        STATUS_ON("ON"),
        @SerializedName("OFF")
        STATUS_OFF("OFF"),
        @SerializedName("PENDING_FOR_ON")
        STATUS_PENDING_ON("PENDING_FOR_ON"),
        @SerializedName("PENDING_FOR_OFF")
        STATUS_PENDING_OFF("PENDING_FOR_OFF"),
        UNDEFINED("");

        override fun toString() = mKey

        companion object {
            /**
             * Stays null until the first fromString call fills it with every constant, keyed by
             * mKey.
             */
            private var mValuesMap: MutableMap<String, AutoPaymentStatus?>? = null

            fun fromString(value: String?): AutoPaymentStatus {
                if (mValuesMap == null) {
                    mValuesMap = HashMap()
                    for (status in values()) {
                        (mValuesMap as HashMap<String, AutoPaymentStatus?>)[status.mKey] = status
                    }
                }
                // Null or blank input gives UNDEFINED, and so does any key missing from the map.
                // The lookup is case-sensitive: "ON" gives STATUS_ON, but "on" gives UNDEFINED.
                return if (value == null || value.isBlank()) UNDEFINED else mValuesMap!![value] ?: UNDEFINED
            }
        }
    }

    companion object {

        fun fromJson(sourceObject: JsonObject?): AutoPayment {
            // Passes false as the default value for the available flag.
            val available = JsonUtils.getBooleanOrDefault(sourceObject, "available", false)
            // Passes an empty string as the default, which fromString turns into UNDEFINED.
            val status = AutoPaymentStatus.fromString(
                JsonUtils.getStringOrDefault(
                    sourceObject,
                    "status",
                    ""
                )
            )
            var autoPaymentParams: AutoPaymentParams? = null
            val jsonObject = JsonUtils.getJsonObjectOrDefault(sourceObject, "autoPaymentParams", null)
            // autoPaymentParams stays null unless the nested object is present.
            if (jsonObject != null) {
                autoPaymentParams =
                    Gson().fromJson(jsonObject, AutoPaymentParams::class.java)
            }
            val jsonOperator = JsonUtils.getJsonObjectOrDefault(sourceObject, "operatorConfig", null)
            // operatorConfig is null when the operatorConfig object is absent.
            val operatorConfig = jsonOperator?.let { OperatorConfig(it) }
            return AutoPayment(available, status, autoPaymentParams, operatorConfig)
        }
    }
}
