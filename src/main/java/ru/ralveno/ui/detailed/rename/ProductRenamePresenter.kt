/*
 * Renames a product through one of two backends, chosen by whether a third-party card container
 * was supplied. The primary constructor serves that card path. The secondary one leaves the
 * container null and stores the contract, card and account key for the contract path. Both paths
 * show progress, tell the view the new name and refresh the contract list on success. Each
 * subscription is kept through addDisposable.
 */
package ru.ralveno.ui.detailed.rename

import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.detailed.rename.api.CustomizeProductRepository

class ProductRenamePresenter(private val anotherBankCard: ThirdPartyCardContainer?, private val currentName: String) : RxPresenter<ProductRenameView>(), KoinComponent {

    //region Dependencies

    private val lazyContractsRepository = inject<ContractsRepository>()
    /**
     * Both repositories are resolved from Koin only on first access through the getters below.
     */
    private val lazyCustomizeRepository = inject<CustomizeProductRepository>()

    private val contractsRepository get() = lazyContractsRepository.value
    private val customizeRepository get() = lazyCustomizeRepository.value

    //endregion
    private var contract: ContractDbo2Model? = null
    private var card: CardDbo2Model? = null
    private var accountKey: AccountKey? = null

    constructor(
            accountKey: AccountKey?,
            contractDbo2Model: ContractDbo2Model?,
            cardDbo2Model: CardDbo2Model?,
            currentName: String
    ) : this(null, currentName) {
        this.contract = contractDbo2Model
        this.card = cardDbo2Model
        this.accountKey = accountKey
    }

    private fun renameContract(newName: String) {
        // Without a contract nothing happens: no progress, no error and no callback.
        if (contract == null) return
        contractsRepository.renameCard(contract!!.id, card?.cardId, newName)
                .doOnSubscribe { view?.showProgress() }
                .doFinally { view?.hideProgress() }
                .subscribe({
                    // The view is told first, so the screen closes while the contract cache is
                    // unsubscribed and refreshed.
                    view?.onRenamed(newName)
                    contractsRepository.unsubscribeContract(contract!!.id)
                    contractsRepository.refreshContracts(true)
                    // The comparison ignores case, so a "spare_wallet" key also has its container
                    // removed after the rename.
                    if (accountKey != null && accountKey!!.type.equals("SPARE_WALLET", ignoreCase = true)) {
                        contractsRepository.removeContainer(accountKey!!)
                    }
                }, {
                    view?.showRenameError()
                })
                .run { addDisposable(this) }
    }

    private fun renameCard(newName: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("displayName", newName)
        // A container without a card id makes the submit do nothing.
        anotherBankCard?.cardId?.let { cardId ->
            customizeRepository.updateDisplayName(cardId, jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.showProgress() }
                    .subscribe({
                        view?.hideProgress()
                        view?.onRenamed(newName)
                        contractsRepository.refreshContracts(true)
                    }, {
                        view?.hideProgress()
                        view?.showRenameError()
                    })
                    .run { addDisposable(this) }
        }
    }

    fun onNameChanged(newName: String) {
        // With currentName "Salary", "salary" or "" keeps confirm disabled, while "Salary 2"
        // enables it.
        view?.setConfirmEnabled(newName.isNotEmpty() && !newName.equals(currentName, ignoreCase = true))
    }

    fun submitRename(newName: String) {
        // This is non-null only when the primary constructor was given a container; the secondary
        // constructor always passes null.
        if(anotherBankCard != null) {
            renameCard(newName)
            return
        }
        renameContract(newName)
    }

    fun applyNameLimit() {
        // Only "CARD_RESERVE_1" contracts get the 40-character cap. The card path has no contract,
        // so no limit is set.
        if (contract?.productType == "CARD_RESERVE_1") view?.setMaxNameLength(40)
    }
}
