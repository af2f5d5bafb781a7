/*
 * Collects the user's product containers from ContractsRepository into ordered maps keyed by
 * section strings. Each add method reads one ContainerType from the repository, skips archived or
 * hidden entries and writes the rest into the map it is given. The account methods also walk each
 * account's child cards. The two public build methods create a LinkedHashMap and call the add
 * methods, so the map's iteration order follows the call order.
 */
package ru.ralveno.ui.dashboard.allproducts

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.AccountCardContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.CurrencyAccountCardContainer
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.utils.CollectionsUtils

@Deprecated("")
class ProductListBuilder : KoinComponent {

    /**
     * Koin resolves the repository only on the first getRepository call, not when the builder is
     * constructed.
     */
    private val repositoryLazy = inject<ContractsRepository>()

    // --- Third Party Cards -------------------------------------------------------------------------

    private fun addThirdPartyCards(items: MutableMap<String, BaseContractContainer<*>>, isAll: Boolean) {
        // Nothing is added unless isAll is true; the only caller, buildThirdPartyCards, always
        // passes true.
        val cards = getRepository().getContainersByType(ContainerType.THIRD_PARTY_CARD)

        cards.forEach { card ->
            if (!card.isArchived && !card.isHidden && isAll) {
                // The cast assumes every THIRD_PARTY_CARD container is a ThirdPartyCardContainer
                // and throws ClassCastException otherwise; the key uses the card number rather
                // than the contract id.
                CollectionsUtils.addToMap(items, "ANOTHER_BANK_CARD_SECTION_${(card as ThirdPartyCardContainer).cardNumber}", card)
            }
        }
    }

    // --- Card Sections -------------------------------------------------------------------------

    private fun addCardSections(items: MutableMap<String, BaseContractContainer<*>>) {
        val cards = getRepository().getContainersByType(ContainerType.CARD)

        cards.forEach { card ->

            card as ContractCardContainer
            // Cards flagged as parents of a child card are left out, along with archived and
            // hidden ones.
            if (!card.isParentCardForChildCard && !card.isArchived && !card.isHidden) {
                CollectionsUtils.addToMap(items, "CARD_SECTION_${card.contractId}", card)
            }
        }
    }

    // --- Currency Sections -------------------------------------------------------------------------

    private fun addCurrencyAccountSections(items: MutableMap<String, BaseContractContainer<*>>) {
        val accounts = getRepository().getContainersByType(ContainerType.CURRENCY_ACCOUNT)

        accounts.forEach { account ->

            if (!account.isArchived && !account.isHidden) {
                CollectionsUtils.addToMap(items, "CURRENCY_ACCOUNT_SECTION_${account.contractId}", account)
            }

            // Children are fetched for every account, even archived or hidden ones, so the
            // repository is queried once per account whatever its flags.
            val children = getRepository().getContractContainers(account.contractId, ContainerType.CURRENCY_ACCOUNT_CARD)

            children.forEach { child ->
                child as CurrencyAccountCardContainer

                // A child needs only the parent's isHidden flag to be false, so an archived but
                // visible parent still lets its active children through.
                if (!child.isArchived && !child.isHidden && !account.isHidden) {
                    // Children share the CURRENCY_ACCOUNT_SECTION_ prefix with their parent, are
                    // keyed by their own contractId and are passed to addToMap right after that
                    // parent.
                    CollectionsUtils.addToMap(items, "CURRENCY_ACCOUNT_SECTION_${child.contractId}", child)
                }
            }
        }
    }

    // --- Deposit Section -----------------------------------------------------------------------

    private fun addDepositSections(items: MutableMap<String, BaseContractContainer<*>>) {
        val containers = getRepository().getContainersByType(ContainerType.DEPOSIT)

        containers.forEach { container ->
            if (!container.isArchived && !container.isHidden) {
                // Every deposit uses the same DEPOSIT_SECTION key, so how several deposits end up
                // in the map depends on how CollectionsUtils.addToMap treats a key already
                // present.
                CollectionsUtils.addToMap(items, "DEPOSIT_SECTION", container)
            }
        }
    }

    // --- Goal Section --------------------------------------------------------------------------

    private fun addGoalSections(items: MutableMap<String, BaseContractContainer<*>>) {
        val containers = getRepository().getContainersByType(ContainerType.GOAL)

        containers.forEach { container ->
            if (!container.isArchived && !container.isHidden) {
                // As with deposits, all goals share the single GOAL_SECTION key.
                CollectionsUtils.addToMap(items, "GOAL_SECTION", container)
            }
        }
    }

    // --- Loan Section --------------------------------------------------------------------------

    private fun addLoanSections(items: MutableMap<String, BaseContractContainer<*>>) {
        val containers = getRepository().getContainersByType(ContainerType.LOAN)

        containers.forEach { container ->
            if (!container.isArchived && !container.isHidden) {
                // All loans share the single LOAN_SECTION key, so repeated keys are left to
                // addToMap.
                CollectionsUtils.addToMap(items, "LOAN_SECTION", container)
            }
        }
    }

    // --- Master Account Sections ---------------------------------------------------------------

    private fun addMasterAccountSections(items: MutableMap<String, BaseContractContainer<*>>) {
        val accounts = getRepository().getContainersByType(ContainerType.MASTER_ACCOUNT)

        accounts.forEach { account ->

            if (!account.isArchived && !account.isHidden) {
                CollectionsUtils.addToMap(items, "MASTER_ACCOUNT_SECTION_${account.contractId}", account)
            }

            // As with currency accounts, child cards are looked up for each master account
            // regardless of its own flags.
            getRepository().getContractContainers(account.contractId, ContainerType.MASTER_ACCOUNT_CARD).forEach { child ->
                child as AccountCardContainer

                // Only the parent's hidden flag matters here; an archived parent does not stop its
                // visible children.
                if (!child.isArchived && !child.isHidden && !account.isHidden) {
                    CollectionsUtils.addToMap(items, "MASTER_ACCOUNT_SECTION_${child.contractId}", child)
                }
            }
        }
    }

    // --- Wallet Sections ---------------------------------------------------------------------

    private fun addWalletSections(items: MutableMap<String, BaseContractContainer<*>>) {
        val accounts = getRepository().getContainersByType(ContainerType.WALLET)

        accounts.forEach { product ->
            if (!product.isArchived && !product.isHidden) {
                // All wallets share the single WALLET_SECTION key, so repeated keys are left to
                // addToMap.
                CollectionsUtils.addToMap(items, "WALLET_SECTION", product)
            }
        }
    }

    // --- Helper Builder API --------------------------------------------------------------------

    private fun getRepository() = repositoryLazy.value

    /**
     * Build all third party cards
     */
    fun buildThirdPartyCards(): Map<String, BaseContractContainer<*>> {
        // LinkedHashMap keeps keys in insertion order, which is the order callers iterate.
        val items = LinkedHashMap<String, BaseContractContainer<*>>()
        addThirdPartyCards(items, true)
        return items
    }

    /**
     * Build all sections from repository and return them as a map.
     */
    fun buildAllProducts(): Map<String, BaseContractContainer<*>> {
        val items = LinkedHashMap<String, BaseContractContainer<*>>()
        // Call order sets section order: master accounts, currency accounts, cards, loans,
        // deposits, goals, then wallets; third-party cards are not included here and come only
        // from buildThirdPartyCards.
        addMasterAccountSections(items)
        addCurrencyAccountSections(items)
        addCardSections(items)
        addLoanSections(items)
        addDepositSections(items)
        addGoalSections(items)
        addWalletSections(items)
        return items
    }
}
