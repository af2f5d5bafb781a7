/*
 * Models logger settings from JSON: an enabled switch plus an optional Enums block that lists
 * network health links.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Logger(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("enums")
    val enums: Enums?
) : BaseModel(){
    /**
     * This nested type is also a BaseModel, so Logger's parcel can hold it as a field.
     */
    @Parcelize
    data class Enums(
        @SerializedName("networkHealthLinks")
        val networkHealthLinks: List<String>
    ): BaseModel()
}
