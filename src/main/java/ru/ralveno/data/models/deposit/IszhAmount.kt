package ru.ralveno.data.models.deposit

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.ralveno.utils.data.JsonUtils

/**
 * [IszhAmount] - сумма списания в iszh.
 *
 * @property currencyCode код валюты.
 * @property amount число.
 */
data class IszhAmount(
    @SerializedName("currencyCode")
    val currencyCode: String? = null,

    @SerializedName("amount")
    val amount: Long = 0
) : Serializable {

    companion object {

        /**
         * Создает [IszhAmount] из [JsonObject].
         *
         * @param jsonObject исходный json-объект.
         */
        fun fromJsonObject(jsonObject: JsonObject?) = jsonObject?.run {
            // Returns null only for a null jsonObject. A missing currencyCode parses as "" (not
            // the null default) and a missing amount as 0.
            IszhAmount(
                (JsonUtils.getStringOrDefault(jsonObject, "currencyCode", "")),
                JsonUtils.getLongOrDefault(jsonObject, "amount", 0)
            )
        }

    }
}
