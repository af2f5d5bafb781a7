/*
 * Holds the draft-loan screen state. loadDrafts pulls the credit order through the interactor,
 * turns it into list items with the mapper and publishes them as LiveData. Clicks from the
 * delegate built by createDelegate open a page whose address is built from the config id.
 */
package ru.ralveno.example.draft_loan.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.example.draft_loan.domain.DraftLoanInteractor
import ru.ralveno.example.draft_loan.ui.delegates.DraftLoanItemDelegate
import ru.ralveno.example.draft_loan.ui.mappers.DraftLoanContainerToLoanItemMapper
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class DraftLoanViewModel(
    private val interactor: DraftLoanInteractor,
    private val mapper: DraftLoanContainerToLoanItemMapper,
    private val configRepository: ConfigRepository,
    private val routing: Routing,
) : BaseViewModel() {

    private val state = MutableLiveData<DraftLoanViewState>()

    fun createDelegate() = DraftLoanItemDelegate.creator { openUrl(it) }

    fun getState(): LiveData<DraftLoanViewState> = state

    fun loadDrafts() {
        // Yields one draft when there is a credit order and none otherwise; the mapper gets it
        // paired with true.
        val drafts = listOfNotNull(interactor.getCreditOrder())
            .map { mapper.map(it to true) }
            .toMutableList()

        // Setting value on MutableLiveData must happen on the main thread, so loadDrafts has to be
        // called there.
        state.value = DraftLoanViewState(drafts)
    }

    private fun openUrl(url: String) {
        // The item's url is appended directly after the config id, with no separator added.
        routing.openPage(configRepository.getConfigId() + url)
    }
}
