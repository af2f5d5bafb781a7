/*
 * Picks the payment assistant banner out of a dashboard model.
 */
package ru.ralveno.example.banners.payment_calendar.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.DashboardBannerPaymentAssistant
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToPaymentCalendarModelMapper : Mapper<Dbo2DashboardModel?, DashboardBannerPaymentAssistant?> {

    override fun map(model: Dbo2DashboardModel?): DashboardBannerPaymentAssistant? {
        // Any null along the chain yields null; otherwise the first assistant in list order wins,
        // so [X, A1, A2] gives A1.
        return model?.dashboardBanners?.banners
            ?.filterIsInstance<DashboardBannerPaymentAssistant>()
            ?.firstOrNull()
    }
}
