/*
 * Implements the payment calendar interactor over two repositories. The calendar comes from the
 * payments repository with schedulers applied, and the mapper picks the assistant banner out of
 * the dashboard model.
 */
package ru.ralveno.example.banners.payment_calendar.domain

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.config.DashboardBannerPaymentAssistant
import ru.ralveno.data.models.payment_calendar.PaymentCalendarModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.example.banners.payment_calendar.domain.mapper.DashboardModelToPaymentCalendarModelMapper

class BannerPaymentCalendarInteractorImpl(
    private val contractsRepository: ContractsRepository,
    private val paymentsRepository: PaymentsRepository,
    private val mapper: DashboardModelToPaymentCalendarModelMapper
) : BannerPaymentCalendarInteractor {

    /**
     * Upstream work runs on the io scheduler and results arrive on the main thread, so subscribers
     * may set LiveData values directly.
     */
    override fun observePaymentCalendar(): Single<PaymentCalendarModel> = paymentsRepository.getPaymentMenu()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    override fun getPaymentAssistantBanner(): DashboardBannerPaymentAssistant? {
        // Runs on the caller's thread; null when there is no dashboard model or no assistant
        // banner in it.
        return mapper.map(contractsRepository.getDashboardModel())
    }
}
