/*
 * Gson-mapped config entry holding one flag, read from the "enabled" JSON key and parcelable
 * through Parcelize.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class AdditionalVirtualCardOrder(
    @SerializedName("enabled")
    val enabled: Boolean
) : BaseModel()
