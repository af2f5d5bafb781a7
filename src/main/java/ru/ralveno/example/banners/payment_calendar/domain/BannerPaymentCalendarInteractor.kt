/*
 * Contract for the payment calendar banner: an asynchronous calendar load and a synchronous lookup
 * of the assistant banner.
 */
package ru.ralveno.example.banners.payment_calendar.domain

import io.reactivex.Single
import ru.ralveno.data.models.config.DashboardBannerPaymentAssistant
import ru.ralveno.data.models.payment_calendar.PaymentCalendarModel

interface BannerPaymentCalendarInteractor {

    fun observePaymentCalendar(): Single<PaymentCalendarModel>
    fun getPaymentAssistantBanner(): DashboardBannerPaymentAssistant?
}
