/*
 * Holds the landing screen's logic: it looks up a landing URL in the feature config, listens to
 * browser navigation and activates the spare wallet. Each outcome is posted to mutableViewData,
 * which the fragment reads through viewData. Activation starts either from a navigation event or
 * from the fragment after an OK activity result. The fromAccount constructor flag then decides
 * whether it ends in Finish or ShowDashboard.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.schedulers.Schedulers

import ru.ralveno.data.interactors.BrowserWebViewInteractor
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class SpareWalletLandingViewModel(
    private val fromAccount: Boolean,
    private val configRepository: ConfigRepository,
    private val contractsRepository: ContractsRepository,
    private val browserWebViewInteractor: BrowserWebViewInteractor
) : BaseViewModel() {

    private val mutableViewData = MutableLiveData<SpareWalletLandingState>()

    /**
     * Any emitted value starts activation; the value itself is unused.
     */
    private fun onSuccess(b: Boolean) {
        activateSpareWallet()
    }

    // Errors are ignored.
    private fun ignoreError(e: Throwable) {
    }

    fun openLandingUrl() {
        // Any missing link in this chain yields null, and then nothing is posted.
        val url = configRepository.getFeatureConfig()?.cardReserve?.params?.landingUrl
        if (url != null) {
            mutableViewData.postValue(OpenUrl(url))
        }
    }

    fun observeAccess() {
        addToSubscription(
            browserWebViewInteractor.observeNavigation().subscribeOn(Schedulers.io()).subscribe(
                { onSuccess(it as Boolean) },
                { ignoreError(it) }
            )
        )
    }

    fun activateSpareWallet() {
        // Only the first AccountContainer is unsubscribed; if there is none, this step is skipped.
        contractsRepository
            .getFilteredContracts()
            .filterIsInstance<AccountContainer>()
            .firstOrNull()
            ?.let { contact -> contractsRepository.unsubscribeContract(contact.contractId) }

        addToSubscription(contractsRepository.getActiveContracts(true).ignoreElement().onErrorComplete().subscribe())
        contractsRepository.refreshContracts(true)
        mutableViewData.postValue(
            when (fromAccount) {
                true -> Finish
                else -> ShowDashboard
            }
        )
    }

    val viewData: LiveData<SpareWalletLandingState>
        get() {
            return mutableViewData
        }
}
