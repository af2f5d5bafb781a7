/*
 * Registers with Gson so any JSON typed as PaymentParameterType is built by
 * PaymentParameterType.from instead of by reflection.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.type

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class TypeModelDeserializer : JsonDeserializer<PaymentParameterType> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentParameterType {
        // asJsonObject throws if the element is an array, a primitive or null.
        return PaymentParameterType.from(json.asJsonObject)
    }
}
