/*
 * Turns a user's product containers into the list of menu sections to show. Each active and
 * archived container is mapped by its modelType to at most one AgreementsMenuItem. That item is
 * added only if not already present, so many products of one kind yield one section.
 * GENERAL_DOCUMENTS is always appended, and the result is ordered by each item's sortOrder.
 */
package ru.ralveno.ui.agreementsmenu.adapter.builder

import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType.*
import ru.ralveno.data.models.containers.PersonalServiceContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.WalletContainer
import ru.ralveno.ui.agreementsmenu.model.AgreementsMenuItem

class AgreementsMenuBuilder {

    companion object {

        /**
         * A linear contains check before each add keeps every section at most once.
         */
        private fun MutableList<AgreementsMenuItem>.addIfAbsent(item: AgreementsMenuItem) {
            if(!this.contains(item)) this.add(item)
        }

        private fun MutableList<AgreementsMenuItem>.addItemForContainer(container: BaseModelContainer<*>) {
            // Model types not listed below add no section.
            when(container.modelType) {
                MASTER_ACCOUNT -> addIfAbsent(AgreementsMenuItem.CURRENT)
                CURRENCY_ACCOUNT -> addIfAbsent(AgreementsMenuItem.CURRENCY_ACCOUNTS)
                LOAN -> addIfAbsent(AgreementsMenuItem.CREDITS)
                MFO_LOAN -> addIfAbsent(AgreementsMenuItem.MFO_CREDITS)
                CARD -> {
                    // Assumes every CARD container is a ContractCardContainer; any other class
                    // fails the cast with ClassCastException.
                    if ((container as ContractCardContainer).isDebitCard)
                        addIfAbsent(AgreementsMenuItem.DEBIT_CARDS)
                    else
                        addIfAbsent(AgreementsMenuItem.CREDIT_CARDS)
                }
                WALLET -> {
                    if ((container as WalletContainer).isDebitCard)
                        addIfAbsent(AgreementsMenuItem.DEBIT_CARDS)
                    else
                        addIfAbsent(AgreementsMenuItem.CREDIT_CARDS)
                }
                MASTER_ACCOUNT_CARD -> addIfAbsent(AgreementsMenuItem.DEBIT_CARDS)
                CURRENCY_ACCOUNT_CARD -> addIfAbsent(AgreementsMenuItem.DEBIT_CARDS)
                DEPOSIT -> addIfAbsent(AgreementsMenuItem.DEPOSITS_GOALS)
                GOAL -> addIfAbsent(AgreementsMenuItem.DEPOSITS_GOALS)
                // Adds a section only for a PersonalServiceContainer whose loyaltyCode equals
                // multibonus in any letter case and whose status exactly equals one of these three
                // values. A missing property yields null and adds nothing. For example,
                // loyaltyCode MultiBonus with status PENDING adds LOYALTY_PROGRAMS, but status
                // pending does not.
                PERSONAL_SERVICE -> {
                    val statusList = listOf("CONNECTED", "PENDING", "PENDING_CAN_SPEND")
                    if(container is PersonalServiceContainer
                        && container.personalService.properties["loyaltyCode"]?.lowercase() == "multibonus"
                        && statusList.contains(container.personalService.properties["status"])) {
                        addIfAbsent(AgreementsMenuItem.LOYALTY_PROGRAMS)
                    }
                }
                REGULAR_TRANSFER -> addIfAbsent(AgreementsMenuItem.REGULAR_TRANSFERS)
                else -> {}
            }
        }

        /**
         * Example: a debit CARD, a debit WALLET and a GOAL give DEBIT_CARDS, DEPOSITS_GOALS and
         * GENERAL_DOCUMENTS before sorting. A null archive list is skipped.
         */
        fun buildMenuItems(containers: List<BaseModelContainer<*>>, archivedProducts: List<BaseModelContainer<*>>?): List<AgreementsMenuItem> {
            val menuItems = mutableListOf<AgreementsMenuItem>()
            containers.forEach { container ->
                menuItems.addItemForContainer(container)
            }
            archivedProducts?.forEach { container ->
                menuItems.addItemForContainer(container)
            }
            // A plain add is enough because no container maps to GENERAL_DOCUMENTS, so it appears
            // exactly once even for empty input.
            menuItems.add(AgreementsMenuItem.GENERAL_DOCUMENTS)
            return menuItems.sortedBy { it.sortOrder }
        }
    }
}
