/*
 * Maps notification type keys to enum constants, each with a fixed priority. Gson matches the
 * annotated names, while fromString looks keys up case-insensitively.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import java.util.HashMap
import java.util.Locale

enum class NotificationType(private val key: String, private val priority: Int) {

    @SerializedName("Info")
    INFO("Info", 2),

    @SerializedName("PersonalOffer")
    PERSONAL_OFFER("PersonalOffer", 1),

    @SerializedName("ProductOffer")
    PRODUCT_OFFER("ProductOffer", 3),

    @SerializedName("")
    UNDEFINED("", 4);

    override fun toString() = key

    /**
     * Values run from 1 for PERSONAL_OFFER to 4 for UNDEFINED.
     */
    fun getPriority() = priority

    companion object {

        private val valuesMap = HashMap<String, NotificationType>()

        fun fromString(value: String): NotificationType {
            // Fills the map on the first call, keyed by each constant's lowercased key, so
            // "PERSONALOFFER" resolves to PERSONAL_OFFER.
            if (valuesMap.isEmpty()) {
                values().forEach {
                    valuesMap[it.key.lowercase(Locale.getDefault())] = it
                }
            }
            if (value.isEmpty()) return UNDEFINED
            // Any key that isn't in the map, such as "Promo", falls back to UNDEFINED.
            return valuesMap[value.lowercase(Locale.getDefault())] ?: UNDEFINED
        }
    }
}
