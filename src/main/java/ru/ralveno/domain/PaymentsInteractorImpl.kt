/*
 * Forwards payment menu, template, QR and favorite-payment requests to the config, payments,
 * templates and subscriptions repositories, mostly one call per method with no state of its own.
 * Only getTemplates and getPaymentGroup move their upstream onto the IO scheduler; the other calls
 * leave threading to the repository or the caller.
 */
package ru.ralveno.domain

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.models.config.Service
import ru.ralveno.data.models.postbankdbo.model.payments.LastPayment
import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.data.repositories.SubscriptionsRepository
import ru.ralveno.data.repositories.TemplatesRepository

class PaymentsInteractorImpl(
    private val configRepository: ConfigRepository,
    private val paymentsRepository: PaymentsRepository,
    private val templatesRepository: TemplatesRepository,
    private val subscriptionsRepository: SubscriptionsRepository
) : PaymentsInteractor {
    override fun setMenu(menuWrapper: MenuWrapper) = paymentsRepository.setPaymentMenu(menuWrapper)

    override fun getRegions(regionCode: String, skipCache: Boolean): Single<*> = paymentsRepository.getRegionPayments(regionCode, skipCache)

    override fun getCurrentRegionCode(): String {
        // Falls back to the fixed code "11742" when no payments config is loaded or when that
        // config yields no id for the QR service.
        return configRepository.getPaymentsConfig()?.getServiceId(Service.QR) ?: "11742"
    }

    override fun getTemplates(force: Boolean, templateId: String?): Single<List<LastPayment>> = paymentsRepository.getPaymentTemplate(force, templateId).subscribeOn(Schedulers.io())

    /**
     * The answer comes only from the common config flag isEbsOpenAccountEnabled; the payments
     * repository is not consulted.
     */
    override fun isMenuLoaded(): Boolean = configRepository.getCommonConfig().isEbsOpenAccountEnabled

    override fun getQrPaymentInfo(qr: String) = paymentsRepository.getQrPayment(qr)

    override fun payByQrCode(qrCode: String): Completable = paymentsRepository.payByQr(qrCode)

    /**
     * Emits only the count of the loaded categories, not the categories themselves.
     */
    override fun getPaymentMenu(force: Boolean): Single<Int> = paymentsRepository.loadCategories(force).map { it.count }

    override fun getPaymentGroup(groupId: String?, force: Boolean): Single<List<Template?>> = templatesRepository.getGroupTemplates(groupId, force).subscribeOn(Schedulers.io())

    override fun getPaymentsTemplates(force: Boolean): Single<Int> = paymentsRepository.loadTemplates(force)

    override fun getFavoritePayments(force: Boolean) = subscriptionsRepository.loadSubscriptions(force)
}
