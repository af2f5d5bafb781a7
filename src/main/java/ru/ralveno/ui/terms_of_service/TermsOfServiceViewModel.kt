/*
 * Builds the terms item list once from the injected container using TermsOfServiceBuilder and
 * exposes it as read-only LiveData. The loading happens during construction, so observers receive
 * the ready ShowData immediately.
 */
package ru.ralveno.ui.terms_of_service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.terms_of_service.builder.TermsOfServiceBuilder

class TermsOfServiceViewModel(
    private val container: BaseContractContainer<*>,
    private val builder: TermsOfServiceBuilder
) : BaseViewModel() {

    private val mutableViewData =
        MutableLiveData<TermsOfServiceViewState>()
    val viewData: LiveData<TermsOfServiceViewState> get() = mutableViewData

    init {
        loadTerms()
    }

    private fun loadTerms() {
        val list = builder.buildMenu(container)
        // This is set synchronously, so it must run on the main thread.
        mutableViewData.value = ShowData(list)
    }
}
