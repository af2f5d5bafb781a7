/*
 * Carries the carousel settings that Gson reads from the enabled and maxValue keys, packaged as a
 * parcelable BaseModel.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class DashboardBannersCarouselConfigModel(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("maxValue") val maxValue: Int
) : BaseModel()
