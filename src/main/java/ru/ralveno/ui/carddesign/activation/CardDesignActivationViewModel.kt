/*
 * Runs card activation for a plain or a debit card application and publishes each outcome as a
 * CardDesignActivationViewState on one LiveData. Each activation path posts Loading, calls
 * cardDesignRepository.loadCardDesigns through resumeSingleOnAuthError, then posts Done followed
 * by either the response or an error state. On failure, an HTTP 422 body is parsed with Gson into
 * a CardActivationResponse and shown like a normal result. Any other failure becomes a locally
 * built ERROR response carrying the unexpected-error string. showCardImage is independent of
 * activation and only chooses which image state to publish.
 */
package ru.ralveno.ui.carddesign.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import org.koin.core.component.inject
import ru.ralveno.R
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.card_order.CardActivationResponse
import ru.ralveno.data.models.card_order.CardActivationResult
import ru.ralveno.data.repositories.CardDesignRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.resumeSingleOnAuthError

class CardDesignActivationViewModel(
    private val cardApplication: CardApplication,
    private val debitCardApplication: DebitCardApplication?,
    private val cardDesignRepository: CardDesignRepository,
    private val resourceRepository: ResourceRepository
) : BaseViewModel() {

    private val routing: Routing by inject()

    /**
     * Written through setValue, so every post method must run on the main thread; loading progress
     * instead goes through _loadingViewState.postValue.
     */
    private val mutableState = MutableLiveData<CardDesignActivationViewState>()

    val state: LiveData<CardDesignActivationViewState> = mutableState

    private fun postDebitCardActivationResponse(
        response: CardActivationResponse,
        debitCardApplication: DebitCardApplication
    ) {
        mutableState.value = OnDebitCardActivationResponse(
            debitCardApplication,
            response
        )
    }

    private fun postCardActivationResponse(
        response: CardActivationResponse,
        cardApplication: CardApplication
    ) {
        mutableState.value = OnCardActivationResponse(
            cardApplication,
            response
        )
    }

    /**
     * Builds the ERROR response locally from the resource string instead of using server data, so
     * the screen always has a message even when the body is unusable.
     */
    private fun postDebitCardActivationError(debitCardApplication: DebitCardApplication) {
        this.mutableState.value = OnDebitCardActivationResponse(
            debitCardApplication = debitCardApplication,
            cardActivationResponse = CardActivationResponse(
                CardActivationResult.ERROR, resourceRepository.getString(R.string.unexpected_error)
            )
        )
    }

    private fun postCardActivationError(cardApplication: CardApplication) {
        this.mutableState.value = OnCardActivationResponse(
            cardApplication = cardApplication,
            cardActivationResponse = CardActivationResponse(
                CardActivationResult.ERROR, resourceRepository.getString(R.string.unexpected_error)
            )
        )
    }

    /**
     * The safe call makes a null RequestError fall into the else branch. Only HTTP errors are
     * inspected further, and the cast expects their cause to be an HttpException.
     */
    private fun handleCardActivationError(
        throwable: Throwable, cardApplication: CardApplication
    ) {
        val error: RequestError? = throwable.extractRequestError()
        if (error?.errorType == RequestError.RequestErrorType.HTTP) {
            // Example: status 422 goes to parsing and shows the server's own result; 404 or 500
            // posts the generic ERROR response instead.
            if ((error.cause as HttpException).statusCode == 422) {
                parseCardActivationError(error, cardApplication)
            } else {
                postCardActivationError(cardApplication)
            }
        } else {
            postCardActivationError(cardApplication)
        }
    }

    /**
     * Same decision as handleCardActivationError, but the resulting state is wrapped in
     * OnDebitCardActivationResponse.
     */
    private fun handleDebitCardActivationError(
        throwable: Throwable, debitCardApplication: DebitCardApplication
    ) {
        val error: RequestError? = throwable.extractRequestError()
        if (error?.errorType == RequestError.RequestErrorType.HTTP) {
            if ((error.cause as HttpException).statusCode == 422) {
                parseDebitCardActivationError(error, debitCardApplication)
            } else {
                postDebitCardActivationError(debitCardApplication)
            }
        } else {
            postDebitCardActivationError(debitCardApplication)
        }
    }

    /**
     * The 422 check repeats the caller's check on the RequestError itself; for any other status
     * nothing is posted.
     */
    private fun parseCardActivationError(
        responseError: RequestError, cardApplication: CardApplication
    ) {
        if (responseError.getStatusCode() == 422) {
            // The error body is read as the same type a successful call returns, so the view
            // handles a 422 like any other activation result.
            val response: CardActivationResponse = Gson().fromJson(
                responseError.getBody(),
                CardActivationResponse::class.java
            )
            postCardActivationResponse(response, cardApplication)
        }
    }

    private fun parseDebitCardActivationError(
        responseError: RequestError, debitCardApplication: DebitCardApplication
    ) {
        if (responseError.getStatusCode() == 422) {
            val response: CardActivationResponse = Gson().fromJson(
                responseError.getBody(),
                CardActivationResponse::class.java
            )
            postDebitCardActivationResponse(response, debitCardApplication)
        }
    }

    /**
     * Priority is cardApplication.cardImage, then the debit icardImageURL, then the debit
     * imageName. If none is set, no state is posted and the previous state remains.
     */
    fun showCardImage() {
        if (cardApplication.cardImage != null) {
            mutableState.value = ShowCardImage(cardApplication.cardImage)
        } else if (debitCardApplication?.icardImageURL != null) {
            // The property is read again after the null check, so the elvis operator supplies a
            // non-null fallback.
            mutableState.value =
                ShowCardImageByUrl(debitCardApplication.icardImageURL ?: "")
        } else if (debitCardApplication?.imageName != null) {
            mutableState.value = ShowCardImageByName(debitCardApplication.imageName ?: "")
        }
    }

    /**
     * Without an applicationId the method returns silently: no Loading is posted and no request is
     * made.
     */
    fun activateCardApplication(quartile: String) {
        val applicationId = cardApplication.applicationId
        if (applicationId != null) {
            // The request is a factory keyed by a test login. request(null) builds the first call,
            // and the same lambda is passed as observableFactory so the call can be rebuilt.
            val request =
                { testLogin: String? ->
                    cardDesignRepository.loadCardDesigns(
                        testLogin,
                        quartile,
                        applicationId,
                        ""
                    )
                }
            // Every exit posts Done afterwards: the success callback, the error callback and the
            // dismissListener.
            _loadingViewState.postValue(LoadingViewState.Loading)
            val disposable = request(null).resumeSingleOnAuthError(
                disposables = subscriptions,
                router = routing,
                observableFactory = request,
                dismissListener = { _loadingViewState.postValue(LoadingViewState.Done) },
                null
            ).subscribe({ response ->
                _loadingViewState.postValue(LoadingViewState.Done)
                // Posted unchanged. Whether activation succeeded is carried by the response's own
                // result rather than by this branch.
                postCardActivationResponse(response, cardApplication)
            }, { throwable ->
                _loadingViewState.postValue(LoadingViewState.Done)
                handleCardActivationError(throwable, cardApplication)
            })
            addToSubscription(disposable)
        }
    }

    fun activateDebitCard(quartile: String) {
        // Unlike activateCardApplication, this path does not check the id for null, and it passes
        // "debitCardApplications" instead of an empty string. Without a debit card application
        // nothing is requested.
        val debitCardApplication = debitCardApplication ?: return
        // Passed as-is, with no null check, unlike activateCardApplication.
        val applicationId = debitCardApplication.applicationId
        val request =
            { testLogin: String? ->
                cardDesignRepository.loadCardDesigns(
                    testLogin,
                    quartile,
                    applicationId,
                    "debitCardApplications"
                )
            }
        _loadingViewState.postValue(LoadingViewState.Loading)
        val disposable = request(null).resumeSingleOnAuthError(
            disposables = subscriptions,
            router = routing,
            observableFactory = request,
            dismissListener = { _loadingViewState.postValue(LoadingViewState.Done) },
            null
        ).subscribe({ response ->
            _loadingViewState.postValue(LoadingViewState.Done)
            // This uses the non-null local that shadows the nullable property, so both callbacks
            // can pass it without further checks.
            postDebitCardActivationResponse(response, debitCardApplication)
        }, { throwable ->
            _loadingViewState.postValue(LoadingViewState.Done)
            handleDebitCardActivationError(throwable, debitCardApplication)
        })
        addToSubscription(disposable)
    }
}
