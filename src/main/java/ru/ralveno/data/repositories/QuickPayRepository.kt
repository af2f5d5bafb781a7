package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single

import ru.ralveno.data.models.postbankdbo.model.quickPay.SetupDefaultBankOtpSetting

interface QuickPayRepository {

    /**
     * Reads emit the default-bank setting, while setQuickPayStatus writes a Boolean; the two types differ.
     */
    val quickPayStatus: Single<SetupDefaultBankOtpSetting?>

    val quickPaySettings: Single<*>

    fun setQuickPayStatus(status: Boolean): Completable

    val quickPayDefaultBank: Single<*>

    fun setupDefaultBankOtp(otpSettings: SetupDefaultBankOtpSetting): Completable

    fun getQuickPayProducts(
        macroProductType: String,
        productType: String
    ): Single<*>
}
