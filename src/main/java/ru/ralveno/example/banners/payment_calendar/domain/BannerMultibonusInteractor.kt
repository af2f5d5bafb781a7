package ru.ralveno.example.banners.payment_calendar.domain

import ru.ralveno.data.models.config.DashboardBannerMultiBonus

interface BannerMultibonusInteractor {

    /**
     * Declared non-null, so loadBanners always yields exactly one item.
     */
    fun getMultibonusBanner(): DashboardBannerMultiBonus
}
