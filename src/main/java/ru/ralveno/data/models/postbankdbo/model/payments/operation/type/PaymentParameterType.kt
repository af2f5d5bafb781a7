/*
 * Base class for the payment parameter types, plus a factory that picks the concrete subclass from
 * the JSON "@name" field. The factory `from` reads "@name" as a string and maps it to a TypeValue
 * through the enum's SerializedName values. It then deserialises the whole object again into the
 * matching subclass with a fresh Gson instance. Every subclass inherits typeValue, allowedValues
 * and the not-limited check, and StringParameterType overrides that check.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.type

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.ralveno.data.models.postbankdbo.model.payments.operation.NameValue
import ru.ralveno.utils.data.JsonUtils

abstract class PaymentParameterType : Parcelable, Serializable {

    @SerializedName("@name")
    var typeValue: TypeValue? = null

    open var allowedValues = emptyList<NameValue>()

    private var isNotLimited: Boolean = false

    open fun isNotLimited(): Boolean {
        return isNotLimited
    }

    enum class TypeValue {
        @SerializedName("bool")
        BOOL,
        @SerializedName("date")
        DATE,
        @SerializedName("paymentTool")
        PAYMENT_TOOL,
        @SerializedName("decimal")
        DECIMAL,
        @SerializedName("string")
        STRING,
        @SerializedName("supportValues")
        SUPPORT_VALUES,
        /**
         * Each of these names maps to PAY_TOOL_TYPE, so "current", "ownCard", "loan" and the rest
         * all parse as PaymentToolType.
         */
        @SerializedName(
            value = "current",
            alternate = ["ownCard", "thirdPartyCard", "wallet", "loan", "deposit", "goal"]
        )
        PAY_TOOL_TYPE,
        /**
         * NONE has no SerializedName, so only the literal "NONE" selects it, and `from` then
         * throws through its else branch.
         */
        NONE
    }


    companion object {
        @JvmStatic
        fun from(obj: JsonObject?): PaymentParameterType {
            val gson = Gson()
            // When the name lookup gives null or a string that matches no constant, the when
            // reaches else and throws JsonParseException.
            return when (
                gson.fromJson(
                    JsonUtils.getStringOrDefault(obj, "@name", null),
                    TypeValue::class.java
                )
            ) {
                TypeValue.PAYMENT_TOOL -> gson.fromJson(
                    obj,
                    PaymentToolParameterType::class.java
                )
                // These objects describe a chosen tool by contract and card rather than by bounds.
                TypeValue.PAY_TOOL_TYPE -> gson.fromJson(
                    obj,
                    PaymentToolType::class.java
                )
                // Decimal values become MoneyParameterType, whose getters scale the bounds by 100.
                TypeValue.DECIMAL -> gson.fromJson(
                    obj,
                    MoneyParameterType::class.java
                )
                TypeValue.STRING -> gson.fromJson(
                    obj,
                    StringParameterType::class.java
                )
                TypeValue.SUPPORT_VALUES -> gson.fromJson(
                    obj,
                    SupportValueParameterType::class.java
                )
                TypeValue.BOOL -> gson.fromJson(
                    obj,
                    BoolParameterType::class.java
                )
                TypeValue.DATE -> gson.fromJson(
                    obj,
                    DateParameterType::class.java
                )
                else -> throw JsonParseException("Failed to parse type")
            }
        }
    }
}
