/*
 * Action codes, deserialized by Gson or resolved from strings by key.
 */
package ru.ralveno.data.models.products

import com.google.gson.annotations.SerializedName

enum class ActionCode {
    @SerializedName("PFR_LIGHT_TARIF")
    PFR_LIGHT_TARIF;

    companion object {
        fun fromKey(key: String): ActionCode {
            // Case-insensitive name match; unknown keys fall back to PFR_LIGHT_TARIF.
            return values().firstOrNull { it.name.equals(key, ignoreCase = true) } ?: PFR_LIGHT_TARIF
        }
    }
}
