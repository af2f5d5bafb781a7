/*
 * Builds the total-balance banner list item from a pair of the banner config and a collapsed flag.
 * The name, the payment-calendar and multibonus flags and the balance are copied over, with a
 * fixed container type and order 0.0.
 */
package ru.ralveno.example.banners.total_balance.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.DashboardBannerTotalBalance
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.banners.total_balance.ui.delegate.BannerTotalBalanceDelegate.BannerTotalBalanceAdapterItem

class TotalBalanceModelToBannerTotalBalanceUIModel : Mapper<Pair<DashboardBannerTotalBalance, Boolean>, BannerTotalBalanceAdapterItem> {
    override fun map(model: Pair<DashboardBannerTotalBalance, Boolean>): BannerTotalBalanceAdapterItem {
        return BannerTotalBalanceAdapterItem(
            title = model.first.shortName,
            isPaymentAssistantPresent = model.first.isPaymentCalendarBanner,
            isMultibonusPresent = model.first.isMultibonusBanner,
            totalBalance = model.first.totalBalance,
            modelType = ContainerType.BANNER_TOTAL_BALANCE,
            order = 0.0,
            isCollapsed = model.second
        ).apply {
            // The same flag also sets isEnabled, which the shown delegates treat as the collapsed
            // state.
            isEnabled = model.second
        }
    }
}
