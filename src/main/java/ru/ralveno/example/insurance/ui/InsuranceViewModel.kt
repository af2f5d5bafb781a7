/*
 * View model of the insurance screen, created by Koin with an interactor, config repository, item
 * mapper and routing. It keeps two private MutableLiveData: screen state and one-off events.
 */
package ru.ralveno.example.insurance.ui

import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.example.insurance.domain.InsuranceInteractor
import ru.ralveno.example.insurance.ui.mappers.InsuranceCardContainerToInsuranceItemMapper
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class InsuranceViewModel(
    private val insuranceInteractor: InsuranceInteractor,
    private val configRepository: ConfigRepository,
    private val mapper: InsuranceCardContainerToInsuranceItemMapper,
    private val routing: Routing
) : BaseViewModel() {

    private val dataLiveData = MutableLiveData<InsuranceViewState>()
    /**
     * Typed as Any, so an event can be any object and observers have to check its type.
     */
    private val eventLiveData = MutableLiveData<Any>()
}
