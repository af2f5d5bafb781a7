package ru.ralveno.data.models.deposit

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.ralveno.utils.data.JsonUtils

/**
 * Данные iszh.
 *
 * @property rate процентная ставка.
 * @property iszhAmount сумма списания.
 */
data class IszhData(
    @SerializedName("rate")
    val rate: Double = 0.0,

    @SerializedName("iszhAmount")
    val iszhAmount: IszhAmount? = null
) : Serializable {

    companion object {

        /**
         * Создает [IszhData] по [JsonObject]
         *
         * @param jsonObject исходный json-объект.
         */
        fun fromJsonObject(jsonObject: JsonObject?) = jsonObject?.run {
            // A missing "rate" gives 0.0. iszhAmount is null when the nested object is null, since
            // IszhAmount.fromJsonObject returns null for it.
            IszhData(
                (JsonUtils.getDoubleOrDefault(jsonObject, "rate", 0.0)),
                IszhAmount.fromJsonObject(JsonUtils.getJsonObject(jsonObject, "iszhAmount"))
            )
        }

    }
}
