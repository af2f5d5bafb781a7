/*
 * Drives the card status screen. loadScreenState fetches info for the injected application and
 * publishes a ScreenState. activateCard sends an activation request and publishes an
 * OpenActivationStatus. Both calls go through subscribeLoadingSingleSource and write only to the
 * private screenData, which the view reads through viewData. A failed screen load falls back to
 * the injected application's own fields, and a failed activation becomes an ERROR status unless an
 * HTTP 422 body can be parsed.
 */
package ru.ralveno.card_order.ui.card_status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import ru.ralveno.card_order.R
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.IconsDebitCardApplication
import ru.ralveno.data.models.Statuses
import ru.ralveno.data.models.card_order.CardActivationResponse
import ru.ralveno.data.models.card_order.CardActivationResult
import ru.ralveno.data.models.card_order.DebitApplicationsModel
import ru.ralveno.data.repositories.CardDesignRepository
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.resumeSingleOnAuthError

class CardStatusViewModel(
    private val cardDesignRepository: CardDesignRepository,
    private val routing: Routing,
    private val resourceRepository: ResourceRepository,
    private val debitCardApplication: DebitCardApplication,
    private val orderCardRepository: OrderCardRepository
) : BaseViewModel() {

    /**
     * Single holder for both state kinds; each new value replaces the previous one, whichever kind
     * it is.
     */
    private val screenData = MutableLiveData<CardStatusViewState>()
    val viewData: LiveData<CardStatusViewState>
        get() = screenData

    /**
     * Uses the debitCardApplication parameter, not the constructor field of the same name, for the
     * request id and for every status it publishes.
     */
    fun activateCard(quartile: String, debitCardApplication: DebitCardApplication) {
        fun onResponse(response: CardActivationResponse) {
            showActivationStatus(response, debitCardApplication)
        }

        val applicationId = debitCardApplication.applicationId
        // Builds the request for a given token. The first attempt below passes null, and this
        // builder is handed to resumeSingleOnAuthError together with finishLoading.
        fun request(token: String?) = cardDesignRepository.loadCardDesigns(
            token,
            quartile,
            applicationId,
            "debitCardApplications"
        )

        subscribeLoadingSingleSource(
            request(null).resumeSingleOnAuthError(
                subscriptions,
                routing,
                ::request,
                ::finishLoading,
                null
            ),
            ::onResponse,
            {
                handleRequestError(it, debitCardApplication)
            }
        )
    }

    fun loadScreenState() {
        fun onResponse(response: DebitApplicationsModel) {
            // Only the first application is shown. A null or empty list leaves application null,
            // so every text field is null and the helpers take their else branches: color
            // R.color.f, icon R.drawable.v, both flags false.
            val application = response.applications?.firstOrNull()
            screenData.value = ScreenState(
                statusTitle = application?.statusTitle,
                statusColor = resolveStatusColor(application?.icon),
                icardImageURL = application?.icardImageURL,
                imageName = application?.imageName,
                paySystem = application?.paySystem?.key,
                payImage = application?.payAddImage,
                showAddress = shouldShowAddress(application),
                deliveryAddress = application?.deliveryAddress,
                productName = application?.productName,
                statusIcon = resolveStatusIcon(application?.icon),
                cardStatus = application?.status,
                clientName = application?.clientName,
                showBlackout = isBlackout(application?.status),
                poiId = application?.poiId
            )

        }

        // On any load error the state is built from the application passed to the constructor,
        // using the same field mapping as onResponse, so the screen still receives a ScreenState.
        fun onError(throwable: Throwable) {
            screenData.value = ScreenState(
                statusTitle = debitCardApplication.statusTitle,
                statusColor = resolveStatusColor(debitCardApplication.icon),
                icardImageURL = debitCardApplication.icardImageURL,
                imageName = debitCardApplication.imageName,
                paySystem = debitCardApplication.paySystem?.key,
                payImage = debitCardApplication.payAddImage,
                showAddress = shouldShowAddress(debitCardApplication),
                deliveryAddress = debitCardApplication.deliveryAddress,
                productName = debitCardApplication.productName,
                statusIcon = resolveStatusIcon(debitCardApplication.icon),
                cardStatus = debitCardApplication.status,
                clientName = debitCardApplication.clientName,
                showBlackout = isBlackout(debitCardApplication.status),
                poiId = debitCardApplication.poiId
            )
        }

        subscribeLoadingSingleSource(
            orderCardRepository.getApplicationInfo(debitCardApplication.applicationId),
            ::onResponse,
            ::onError
        )
    }

    /**
     * Sets the base class loading state to Done; it is passed to resumeSingleOnAuthError as a
     * callback.
     */
    private fun finishLoading() {
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun showActivationStatus(
        responseBody: CardActivationResponse,
        cardApplication: DebitCardApplication
    ) {
        screenData.value = OpenActivationStatus(
            debitCardApplication = cardApplication,
            cardActivationResponse = responseBody
        )
    }

    private fun handleRequestError(
        throwable: Throwable,
        debitCardApplication: DebitCardApplication
    ) {
        // When no RequestError can be extracted, the cause is unknown and the generic error status
        // is shown.
        val requestError = throwable.extractRequestError()
        if (requestError == null) {
            showActivationError(debitCardApplication)
            return
        }

        when (requestError.errorType) {
            RequestError.RequestErrorType.HTTP -> {
                val httpException = requestError.cause as HttpException
                when (httpException.statusCode) {
                    // Only a 422 has its body parsed as an activation response; every other HTTP
                    // status and every non-HTTP error type gets the generic error.
                    422 -> parseActivationResponse(requestError, debitCardApplication)
                    else -> showActivationError(debitCardApplication)
                }
            }
            else -> showActivationError(debitCardApplication)
        }
    }

    private fun parseActivationResponse(
        responseError: RequestError,
        debitCardApplication: DebitCardApplication
    ) {
        // Rechecks the code through RequestError itself; if it is not 422, screenData is left
        // unchanged.
        if (responseError.getStatusCode() == 422) {
            // Any parse failure, such as malformed JSON, falls back to the generic error status.
            try {
                val response =
                    Gson().fromJson(responseError.getBody(), CardActivationResponse::class.java)

                screenData.value = OpenActivationStatus(
                    debitCardApplication = debitCardApplication,
                    cardActivationResponse = response
                )
            } catch (e: Throwable) {
                showActivationError(debitCardApplication)
            }
        }
    }

    private fun showActivationError(debitCardApplication: DebitCardApplication) {
        // Generic failure: an ERROR result carrying the string resolved from R.string.m through
        // the resource repository.
        screenData.value = OpenActivationStatus(
            debitCardApplication = debitCardApplication,
            cardActivationResponse = CardActivationResponse(
                CardActivationResult.ERROR,
                resourceRepository.getString(R.string.m)
            )
        )
    }

    /**
     * SUCCESS and DELIVERED share R.color.i. Null or any unlisted icon falls back to R.color.f,
     * the same color as IN_PROCESS.
     */
    private fun resolveStatusColor(cardApplication: IconsDebitCardApplication?): Int {
        return when (cardApplication) {
            IconsDebitCardApplication.IN_PROCESS -> R.color.f
            IconsDebitCardApplication.IN_DELIVERY -> R.color.e
            IconsDebitCardApplication.ATTENTION -> R.color.h
            IconsDebitCardApplication.SUCCESS -> R.color.i
            IconsDebitCardApplication.PRODUCTION -> R.color.j
            IconsDebitCardApplication.DELIVERED -> R.color.i
            else -> R.color.f
        }
    }

    /**
     * Every listed icon has its own drawable. Null or unlisted values get R.drawable.v, which
     * differs from the IN_PROCESS drawable.
     */
    private fun resolveStatusIcon(cardApplication: IconsDebitCardApplication?): Int {
        return when (cardApplication) {
            IconsDebitCardApplication.IN_PROCESS -> R.drawable.y
            IconsDebitCardApplication.IN_DELIVERY -> R.drawable.x
            IconsDebitCardApplication.ATTENTION -> R.drawable.u
            IconsDebitCardApplication.SUCCESS -> R.drawable.e
            IconsDebitCardApplication.PRODUCTION -> R.drawable.d
            IconsDebitCardApplication.DELIVERED -> R.drawable.n
            else -> R.drawable.v
        }
    }

    /**
     * True only for CLIENT_AVAILABLE and POST_AVAILABLE; null and every other status give false.
     */
    private fun isBlackout(status: Statuses?): Boolean {
        return status == Statuses.CLIENT_AVAILABLE || status == Statuses.POST_AVAILABLE
    }

    /**
     * True only when the application exists, its status is AVAILABLE and the address has a
     * non-blank character. For example, AVAILABLE with an address of only spaces gives false.
     */
    private fun shouldShowAddress(cardApplication: DebitCardApplication?): Boolean {
        return !(cardApplication == null || cardApplication.status != Statuses.AVAILABLE || cardApplication.deliveryAddress.isNullOrBlank())
    }

    companion object
}
