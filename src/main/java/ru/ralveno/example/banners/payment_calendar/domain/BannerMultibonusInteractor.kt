package ru.ralveno.example.banners.payment_calendar.domain

import ru.ralveno.data.models.config.DashboardBannerMultiBonus

interface BannerMultibonusInteractor {

    /**
     * Null when the dashboard holds no multibonus banner.
     */
    fun getMultibonusBanner(): DashboardBannerMultiBonus?
}
