/*
 * Builds a list of issuer types from a JSON object and reports whether any of them mentions the
 * dbo type. @Parcelize generates the parcelling from the primary constructor.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class IssuersModel(
    var issuerType: List<String>? = null
) : BaseModel() {

    constructor(jsonObject: JsonObject?) : this() {
        // Always assigns a list, which is empty when the key is absent, even though the property
        // defaults to null.
        issuerType = arrayListOf<String>().also {
            JsonUtils.getJsonArrayOrDefault(jsonObject, "issuerType", null)
                ?.forEach { e -> it.add(e.asString) }
        }
    }

    fun hasDboType(): Boolean {
        issuerType.orEmpty().forEach {
            // Matches case-insensitively by substring, so "DBO" and "dbo_online" both count; a
            // null list gives false.
            if (it.contains(DBO_TYPE, true)) return true
        }
        return false
    }

    companion object {
        private const val DBO_TYPE = "dbo"
    }
}
