/*
 * Builds the product list for one agreements menu section and publishes it as a ShowMenu state
 * through LiveData. loadMenu picks the source. Regular transfers come from contract requests,
 * split into active and closed. Every other section pairs the repository's filtered contracts with
 * the archive list. Both lists then pass through filterContainers, which keeps only the containers
 * that fit the section, and postMenu posts the resulting pair. viewData is the read-only view of
 * the single mutable holder.
 */
package ru.ralveno.ui.agreementsdetailedmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.PersonalServiceContainer
import ru.ralveno.data.models.containers.RegularTransferStateContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.WalletContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.agreementsmenu.model.AgreementsMenuItem
import ru.ralveno.ui.base.mvvm.BaseViewModel

class AgreementsDetailedMenuViewModel(
    private val repository: ContractsRepository
) : BaseViewModel() {

    /**
     * Written with postValue, so it can be updated from a background thread, and observers only
     * receive the latest state.
     */
    private val viewDataMutable = MutableLiveData<AgreementsDetailedMenuViewState>()

    val viewData: LiveData<AgreementsDetailedMenuViewState>
        get() = viewDataMutable

    private fun postMenu(
        menuItem: AgreementsMenuItem,
        containers: List<BaseModelContainer<*>>?,
        archivedContainers: List<BaseModelContainer<*>>?
    ) {

        // The current and archived lists go through the same section filter, and a null input
        // stays null.
        val filteredContainers = filterContainers(menuItem, containers)
        val archivedFilteredContainers = filterContainers(menuItem, archivedContainers)

        viewDataMutable.postValue(
            ShowMenu(
                filteredContainers,
                archivedFilteredContainers
            )
        )
    }

    private fun filterContainers(
        item: AgreementsMenuItem,
        list: List<BaseModelContainer<*>>?
    ): List<BaseModelContainer<*>>? {

        // Null means no list was obtained, and it is passed on unchanged so that section shows no
        // products.
        if (list == null) {
            return null
        }

        val containers = mutableListOf<BaseModelContainer<*>>()
        when (item) {
            AgreementsMenuItem.REGULAR_TRANSFERS -> list.filterTo(containers) {
                it.modelType == ContainerType.REGULAR_TRANSFER
            }
            AgreementsMenuItem.CURRENT -> list.filterTo(containers) {
                it.modelType == ContainerType.MASTER_ACCOUNT
            }
            AgreementsMenuItem.CURRENCY_ACCOUNTS -> list.filterTo(containers) {
                it.modelType == ContainerType.CURRENCY_ACCOUNT
            }
            AgreementsMenuItem.CREDITS -> list.filterTo(containers) {
                it.modelType == ContainerType.LOAN
            }
            AgreementsMenuItem.MFO_CREDITS -> list.filterTo(containers) {
                it.modelType == ContainerType.MFO_LOAN
            }
            // Each container is tested against all three checks, but they need different model
            // types, so a container is added at most once. Master-account and currency-account
            // cards are added without any debit flag check.
            AgreementsMenuItem.DEBIT_CARDS -> {
                for (container in list) {
                    if (container.modelType == ContainerType.CARD && (container as ContractCardContainer).isDebitCard) {
                        containers.add(container)
                    }

                    if (container.modelType == ContainerType.WALLET && (container as WalletContainer).isDebitCard) {
                        containers.add(container)
                    }

                    if (container.modelType == ContainerType.MASTER_ACCOUNT_CARD
                        || container.modelType == ContainerType.CURRENCY_ACCOUNT_CARD
                    ) {
                        containers.add(container)
                    }
                }
            }
            // Only CARD and WALLET containers with isDebitCard false are kept, so account cards
            // never appear among credit cards.
            AgreementsMenuItem.CREDIT_CARDS -> {
                for (container in list) {
                    if (container.modelType == ContainerType.CARD && !(container as ContractCardContainer).isDebitCard) {
                        containers.add(container)
                    }

                    if (container.modelType == ContainerType.WALLET && !(container as WalletContainer).isDebitCard) {
                        containers.add(container)
                    }
                }
            }
            AgreementsMenuItem.DEPOSITS_GOALS -> list.filterTo(containers) {
                it.modelType == ContainerType.DEPOSIT || it.modelType == ContainerType.GOAL
            }
            AgreementsMenuItem.LOYALTY_PROGRAMS -> {
                // Only the multibonus program is shown, and only when it is connected or pending
                val statuses = listOf(
                    "CONNECTED",
                    "PENDING",
                    "PENDING_CAN_SPEND"
                )
                // The loyaltyCode is lowercased before comparing, so any letter case of multibonus
                // matches. Only the first matching container is used.
                val model = list.filterIsInstance<PersonalServiceContainer>()
                    .firstOrNull { it.personalService.properties["loyaltyCode"]?.lowercase() == "multibonus" }
                val status = model?.personalService?.properties?.get("status")
                // When nothing matched, status is null, which is not in the list, so nothing is
                // added.
                if (status in statuses) {
                    containers.add(model as BaseModelContainer<*>)
                }
            }
            else -> {
            }
        }

        // An empty result becomes null, which the adapter treats like missing data. For example, a
        // CREDITS section whose list holds only deposits returns null.
        return if (containers.isEmpty()) null else containers
    }

    fun loadMenu(menuItem: AgreementsMenuItem) {
        // Regular transfers ignore the archive. Containers in state ACTIVE become the current list
        // and those in state CLOSED become the archived list; any other state is dropped. Every
        // element is cast to RegularTransferStateContainer.
        if (menuItem == AgreementsMenuItem.REGULAR_TRANSFERS) {
            // On error both lists are empty, and filterContainers turns each into null, so only
            // the two headers appear.
            subscribeLoadingSingleSource(repository.getContractRequests() as Single<List<BaseModelContainer<*>>>,
                onSuccess = {
                    val activeContainers =
                        it!!.filter { e -> (e as RegularTransferStateContainer).model.state == "ACTIVE" }
                    val closedContainers =
                        it.filter { e -> (e as RegularTransferStateContainer).model.state == "CLOSED" }
                    postMenu(
                        menuItem,
                        activeContainers,
                        closedContainers
                    )
                },
                onError = {
                    postMenu(menuItem, emptyList(), emptyList())
                }
            )
        } else {
            // The current list is read directly from getFilteredContracts in both callbacks. Only
            // the archive depends on this request, and on error it is null.
            subscribeLoadingSingleSource(repository.getArchiveContainersList() as Single<List<BaseModelContainer<*>>>,
                onSuccess = {
                    postMenu(
                        menuItem,
                        repository.getFilteredContracts().filterIsInstance<BaseModelContainer<*>>(),
                        it
                    )
                },
                onError = {
                    postMenu(
                        menuItem,
                        repository.getFilteredContracts().filterIsInstance<BaseModelContainer<*>>(),
                        null
                    )
                }
            )
        }
    }

}
