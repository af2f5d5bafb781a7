/*
 * Mutable holder that pairs a multibonus banner with an untyped notification list. It is not a
 * ProductsViewState.
 */
package ru.ralveno.ui.products

import ru.ralveno.data.models.config.DashboardBannerMultiBonus

data class MultibonusInfo(
    var banner: DashboardBannerMultiBonus,
    var notifications: List<*>,
)
