/*
 * Picks the first total-balance banner from the dashboard banner list. It records on that banner
 * whether payment-assistant and multi-bonus banners are also present. A null at any step of the
 * chain yields null.
 */
package ru.ralveno.example.banners.total_balance.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.DashboardBannerMultiBonus
import ru.ralveno.data.models.config.DashboardBannerPaymentAssistant
import ru.ralveno.data.models.config.DashboardBannerTotalBalance
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToTotalBalanceModelMapper : Mapper<Dbo2DashboardModel?, DashboardBannerTotalBalance?> {

    override fun map(model: Dbo2DashboardModel?): DashboardBannerTotalBalance? {
        val banners = model?.dashboardBanners?.banners

        // Comparing with == true turns a null list into false, so banners = null gives hasPc =
        // false.
        val hasPc = banners?.filterIsInstance<DashboardBannerPaymentAssistant>()?.isNotEmpty() == true
        val hasMb = banners?.filterIsInstance<DashboardBannerMultiBonus>()?.isNotEmpty() == true

        val pc = banners?.filterIsInstance<DashboardBannerTotalBalance>()?.firstOrNull()

        // filterIsInstance keeps the original references, so these flags are written onto the
        // banner object held inside the dashboard model.
        pc?.isPaymentCalendarBanner = hasPc
        pc?.isMultibonusBanner = hasMb

        return pc
    }
}
