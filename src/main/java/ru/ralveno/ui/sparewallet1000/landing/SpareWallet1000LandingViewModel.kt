/*
 * Backs the spare wallet landing screen: it loads promo data and creates an application through
 * SpareWalletRepository, then publishes results, errors and the agreement checkbox state as
 * LiveData. loadPromo runs its request on the io scheduler and delivers on the main thread, then
 * splits the response into separate promo, client info and document streams. createApplication
 * logs a click event before it requests the default agreement. Failures from both requests go to
 * the same error stream.
 */
package ru.ralveno.ui.sparewallet1000.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ApplicationResponse
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ClientInfo
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.DocumentInfoResponse
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.PromoResponse
import ru.ralveno.repository.SpareWalletRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class SpareWallet1000LandingViewModel(
    private val repository: SpareWalletRepository,
    private val appLogger: IAppLogger,
) : BaseViewModel() {

    /**
     * Private mutable holders are exposed through read-only LiveData getters, while error,
     * clientInfo, documents and applicationResponse are public MutableLiveData that callers can
     * also write.
     */
    private val _promoResponse = MutableLiveData<PromoResponse>()
    val promoResponse: LiveData<PromoResponse> get() = _promoResponse
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    /**
     * Starts as false, so observers see an unchecked agreement before any call to
     * setAgreementChecked.
     */
    private val _agreementChecked = MutableLiveData(false)
    val agreementChecked: LiveData<Boolean> get() = _agreementChecked
    val error = MutableLiveData<Throwable>()
    val clientInfo = MutableLiveData<ClientInfo>()
    val documents = MutableLiveData<List<DocumentInfoResponse>>()
    val applicationResponse = MutableLiveData<ApplicationResponse>()

    fun createApplication() {
        // Log when create application btn clicked
        val log = NewLoggerModel(
            type = EventType.CREATE_APPLICATION.key,
            subType = EventSubType.BKI_AGREEMENT.key,
            category = EventCategory.CREDIT_PROCESS.key,
            eventParams = mapOf(
                Pair("BUTTON_NAME", "createOrder"),
                Pair("NAVIGATION_URL", "solutionWaiting"),
                Pair("SCREEN_NAME", "spareWallet")
            )
        )
        // The event is logged before the request is made, so it is recorded even when the request
        // fails.
        appLogger.logNow(log)

        // No subscribeOn or observeOn is set here, so the work runs on whatever scheduler the
        // repository's Single uses; the callbacks use postValue, which may be called from any
        // thread. The cast checks only that the value is a Single, not its element type.
        val disposable = (repository.loadDefaultAgreement() as Single<ApplicationResponse>)
            .subscribe(::postApplicationResponse, ::postApplicationError)
        addToSubscription(disposable)
    }

    private fun postApplicationResponse(response: ApplicationResponse) {
        applicationResponse.postValue(response)
    }

    private fun postApplicationError(error: Throwable) {
        this.error.postValue(error)
    }

    fun loadPromo(): Disposable {
        val single = (repository.loadAgreements() as Single<PromoResponse>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        return subscribeLoadingSingleSource(
            source = single,
            onSuccess = ::postPromoResponse,
            onError = ::postPromoError
        )
    }

    private fun postPromoResponse(response: PromoResponse) {
        _promoResponse.postValue(response)
        clientInfo.postValue(response.clientInfo)
        documents.postValue(response.documents)
        // setValue must run on the main thread, and the observeOn(AndroidSchedulers.mainThread())
        // in loadPromo keeps this call there. This value is set at once while the others are
        // posted, so observers may see loading change before the new data arrives.
        _loading.value = false
    }

    private fun postPromoError(error: Throwable) {
        this.error.postValue(error)
    }

    fun setAgreementChecked(check: Boolean) {
        // postValue hands the value to the main thread later, and if several values are posted
        // before that happens, only the last one reaches observers.
        _agreementChecked.postValue(check)
    }
}
