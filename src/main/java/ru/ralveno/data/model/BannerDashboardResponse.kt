/*
 * Carries the banner list that Gson reads from the JSON key banners, as a Parcelable.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class BannerDashboardResponse(
    @SerializedName("banners")
    val banners: List<Banner>
) : BaseModel()
