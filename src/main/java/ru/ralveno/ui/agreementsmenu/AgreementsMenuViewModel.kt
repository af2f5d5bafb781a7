/*
 * Loads all contracts once, when the view model is created, and turns them into menu state. On
 * success it builds menu items from the filtered contracts and the full list, then appends regular
 * transfers and posts the menu. If the full list holds an InaccessibilityMessageContainer, its
 * message is also published. On error it builds items from the filtered contracts alone and adds
 * no regular transfers entry. trackMenuClick maps a menu item to an analytics type string.
 */
package ru.ralveno.ui.agreementsmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.ralveno.data.models.containers.InaccessibilityMessageContainer
import io.reactivex.Single
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.agreementsmenu.adapter.builder.AgreementsMenuBuilder
import ru.ralveno.ui.agreementsmenu.model.AgreementsMenuItem
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.AppMetricUtils

class AgreementsMenuViewModel(
    contractsRepository: ContractsRepository,
) : BaseViewModel() {

    private val viewData = MutableLiveData<AgreementsMenuViewState>()
    private val inaccessibilityMessage = MutableLiveData<String>()

    fun getViewData(): LiveData<AgreementsMenuViewState> = viewData

    fun getInaccessibilityMessage(): LiveData<String> = inaccessibilityMessage

    /**
     * Loading starts in init, so the fragment only needs to observe; no public method triggers a
     * reload.
     */
    init {
        subscribeLoadingSingleSource(
            contractsRepository.getAllContracts() as Single<List<BaseModelContainer<*>>>,
            { contracts ->
                val accessibleContracts: List<BaseModelContainer<*>> = contractsRepository
                    .getFilteredContracts().filterIsInstance<BaseModelContainer<*>>()

                val showingMenuItems: MutableList<AgreementsMenuItem> =
                    AgreementsMenuBuilder.buildMenuItems(accessibleContracts, contracts).toMutableList()

                // Added after the builder runs, so regular transfers is always the last item of
                // the success menu.
                showingMenuItems.add(AgreementsMenuItem.REGULAR_TRANSFERS)
                viewData.postValue(ShowMenu(showingMenuItems.toList()))

                (contracts.firstOrNull { it is InaccessibilityMessageContainer }
                        as? InaccessibilityMessageContainer)
                    ?.let { inaccessibilityMessage.value = it.message }
            },
            { error ->
                val accessibleContracts: List<BaseModelContainer<*>> = contractsRepository
                    .getFilteredContracts().filterIsInstance<BaseModelContainer<*>>()

                val showingMenuItems: List<AgreementsMenuItem> =
                    AgreementsMenuBuilder.buildMenuItems(accessibleContracts, null)

                viewData.postValue(ShowMenu(showingMenuItems.toList()))
            },
        )
    }

    fun trackMenuClick(menuItem: AgreementsMenuItem) {
        // This when is an exhaustive expression over the enum, so a new menu item will not compile
        // until it gets a type here; CREDITS and MFO_CREDITS share loan_doc.
        val productTypeId = when (menuItem) {
            AgreementsMenuItem.DEBIT_CARDS -> "debit_card_doc"
            AgreementsMenuItem.CURRENT -> "master_account_doc"
            AgreementsMenuItem.DEPOSITS_GOALS -> "deposit_goal_doc"
            AgreementsMenuItem.CREDIT_CARDS -> "credit_card_doc"
            AgreementsMenuItem.CREDITS -> "loan_doc"
            AgreementsMenuItem.MFO_CREDITS -> "loan_doc"
            AgreementsMenuItem.LOYALTY_PROGRAMS -> "loyalty_program_doc"
            AgreementsMenuItem.CURRENCY_ACCOUNTS -> "foreign_account_doc"
            AgreementsMenuItem.GENERAL_DOCUMENTS -> "common_doc"
            AgreementsMenuItem.REGULAR_TRANSFERS -> "regular_transfers_doc"
        }

        AppMetricUtils.logStringEvent(
            "click_my_agreements_with_bank",
            "type",
            productTypeId
        )
    }
}
