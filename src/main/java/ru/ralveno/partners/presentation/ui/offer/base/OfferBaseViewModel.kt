/*
 * Base view model for offer screens, owning the route event stream that OfferBaseMvvmFragment
 * observes.
 */
package ru.ralveno.partners.presentation.ui.offer.base

import androidx.lifecycle.LiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.partners.presentation.ui.models.offer.OffersRouteState
import ru.ralveno.ui.base.mvvm.BaseViewModel

/**
 * Общий вью-модель для группы фрагментов.
 */

abstract class OfferBaseViewModel : BaseViewModel() {
    /**
     * Одноразовые события навигации между экранами предложений.
     */

    private val routeEvent = SingleLiveEvent<OffersRouteState>()

    /**
     * Subclasses post routes through this mutable handle, while outside code gets only the
     * read-only LiveData from getRouteState.
     */
    protected fun getRouteEvents(): SingleLiveEvent<OffersRouteState> {
        return routeEvent
    }
    fun getRouteState(): LiveData<OffersRouteState> {
        return routeEvent
    }
}
