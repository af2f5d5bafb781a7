/*
 * Loads personal services through the interactor, maps the result into one dashboard item and
 * publishes it as view state, pushing any inaccessibility message separately through LiveData. The
 * view model also owns the listener handed to the adapter delegate, so tile taps come back here.
 * Some taps send a marketing event before navigating, and the loyalty tap first loads the loyalty
 * status, guarded by a flag against overlapping requests.
 */
package ru.ralveno.example.personal_services.ui

import ru.ralveno.data.models.personalservices.LoyaltyList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.repository.IndividualSalaryProjectRepository
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.personal_services.domain.PersonalServicesInteractor
import ru.ralveno.example.personal_services.ui.delegates.PersonalServicesDelegate
import ru.ralveno.example.personal_services.ui.mapper.PersonalServicesToPersonalServicesItemModelMapper
import ru.ralveno.ui.routing.Routing

class PersonalServicesViewModel(
    private val interactor: PersonalServicesInteractor,
    private val marketingEventInteractor: MarketingEventInteractor,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val mapper: PersonalServicesToPersonalServicesItemModelMapper,
    private val routing: Routing,
    private val individualSalaryProjectRepository: IndividualSalaryProjectRepository
) : BaseStateViewModel<PersonalServicesViewState>() {

    /**
     * Carries the inaccessibility message; it is set only when a mapped model has one, so
     * observers see nothing otherwise.
     */
    private val servicesLiveData = MutableLiveData<String>()
    private val listener = object : PersonalServicesListener {
        override fun onOpenAccountClicked() {
            routing.openAccount(true)
        }

        override fun onIzpClicked() {
            openIzpScreen()
        }

        override fun onPensionClicked() {
            // The event is fire-and-forget: onErrorComplete turns a failed send into completion,
            // and navigation runs right away without waiting for it.
            marketingEventInteractor.sendEventOfSubType(EventType.PRODUCT, EventSubType.PENSION).onErrorComplete().subscribe()
            routing.pension()
        }

        override fun onLoyaltyListClicked() {
            marketingEventInteractor.sendEventOfSubType(EventType.PRODUCT, EventSubType.PRIVILEGES_BONUS).onErrorComplete().subscribe()
            loadLoyaltyList()
        }

    }
    /**
     * True while a loyalty status request is pending; the success and error handlers both reset it
     * so later taps work again.
     */
    private var loadingInProgress = false

    fun loadPersonalServices() {
        addToSubscription(
            interactor.loadPersonalServices()
                .map { mapper.map(it) }
                .subscribe(
                    { model ->
                        reduceState { PersonalServicesViewState(listOf(model)) }
                        // The message is pushed after the state, only when non-null.
                        model.getInaccessibilityMessage()?.let { servicesLiveData.value = it }
                    },
                    {
                        // Any load or mapping failure produces an empty item list rather than a
                        // distinct error state.
                        reduceState { PersonalServicesViewState(emptyList()) }
                    }
                )
        )
    }

    fun getServicesLiveData(): LiveData<String> = servicesLiveData

    fun getAdapterDelegate() =
        PersonalServicesDelegate.creator(listener)

    private fun openIzpScreen() {
        // On success the loaded salary project is passed to routing; on any failure a generic
        // error screen is opened.
        subscribeLoadingSingleSource(
            individualSalaryProjectRepository.getIndividualSalaryProject(),
            { routing.openIzp(it) },
            { routing.genericError() }
        )
    }

    private fun loadLoyaltyList() {
        // Taps arriving while a request is in flight are ignored.
        if (!loadingInProgress) {
            loadingInProgress = true
            addToSubscription(
                loyaltyInteractor.loadLoyaltyStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { list ->
                            loyaltyInteractor.setLoyaltyList(list as LoyaltyList)
                            // The list is stored on the loyalty interactor before the loyalty list
                            // screen is opened.
                            routing.openLoyaltyList()
                            loadingInProgress = false
                        },
                        { loadingInProgress = false }
                    )
            )
        }
    }
}
