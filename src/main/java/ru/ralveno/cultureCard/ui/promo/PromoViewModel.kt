/*
 * Loads the promo config when the view model is constructed and publishes it as a SetPromo state.
 * requestOrder fetches the card status. A successful response is mapped to a CultureCardStatus and
 * routed to the status screen. A 404 RequestError starts the application flow instead: FULL
 * clients load the card details and open the application screen when every required field is
 * filled, and other clients are sent to a client upgrade. Other failures open a generic error
 * screen whose retry repeats the step that failed.
 */
package ru.ralveno.cultureCard.ui.promo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.cultureCard.models.OrderCardResponse
import ru.ralveno.cultureCard.repository.CultureCardRepository
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.config.CultureCardConfigModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardApplicationModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardStatus
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class PromoViewModel(
    private val cultureCardRepository: CultureCardRepository,
    private val userRepository: UserRepository,
    private val routing: Routing
) : BaseViewModel() {

    /**
     * Kept private and mutable. getViewData exposes it read-only.
     */
    private val viewData = MutableLiveData<PromoViewState>()

    /**
     * The config request starts before any fragment observes. LiveData keeps the value, so an
     * observer that arrives later still receives it.
     */
    init {
        loadConfig()
    }

    private fun onOrderResponse(response: OrderCardResponse) {
        // Matching is exact and case-sensitive, so "ok" or any unlisted value becomes INVALID.
        val cardStatus = when (response.status) {
            "IN_PROGRESS" -> CultureCardStatus.IN_PROGRESS
            "OK" -> CultureCardStatus.OK
            "ERROR" -> CultureCardStatus.ERROR
            "INVALID_PASSPORT" -> CultureCardStatus.INVALID_PASSPORT
            else -> CultureCardStatus.INVALID
        }
        routing.cultureCardStatus(response.cardUid, cardStatus)
    }

    private fun onOrderError(error: Throwable) {
        // Throwables that are not RequestError cause no navigation.
        if (error is RequestError) {
            // 404: no order exists yet, so the application flow starts
            if (error.getStatusCode() == 404) {
                navigateToApplication()
            } else {
                // The retry repeats the whole status request, not just the application load.
                routing.genericError(onRetryAction = this::retryOrder)
            }
        }
    }

    private fun retryOrder() {
        requestOrder()
    }

    private fun navigateToApplication() {
        // Only FULL clients can apply directly.
        if (userRepository.getClientType() == ClientType.FULL) {
            loadApplication()
        } else {
            routing.openClientUpgrade()
        }
    }

    private fun loadApplication() {
        subscribeLoadingSingleSource(
            cultureCardRepository.getCardDetails(),
            onSuccess = this::onApplicationLoaded,
            onError = this::onApplicationError
        )
    }

    private fun onApplicationLoaded(cultureCardApplicationModel: CultureCardApplicationModel) {
        // Incomplete details are treated like a failed load, and the retry fetches them again.
        if (isApplicationComplete(cultureCardApplicationModel)) {
            routing.cultureCardApplication(null, cultureCardApplicationModel, true)
        } else {
            routing.genericError(onRetryAction = this::reloadApplication)
        }
    }

    private fun reloadApplication() {
        loadApplication()
    }

    private fun onApplicationError(error: Throwable) {
        routing.genericError(onRetryAction = this::retryApplicationLoad)
    }

    private fun retryApplicationLoad() {
        loadApplication()
    }

    private fun loadConfig() {
        subscribeLoadingSingleSource(
            cultureCardRepository.getPromoConfig(),
            onSuccess = this::onConfigLoaded,
            onError = this::onConfigError
        )
    }

    private fun onConfigLoaded(configModel: CultureCardConfigModel) {
        // setValue, unlike postValue, must be called on the main thread.
        viewData.value = SetPromo(configModel.cultureCardConfig.promo)
    }

    private fun onConfigError(error: Throwable) {
        routing.genericError(onRetryAction = this::retryConfigLoad)
    }

    private fun retryConfigLoad() {
        loadConfig()
    }

    /**
     * Returns false at the first null or empty required field. Middle name is required only when
     * hasMiddleName is true. For example, hasMiddleName false with a null middleName passes, but
     * true with "" fails.
     */
    private fun isApplicationComplete(docShortInfo: CultureCardApplicationModel): Boolean {
        if (docShortInfo.lastName.isNullOrEmpty()) {
            return false
        }
        if (docShortInfo.firstName.isNullOrEmpty()) {
            return false
        }
        if (docShortInfo.hasMiddleName && docShortInfo.middleName.isNullOrEmpty()) {
            return false
        }
        if (docShortInfo.gender.isNullOrEmpty()) {
            return false
        }
        if (docShortInfo.birthDate.isNullOrEmpty()) {
            return false
        }
        if (docShortInfo.birthPlace.isNullOrEmpty()) {
            return false
        }
        if (docShortInfo.citizenship.isNullOrEmpty()) {
            return false
        }
        if (docShortInfo.mobile.isNullOrEmpty()) {
            return false
        }
        if (docShortInfo.passport.series.isNullOrEmpty()) {
            return false
        }
        if (docShortInfo.passport.number.isNullOrEmpty()) {
            return false
        }
        if (docShortInfo.passport.issueId.isNullOrEmpty()) {
            return false
        }
        if (docShortInfo.passport.issueDate.isNullOrEmpty()) {
            return false
        }
        if (docShortInfo.passport.issuedBy.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * Called from the fragment's action button. Each call starts a new status request.
     */
    fun requestOrder() {
        subscribeLoadingSingleSource(
            cultureCardRepository.getCardStatus(),
            onSuccess = this::onOrderResponse,
            onError = this::onOrderError
        )
    }

    fun getViewData(): LiveData<PromoViewState> = viewData
}
