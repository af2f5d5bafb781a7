/*
 * Presenter that, given a card id, runs the repository request behind card blocking and shows
 * progress while it runs. On success it updates the contract data and tells the view to finish.
 * The request is passed as a lambda to resumeCompletableOnAuthError, together with routing and a
 * loading-done callback, so authentication errors are handled there. The repository and routing
 * are injected through Koin.
 */
package ru.ralveno.ui.contract.card.block.permanentBlock

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeCompletableOnAuthError

class PermanentBlockPresenter : RxPresenter<PermanentBlockView>(), IPermanentBlockPresenter, KoinComponent {

    val contractsRepository by inject<ContractsRepository>()
    val routing by inject<Routing>()

    /**
     * The parameter order is the reverse of sendCardOtp: card id comes first here, contract id
     * first there.
     */
    private fun requestBlock(cardId: String, contractId: String?): Completable =
        contractsRepository.sendCardOtp(contractId, cardId)

    override fun blockCard(contractId: String?, cardId: String?) {
        // A null card id never reaches the repository and only yields an error; a null contract id
        // is accepted.
        if (cardId == null) {
            view?.showError()
            return
        }

        // The request is kept as a lambda so that the same function can be handed to the
        // auth-error handler along with the first call.
        val request: (String?) -> Completable = { requestBlock(cardId, it) }
        val completable = request(null)
            .resumeCompletableOnAuthError(
                subscriptions,
                routing,
                request,
                { onLoadingDone() },
                null
            )
        // Progress is shown before subscribing, and the success, error and loading-done paths each
        // hide it.
        view?.showProgress()
        // The request runs on the IO scheduler, and its subscription is kept in the presenter's
        // disposables.
        addDisposable(
            completable
                .subscribeOn(Schedulers.io())
                .subscribe({ onBlockSuccess(contractId) }, ::onBlockError)
        )
    }

    private fun onLoadingDone() {
        view?.hideProgress()
    }

    /**
     * The contract is invalidated only when a contract id exists, but contracts are refreshed with
     * true in every case before the view finishes.
     */
    private fun onBlockSuccess(contractId: String?) {
        view?.hideProgress()
        contractId?.let { contractsRepository.invalidateContract(it) }
        contractsRepository.refreshContracts(true)
        view?.finish()

    }

    /**
     * The throwable is not inspected, so every failure produces the same generic error.
     */
    private fun onBlockError(throwable: Throwable) {
        view?.hideProgress()
        view?.showError()
    }
}
