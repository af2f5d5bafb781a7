/*
 * Holds one enabled flag, read by Gson from the "enabled" JSON key and parcelable via @Parcelize.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class UnderControl(
    @SerializedName("enabled")
    val enabled: Boolean
) : BaseModel()
