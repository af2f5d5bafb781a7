package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.QuickPayApiService
import ru.ralveno.data.models.payments.QuickPayPostSettingsModel
import ru.ralveno.data.models.postbankdbo.model.quickPay.SetupDefaultBankOtpSetting

open class AppQuickPayRepository(private val apiService: QuickPayApiService) : QuickPayRepository {

    override fun getQuickPayStatus(): Single<Any> {
        // This fetches the default-bank setting. The status endpoint is the one used by
        // getQuickPayDefaultBank.
        return apiService.getDefaultBankSetting()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getQuickPaySettings(): Single<Any> {
        // No observeOn here, unlike the rest of this class, so callers must move to the main
        // thread themselves before touching views.
        return apiService.getLastSbpPayments()
            .subscribeOn(Schedulers.io())
    }

    override fun setQuickPayStatus(status: Boolean): Completable {
        // The flag is wrapped in QuickPayPostSettingsModel, which is the body the subscription
        // update expects.
        return apiService.updateSubscription(QuickPayPostSettingsModel(status))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getQuickPayDefaultBank(): Single<Any> {
        // This calls the status endpoint, despite this method's name.
        return apiService.getQuickPayStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setupDefaultBankOtp(otpSettings : SetupDefaultBankOtpSetting) : Completable {
        return apiService.selectDefaultBank(otpSettings)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getQuickPayProducts(macroProductType: String, productType: String): Single<Any> {
        return apiService.getMe2MeProducts(macroProductType, productType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
