/*
 * Single nullable enabled flag, so a missing "enabled" key leaves it null, not false.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ReferralServiceConfigModel(
    @SerializedName("enabled") val enabled: Boolean?,
) : BaseModel()
