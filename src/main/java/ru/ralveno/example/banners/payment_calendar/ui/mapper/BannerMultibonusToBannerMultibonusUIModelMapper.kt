/*
 * Wraps a multibonus banner config and a Boolean into the multibonus adapter item. The item is
 * tagged BANNER_MULTIBONUS with a fixed order of 0.1.
 */
package ru.ralveno.example.banners.payment_calendar.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.DashboardBannerMultiBonus
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.banners.multibonus.ui.delegate.BannerMultibonusDelegate

class BannerMultibonusToBannerMultibonusUIModelMapper : Mapper<Pair<DashboardBannerMultiBonus, Boolean>, BannerMultibonusDelegate.BannerMultibonusAdapterType> {
	override fun map(model: Pair<DashboardBannerMultiBonus, Boolean>): BannerMultibonusDelegate.BannerMultibonusAdapterType {
		// The pair's parts are passed in position order, so first and second must line up with
		// that constructor's parameters.
		return BannerMultibonusDelegate.BannerMultibonusAdapterType(
			model.first,
			model.second,
			ContainerType.BANNER_MULTIBONUS,
			0.1
		)
	}
}
