/*
 * Pack service entry built by Gson, from a JsonObject or from a Parcel; the primary constructor
 * leaves absent fields null, but both secondary constructors turn them into empty strings.
 */
package ru.ralveno.data.models.loan

import android.os.Parcel

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class PackServiceV2(
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("ruleDescription") val ruleDescription: String? = null,
    @SerializedName("imageName") val imageName: String? = null
) : BaseModel() {
    constructor(jsonObject: JsonObject): this(
        type = JsonUtils.getStringOrDefault(jsonObject,"type", ""),
        title = JsonUtils.getStringOrDefault(jsonObject, "title", ""),
        ruleDescription = JsonUtils.getStringOrDefault(jsonObject, "ruleDescription", ""),
        imageName = JsonUtils.getStringOrDefault(jsonObject, "imageName", "")
    )

    /**
     * Reads four strings by position (type, title, ruleDescription, imageName), so the writer must
     * use this order; a null read becomes "".
     */
    constructor(parcel: Parcel): this(
        type = parcel.readString() ?: "",
        title = parcel.readString() ?: "",
        ruleDescription = parcel.readString() ?: "",
        imageName = parcel.readString() ?: ""
    )
}
