/*
 * Gson deserializer that builds a MoneyModel from a JSON object's "amount" field, scaled by 100
 * and rounded to a long.
 */
package ru.ralveno.data.models.abstractdbo

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.ralveno.utils.data.JsonUtils

class MoneyModelDeserializer : JsonDeserializer<MoneyModel> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): MoneyModel {
        val rootObj = json.asJsonObject
        // Anything but a JSON number, including a missing field, yields 0.
        val amountElem = rootObj.get("amount")?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive

        val amount = if (amountElem != null && amountElem.isNumber) {
            // Default format: 1234.56
            try {
                // 1234.56 times 100 rounds to 123456, and rounding absorbs double error such as
                // 123455.99999.
                Math.round(amountElem.asDouble * 100)
            } catch (ex: NumberFormatException) {
                JsonUtils.getLongOrDefault(rootObj, "amount", 0L)
            }
        } else {
            0L
        }
        return MoneyModel(amount)
    }
}
