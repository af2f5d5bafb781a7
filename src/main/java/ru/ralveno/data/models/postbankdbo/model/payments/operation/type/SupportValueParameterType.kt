/*
 * Model for a payment parameter whose value must be one of a fixed list of name/value pairs,
 * parsed by Gson and passed between Android components as a Parcelable. The list comes from the
 * "allowedValue" JSON key. The getter below builds a value-to-name lookup from that list on
 * demand.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.type

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.postbankdbo.model.payments.operation.NameValue

@Parcelize
class SupportValueParameterType(
    @SerializedName("allowedValue")
    var allowedValues1: List<NameValue>? = null,
    @Transient
    private var allowedValuesMap: HashMap<String, String>? = null
) : PaymentParameterType() {
    init {
        // Replaces a null list with an empty one at construction, so later reads see an empty list
        // rather than null.
        this.allowedValues1 = allowedValues1 ?: emptyList()
    }

    // Maps each allowed value to its display name, caching the map.
    fun getAllowedValuesMap(): HashMap<String, String> {
        // Every call refills the same cached map from the list. If two entries share a value, the
        // later entry's name wins.
        val map = allowedValuesMap ?: HashMap()
        (allowedValues1 ?: emptyList()).forEach { map[it.value] = it.name }
        allowedValuesMap = map
        return map
    }
}
