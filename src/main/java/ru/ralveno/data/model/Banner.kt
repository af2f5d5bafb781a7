/*
 * Banner info paired with a location, passed between components as a Parcelable.
 */
package ru.ralveno.data.model

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Banner(
    val bannerInfo: BannerInfo,
    val location: Location
) : BaseModel()
