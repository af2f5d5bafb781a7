/*
 * Drives the second registration screen through three LiveData streams: selector items, the
 * registration step after submit, and a result code for the taxpayer check. checkTaxpayer and
 * refresh run the status fetch through the base class loading helper. submitRegistration blocks
 * the UI while it runs, and on success it posts the step derived from the status cached by the
 * earlier check. Every update uses postValue, so results may arrive on any thread.
 */
package ru.ralveno.selfemployed.entry.registration.second

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.EnumViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class SecondStepViewModel(private val interactor: SecondStepInteractor) : BaseSelfEmployedViewModel() {
    private val mutableItems = MutableLiveData<Items>()
    val items: LiveData<Items> = mutableItems

    private val mutableStatus = MutableLiveData<String?>()
    val status: LiveData<String?> = mutableStatus

    private val mutableResultCode = MutableLiveData<Int>()
    val resultCode: LiveData<Int> = mutableResultCode

    fun checkTaxpayer() {
        // fetchTaxpayerStatus is evaluated before the helper subscribes, so a cache without an INN
        // throws out of checkTaxpayer itself.
        subscribeLoadingSingleSource(interactor.fetchTaxpayerStatus(), ::handleStatus, ::handleFatalError)
    }

    private fun handleStatus(statusCode: String?) {
        _loadingViewState.postValue(LoadingViewState.Done) // to drop loading state
        // "TAXPAYER_UNBOUND" maps to UNBOUND (1) and "TAXPAYER_UNREGISTERED" to REJECTED (0); any
        // other status, including "TAXPAYER_APPLIED" or null, maps to UNKNOWN (-1).
        when (toBoundFlag(statusCode)) {
            true -> mutableResultCode.postValue(UNBOUND)
            false -> mutableResultCode.postValue(REJECTED)
            else -> mutableResultCode.postValue(UNKNOWN)
        }
    }

    private fun handleFatalError(e: Throwable) {
        // A failure also yields UNKNOWN, so only the FatalError loading state tells it apart from
        // an unrecognised status.
        mutableResultCode.postValue(UNKNOWN)
        _loadingViewState.postValue(LoadingViewState.FatalError)
    }

    private fun toBoundFlag(response: String?): Boolean? = when (response) {
        "TAXPAYER_UNBOUND" -> true
        "TAXPAYER_UNREGISTERED" -> false
        else -> null
    }

    fun refresh() {
        checkTaxpayer()
    }

    fun loadItems() {
        addToSubscription(interactor.getSelectorItems().subscribe(mutableItems::postValue, ::reportItemsError))
    }

    private fun reportItemsError(e: Throwable) {
        postError(e, EnumViewModel.SECOND_STEP)
    }

    fun submitRegistration() {
        _loadingViewState.postValue(LoadingViewState.BlockedLoading)
        // The interactor call throws at once if the cache holds no registration data, before
        // anything is subscribed.
        addToSubscription(interactor.submitRegistration().subscribe(this::postStep, this::reportStepError))
    }

    private fun postStep(unit: Unit) {
        _loadingViewState.postValue(LoadingViewState.Done) // to drop loading state
        // Reads the status stored by the last successful check, so this is null if checkTaxpayer
        // never succeeded or the status was unrecognised.
        val status = interactor.statusToStep()
        mutableStatus.postValue(status)
    }

    private fun reportStepError(e: Throwable) {
        postError(e, EnumViewModel.SECOND_STEP)
    }

    /**
     * These are the only values posted to resultCode.
     */
    companion object RegistrationStatus {
        const val UNKNOWN = -1
        const val UNBOUND = 1
        const val REJECTED = 0
    }
}
