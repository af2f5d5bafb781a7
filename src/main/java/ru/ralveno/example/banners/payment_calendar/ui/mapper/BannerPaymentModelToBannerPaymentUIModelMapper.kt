/*
 * Turns a payment-assistant banner config into the item that BannerPaymentCalendarDelegate
 * displays.
 */
package ru.ralveno.example.banners.payment_calendar.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.DashboardBannerPaymentAssistant
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.banners.payment_calendar.ui.delegate.BannerPaymentCalendarDelegate

class BannerPaymentModelToBannerPaymentUIModelMapper : Mapper<DashboardBannerPaymentAssistant, BannerPaymentCalendarDelegate.BannerPaymentCalendarAdapterType> {

	override fun map(model: DashboardBannerPaymentAssistant): BannerPaymentCalendarDelegate.BannerPaymentCalendarAdapterType {
		// paymentSum becomes a string here, and the delegate parses it again with
		// setAmountFromString. isCollapsed keeps its default of false, and order is fixed at 0.1.
		return BannerPaymentCalendarDelegate.BannerPaymentCalendarAdapterType(
			model.shortName,
			model.paymentDate,
			model.paymentSum.toString(),
			model.alert,
			ContainerType.BANNER_PAYMENT_CALENDAR,
			0.1
		)
	}
}
