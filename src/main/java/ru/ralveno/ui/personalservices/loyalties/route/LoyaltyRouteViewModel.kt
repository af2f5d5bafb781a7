/*
 * Decides where a loyalty entry point should lead. On construction it asks LoyaltyInteractor to
 * confirm the loyalty code for the agreement, then maps the resulting LoyaltyState to a
 * LoyaltyRouteState or a LoyaltyRouteError. That result is published as a one-shot event for
 * LoyaltyRouteFragment. A single Disposable field tracks the running request and is disposed
 * before each reload, on close and in onCleared, so only the latest request is followed.
 */
package ru.ralveno.ui.personalservices.loyalties.route

import androidx.lifecycle.LiveData
import io.reactivex.disposables.Disposable
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.EventParamsKeys
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.loyalty.EmptyState
import ru.ralveno.data.models.loyalty.ErrorState
import ru.ralveno.data.models.loyalty.LoyaltyState
import ru.ralveno.data.models.loyalty.MainState
import ru.ralveno.data.models.loyalty.MultiCanSpendState
import ru.ralveno.data.models.loyalty.OpenBrowser
import ru.ralveno.data.models.loyalty.PartnersState
import ru.ralveno.data.models.loyalty.PromoState
import ru.ralveno.data.models.loyalty.ShopperState
import ru.ralveno.data.models.loyalty.WebState
import ru.ralveno.data.models.screens.ScreenName
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.personalservices.loyalties.route.models.LoyaltyRouteError
import ru.ralveno.ui.personalservices.loyalties.route.models.LoyaltyRouteState

class LoyaltyRouteViewModel(
    private val logger: IAppLogger,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val loyaltyCode: String,
    private val fromScreenName: ScreenName,
    private val agreeId: String?
) : BaseViewModel() {

    /**
     * Holds the current confirmLoyalty request. It is replaced on each load and disposed on close
     * and when the view model is cleared.
     */
    private var subscription: Disposable? = null

    private val routeStateEvent = SingleLiveEvent<LoyaltyRouteState>()
    /**
     * The mutable events stay private, and the fragment sees only read-only LiveData views of
     * them.
     */
    val routeState = routeStateEvent as LiveData<LoyaltyRouteState>

    private val errorEvent = SingleLiveEvent<LoyaltyRouteError>()
    private val errors = errorEvent as LiveData<LoyaltyRouteError>

    /**
     * Loading starts as soon as the view model is created, so the fragment needs no explicit start
     * call.
     */
    init {
        loadLoyalty(loyaltyCode, agreeId)
    }

    /**
     * Disposes the previous request first, so a retry while an older request is still running does
     * not let that older one emit a route as well.
     */
    private fun loadLoyalty(loyaltyCode: String, agreeId: String?) {
        subscription?.dispose()

        subscription = loyaltyInteractor
            .confirmLoyalty(loyaltyCode, agreeId)
            .subscribeLoadingSingleSource(
                { loyaltyState -> handleLoyaltyState(agreeId, loyaltyState) },
                { exception -> handleLoadError(exception) }
            )
    }

    /**
     * Maps each LoyaltyState kind to at most one event. ErrorState becomes an error without text,
     * EmptyState emits nothing and leaves the fragment shown, and every other kind becomes a
     * route.
     */
    private fun handleLoyaltyState(agreeId: String?, loyaltyState: LoyaltyState) {
        when (loyaltyState) {
            is PromoState -> {
                // agreeId is the value passed to loadLoyalty rather than one taken from the state,
                // so the promo, home and multibonus routes carry the agreement the fragment was
                // opened with.
                routeStateEvent.value = LoyaltyRouteState.ToLoyaltyPromo(loyaltyState.enterLoyalty, agreeId)
            }

            is MainState -> {
                routeStateEvent.value = LoyaltyRouteState.ToLoyaltyHome(loyaltyState.enterLoyalty, agreeId)
            }

            is MultiCanSpendState -> {
                routeStateEvent.value = LoyaltyRouteState.ToMultibonusApplication(
                    label = loyaltyState.label,
                    description = loyaltyState.description,
                    btn = loyaltyState.btn,
                    amount = loyaltyState.amount,
                    loyalty = loyaltyState.loyalty,
                    agreeId = agreeId
                )
            }

            is WebState -> {
                routeStateEvent.value = LoyaltyRouteState.ToUrl(
                    url = loyaltyState.link,
                    title = loyaltyState.title
                )
            }

            is ShopperState -> {
                routeStateEvent.value = LoyaltyRouteState.ToShopper
            }

            is PartnersState -> {
                routeStateEvent.value = LoyaltyRouteState.ToPartners
                // Only the partners route is logged, and the event records the screen the user
                // came from as its source.
                logger.log(
                    NewLoggerModel(
                        type = EventType.CLICK.key,
                        subType = EventSubType.OPEN_PAGE.key,
                        category = EventCategory.PARTNERS.key,
                        eventParams = mapOf(
                            EventParamsKeys.SOURCE_SCREEN.key to fromScreenName.screenName
                        )
                    )
                )
            }

            is ErrorState -> {
                errorEvent.value = LoyaltyRouteError.Error
            }

            is OpenBrowser -> {
                routeStateEvent.value = LoyaltyRouteState.ToBrowser(loyaltyState.url)
            }

            EmptyState -> {
                // Nothing to route
            }
        }
    }

    /**
     * Load failures carry text for the error dialog. If the exception has no localized message,
     * toString supplies at least its class name instead.
     */
    private fun handleLoadError(exception: Throwable) {
        errorEvent.value = LoyaltyRouteError.ErrorMessage(
            message = exception.localizedMessage ?: exception.toString()
        )
    }

    /**
     * Disposing first stops a pending result from emitting a route after ToBack has already been
     * sent.
     */
    fun close() {
        subscription?.dispose()
        routeStateEvent.value = LoyaltyRouteState.ToBack
    }

    /**
     * Exposes the private errors view, which the fragment observes through this getter.
     */
    fun getErrorState() = errors

    /**
     * Reruns the load with the constructor values, for example after a failure shown in the error
     * dialog.
     */
    fun retry() {
        loadLoyalty(loyaltyCode, agreeId)
    }

    override fun onCleared() {
        super.onCleared()
        subscription?.dispose()
    }
}
