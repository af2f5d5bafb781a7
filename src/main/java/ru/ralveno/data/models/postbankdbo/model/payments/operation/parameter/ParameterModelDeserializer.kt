/*
 * Gson deserializer that turns a JSON array into a list of payment parameters, building each
 * element with PaymentParameter.from and keeping them in array order.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

/**
 * Парсит список атрибутов, возможных обязательны
 */
class ParameterModelDeserializer : JsonDeserializer<ArrayList<PaymentParameter<*>>> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext,
    ): ArrayList<PaymentParameter<*>> {
        val parameters = ArrayList<PaymentParameter<*>>()

        for (el in json.asJsonArray) {
            // Only JsonParseException is swallowed, so a bad element is dropped, while an element
            // that is not an object still fails the whole call.
            try {
                // Параметры, которые не удалось распарсить, пропускаются
                parameters.add(PaymentParameter.from(el.asJsonObject))
            } catch (ignored: JsonParseException) {
            }
        }

        return parameters
    }
}
