/*
 * Builds the services screen state from the loyalty interactor and exposes it as read-only
 * LiveData to the fragment.
 */
package ru.ralveno.ui.personalservices.allservices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.ui.base.mvvm.BaseViewModel

class AllPersonalServicesViewModel(
    private val loyaltyInteractor: LoyaltyInteractor
) : BaseViewModel() {

    /**
     * Only this class writes the state; viewData exposes it without setters.
     */
    private val mutableViewData = MutableLiveData<AllPersonalServicesState>()

    val viewData: LiveData<AllPersonalServicesState> get() = mutableViewData

    fun loadServices() {
        // The list is read synchronously, and postValue then delivers the state on the main
        // thread, so loading may be called from any thread.
        val response = loyaltyInteractor.loyaltyList
        mutableViewData.postValue(
            ShowServices(
                connectedDescription = response.connectedDescription.orEmpty(),
                header = response.headerText,
                allLoyaltiesHeader = response.allLoyaltiesHeader,
                activeLoyaltiesHeader = response.activeLoyaltiesHeader,
                allLoyalties = response.allLoyalties,
                activeLoyalties = response.activeLoyalties
            )
        )
    }
}
