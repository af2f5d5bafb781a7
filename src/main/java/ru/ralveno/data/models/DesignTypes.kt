/*
 * Two design kinds, each keeping the exact string Gson uses for it.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

enum class DesignTypes(val value: String) {
        @SerializedName("own")
        OWN ("own"),
        @SerializedName("base")
        BASE ("base")
}
