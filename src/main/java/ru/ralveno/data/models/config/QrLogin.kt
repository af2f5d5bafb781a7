/*
 * Gson config for QR login holding one flag read from "enabled".
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class QrLogin(
    @SerializedName("enabled") val enabled: Boolean
) : BaseModel()
