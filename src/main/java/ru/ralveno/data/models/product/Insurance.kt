/*
 * Builds a serializable insurance model from a Gson JSON object by walking down nested
 * constructors. Each entry of the insurancesV2 array becomes an InsuranceItem, and that item's
 * rates and amountFactors arrays become InsuranceRate and InsuranceAmountFactor objects, each
 * wrapping an AmountRange. The ekas flag is not read here; it is passed unchanged down to every
 * AmountRange. All parsing happens in init blocks, so an object is fully populated once it is
 * constructed.
 */
package ru.ralveno.data.models.product

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.ralveno.utils.data.JsonUtils
import java.io.Serializable

class Insurance(jsonObject: JsonObject?, ekas: Boolean) : Serializable {
    var required: Boolean?
    val paymentForm: String?
    val hints: String?
    var insurances: MutableList<InsuranceItem>?

    init {
        // required stays null when the object or the key is absent, so callers can tell an
        // unspecified value apart from an explicit false.
        if (jsonObject != null && jsonObject.has("required")) {
            required = JsonUtils.getBooleanOrDefault(jsonObject, "required", false)
        } else {
            required = null
        }
        paymentForm = JsonUtils.getStringOrDefault(jsonObject, "paymentForm", null)
        hints = JsonUtils.getStringOrDefault(jsonObject, "hints", null)

        // The list is created even for a null jsonObject, so it is empty rather than null when
        // insurancesV2 is missing, and the elvis below guards against a null array result.
        insurances = ArrayList()
        val jsonArray = JsonUtils.getJsonArrayOrDefault(jsonObject, "insurancesV2", JsonArray())
        for (j in jsonArray ?: emptyList()) {
            // asJsonObject throws if an array element is not a JSON object, which aborts the whole
            // construction.
            insurances?.add(InsuranceItem(j.asJsonObject, ekas))
        }
    }

    class InsuranceItem(jsonObject: JsonObject?, ekas: Boolean)
        : Serializable {

        val displayName: String?
        val description: String?
        val shortDescription: String?
        val type: String?
        val rates: MutableList<InsuranceRate>
        val amountFactors: MutableList<InsuranceAmountFactor>
        val code: String?
        val insuranceUrl: InsuranceUrl?
        var dif = 0.0

        init {
            displayName = JsonUtils.getStringOrDefault(jsonObject, "displayName", null)
            description = JsonUtils.getStringOrDefault(jsonObject, "description", null)
            shortDescription = JsonUtils.getStringOrDefault(jsonObject, "shortDescription", null)
            type = JsonUtils.getStringOrDefault(jsonObject, "type", null)
            rates = ArrayList()
            amountFactors = ArrayList()
            for (j in JsonUtils.getJsonArrayOrDefault(jsonObject, "rates", JsonArray()) ?: emptyList()) {
                rates.add(InsuranceRate(j.asJsonObject, ekas))
            }
            for (j in JsonUtils.getJsonArrayOrDefault(jsonObject, "amountFactors", JsonArray()) ?: emptyList()) {
                amountFactors.add(InsuranceAmountFactor(j.asJsonObject, ekas))
            }
            code = JsonUtils.getStringOrDefault(jsonObject, "code", null)

            val juo = JsonUtils.getJsonObjectOrDefault(jsonObject, "insuranceUrl", null)
            // insuranceUrl is built even when the key is missing, so the field itself is never
            // null.
            insuranceUrl = InsuranceUrl(juo)
        }

        /**
         * Equality and the hash use only type, so in sets and maps two items with the same type,
         * or both with a null type, count as one item whatever their rates or names.
         */
        override fun equals(obj: Any?): Boolean {
            if (this === obj)
                return true
            if (obj == null || InsuranceItem::class.java != obj.javaClass)
                return false
            val that = obj as InsuranceItem?
            return type == that!!.type
        }

        override fun hashCode(): Int {
            return if (type != null) type.hashCode() else 0
        }
    }

    class InsuranceRate(jsonObject: JsonObject, ekas: Boolean) : Serializable {
        val amountRange: AmountRange
        var insuranceRate: Float? = null

        init {
            // A missing amountRange is parsed from an empty object, so amountRange is never null.
            amountRange = AmountRange(JsonUtils.getJsonObjectOrDefault(jsonObject, "amountRange", JsonObject()), ekas)
            // An absent key gives null rather than the 0f default, which keeps a missing rate
            // distinct from a rate of zero.
            insuranceRate = if (jsonObject.has("insuranceRate")) {
                JsonUtils.getFloatOrDefault(jsonObject, "insuranceRate", 0f)
            } else {
                null
            }
        }
    }

    class InsuranceAmountFactor(jsonObject: JsonObject, ekas: Boolean) : Serializable {
        val amountRange: AmountRange
        var insuranceAmountFactor: Float? = null
        var mult: Float? = null

        init {
            amountRange = AmountRange(JsonUtils.getJsonObjectOrDefault(jsonObject, "amountRange", JsonObject()), ekas)
            insuranceAmountFactor = if (jsonObject.has("insuranceAmountFactor")) {
                JsonUtils.getFloatOrDefault(jsonObject, "insuranceAmountFactor", 0f)
            } else {
                null
            }
            // mult follows the same rule as insuranceAmountFactor: it is null only when its key is
            // missing.
            mult = if (jsonObject.has("mult")) {
                JsonUtils.getFloatOrDefault(jsonObject, "mult", 0f)
            } else {
                null
            }
        }
    }

    class InsuranceUrl(jsonObject: JsonObject?) : Serializable {
        val conditions: String?
        val memorandum: String?
        val tariff: String?

        init {
            conditions = JsonUtils.getStringOrDefault(jsonObject, "conditions", null)
            memorandum = JsonUtils.getStringOrDefault(jsonObject, "memorandum", null)
            tariff = JsonUtils.getStringOrDefault(jsonObject, "tariff", null)
        }
    }
}
