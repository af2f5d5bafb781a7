/*
 * Implements SpareWalletRepository by handing each network call to SpareWalletApiService and
 * returning its Single with only the schedulers added. Three getters return fixed path strings
 * without any request. The class holds no state besides the API service, so its methods can be
 * called in any order and none depends on another's result.
 */
package ru.ralveno.repository

import android.content.Context
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import ru.ralveno.api.SpareWalletApiService
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.AgreementRequest

/**
 * Every request is subscribed on Schedulers.io() and observed on the Android main thread, so
 * results arrive where views can be updated.
 */
open class AppSpareWalletRepository(context: Context, private val spareWalletApiService: SpareWalletApiService) : KoinComponent, SpareWalletRepository {
    /**
     * Constant relative path ending in an empty appId= query parameter; no request is made.
     */
    override fun getOtpHeader(): String {
        return "/credit-settings/view?appId="
    }

    /**
     * Constant path whose requestParams value is already URL-encoded; it is returned as is and
     * never re-encoded here.
     */
    override fun getAgreeId(): String {
        return "/map?requestParams={%22type%22:[%22clientCenter%22]}"
    }

    /**
     * Forwards header, agreeId and status unchanged to repayCardReserve; a null header is passed
     * through.
     */
    override fun updateAgreementStatus(header: String?, agreeId: String, status: String): Single<*> {
        return spareWalletApiService.repayCardReserve(header, agreeId, status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Calls closeAgreementPost with a fixed third argument "1"; loadAgreement below calls
     * closeAgreement with "0" instead.
     */
    override fun checkAgreementStatus(header: String?, agreeId: String): Single<*> {
        return spareWalletApiService.closeAgreementPost(header, agreeId, "1")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSessionHeader(): String {
        return "/credit-settings/card?appId="
    }

    /**
     * A null applicationId is passed through; how it is handled depends on the API service.
     */
    override fun loadApplication(applicationId: String?): Single<*> {
        return spareWalletApiService.getApplicationParameters(applicationId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Delegates to getApplicationStatus with the same possibly null id.
     */
    override fun cancelApplication(applicationId: String?): Single<*> {
        return spareWalletApiService.getApplicationStatus(applicationId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Takes no arguments and delegates to createOrder.
     */
    override fun loadDefaultAgreement(): Single<*> {
        return spareWalletApiService.createOrder().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both otpHeader and agreementRequest may be null and reach the service unchanged.
     */
    override fun createAgreement(otpHeader: String?, agreementRequest: AgreementRequest?): Single<*> {
        return spareWalletApiService.createAgreement(otpHeader, agreementRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Delegates to getPromo; no arguments are sent.
     */
    override fun loadAgreements(): Single<*> {
        return spareWalletApiService.getPromo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends only agreeId and the fixed value "0", with no header argument.
     */
    override fun loadAgreement(agreeId: String): Single<*> {
        return spareWalletApiService.closeAgreement(agreeId, "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    companion object
}
