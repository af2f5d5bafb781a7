/*
 * Fetches the arrests for one account's contract as soon as the view model is created and
 * publishes the outcome on one of three LiveData streams: a list presentation, a single arrest's
 * details, or an error. The response is mapped with a money formatter, and the branch is chosen by
 * how many arrests came back and by the constructor's arrestNum. openLink and openArrest only hand
 * navigation over to Routing.
 */
package ru.ralveno.ui.products.arrests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.mappers.MoneyFormatter
import ru.ralveno.data.mappers.toPresentation
import ru.ralveno.data.model.ArrestDetailsView
import ru.ralveno.data.model.ArrestsError
import ru.ralveno.data.model.ArrestsPresentation
import ru.ralveno.data.model.ArrestsResponse
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.repository.ArrestRepository
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils

class ArrestViewModel(
    private val arrestRepository: ArrestRepository,
    private val routing: Routing,
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder,
    private val account: AccountKey,
    private val arrestNum: String
) : BaseViewModel() {

    private val presentationData = MutableLiveData<ArrestsPresentation>()
    val presentations: LiveData<ArrestsPresentation> = presentationData
    private val detailData = MutableLiveData<ArrestDetailsView>()
    val detail: LiveData<ArrestDetailsView> = detailData
    private val errorData = MutableLiveData<ArrestsError>()
    /**
     * Each error is the same ArrestsError object, so observers learn only that loading failed.
     */
    val error: MutableLiveData<ArrestsError> = errorData

    init {
        loadArrests()
    }

    private fun showError() {
        // postValue is used here, so this can be called from any thread.
        errorData.postValue(ArrestsError)
    }

    fun loadArrests() {
        arrestRepository.getArrest(account.contractId).subscribeLoadingSingleSource(
            { response: ArrestsResponse ->
                val presentation = response.toPresentation(MoneyFormatter(moneyBuilder))
                when {
                    // An empty list is reported as an error, not shown as an empty screen.
                    presentation.arrests.isEmpty() -> showError()
                    // With exactly one arrest the details open directly, whatever arrestNum holds.
                    presentation.arrests.size == 1 -> {
                        (presentation.arrests[0] as ArrestDetailsView).run {
                            // The single arrest falls back to the list-level tips when it has none
                            // of its own.
                            if (tips.isEmpty()) this.tips = presentation.tips
                        }
                        detailData.value = presentation.arrests[0] as ArrestDetailsView
                    }
                    // This is reached only with two or more arrests; a given number picks one of
                    // them.
                    arrestNum.isNotEmpty() -> {
                        // The match is on arrestNumber. If no arrest matches, the error is shown
                        // instead of the list.
                        presentation.arrests.filterIsInstance<ArrestDetailsView>().find { arrest -> arrest.arrestNumber == arrestNum }?.let {
                            detailData.value = it
                        } ?: showError()
                    }
                    else -> presentationData.value = presentation
                }
            }
        ) { showError() }
    }

    fun openLink(link: String) {
        routing.webView(link, R.string.arrests_link_title, true, "", false)
    }

    fun openArrest(arrestNum: String) {
        // The same account goes with the chosen number, so a view model built from these arguments
        // takes the arrestNum branch.
        routing.arrests(account, arrestNum)
    }
}
