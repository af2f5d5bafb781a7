/*
 * Wraps QuickPayApiService calls for quick-pay settings, the default bank choice and me-to-me
 * products. Each request runs on the io scheduler, and all of them except quickPaySettings switch
 * delivery to the Android main thread.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.QuickPayApiService
import ru.ralveno.data.models.payments.QuickPayPostSettingsModel
import ru.ralveno.data.models.postbankdbo.model.quickPay.SetupDefaultBankOtpSetting
import ru.ralveno.data.models.postbankdbo.model.quickPay.QuickPayResponse
import ru.ralveno.data.models.postbankdbo.model.quickPay.SbpLastPaymentResponseItem
import ru.ralveno.data.models.products.Me2MeStatus

open class AppQuickPayRepository(private val apiService: QuickPayApiService) : QuickPayRepository {

    /**
     * This is a property getter, so each read builds a new Single and each subscription to it
     * makes its own request.
     */
    override val quickPayStatus: Single<SetupDefaultBankOtpSetting?> get() {
        return apiService.getDefaultBankSetting()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override val quickPaySettings: Single<List<SbpLastPaymentResponseItem>> get() {
        // No observeOn here, so the list arrives on the io thread and the caller has to switch
        // threads before touching views.
        return apiService.getLastSbpPayments()
            .subscribeOn(Schedulers.io())
    }

    override fun setQuickPayStatus(status: Boolean): Completable {
        // The flag is wrapped in QuickPayPostSettingsModel and sent as the update body; the
        // Completable only signals completion or error.
        return apiService.updateSubscription(QuickPayPostSettingsModel(status))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override val quickPayDefaultBank: Single<QuickPayResponse?> get() {
        return apiService.getQuickPayStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setupDefaultBankOtp(otpSettings : SetupDefaultBankOtpSetting) : Completable {
        return apiService.selectDefaultBank(otpSettings)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both product type strings are passed unchanged to getMe2MeProducts.
     */
    override fun getQuickPayProducts(macroProductType: String, productType: String): Single<Me2MeStatus> {
        return apiService.getMe2MeProducts(macroProductType, productType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
