/*
 * Groups banners of any BaseDashboardBanner subtype in one model, with an empty list by default.
 */
package ru.ralveno.data.models.config

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class DashboardBanners(
    val banners: ArrayList<BaseDashboardBanner> = arrayListOf()
) : BaseModel()
