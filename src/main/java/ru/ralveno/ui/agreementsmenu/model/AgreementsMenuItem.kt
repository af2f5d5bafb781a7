package ru.ralveno.ui.agreementsmenu.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.ralveno.agreements.R

/**
 * Entries of the "agreements with the bank" menu. The ordinal is what routing passes to the detailed
 * menu, and the menu is shown in sortOrder.
 */
enum class AgreementsMenuItem(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val sortOrder: Int,
    @StringRes val subtitle: Int? = null
) {
    DEBIT_CARDS(R.string.agreements_menu_debit_cards, R.drawable.ic_product_card, 0),
    CREDIT_CARDS(R.string.agreements_menu_credit_cards, R.drawable.ic_credit, 1),
    CURRENT(R.string.agreements_menu_current, R.drawable.ic_master_account_open, 2),
    CURRENCY_ACCOUNTS(R.string.agreements_menu_currency_accounts, R.drawable.ic_product_currency_default, 3),
    CREDITS(R.string.agreements_menu_credits, R.drawable.ic_contract_image_placeholder_loan, 4),
    MFO_CREDITS(R.string.agreements_menu_mfo_credits, R.drawable.ic_contract_image_placeholder_loan, 5),
    DEPOSITS_GOALS(R.string.agreements_menu_deposits_goals, R.drawable.ic_deposit, 6),
    LOYALTY_PROGRAMS(R.string.agreements_menu_loyalty_programs, R.drawable.ic_loyalty_multibonus, 7),
    GENERAL_DOCUMENTS(R.string.agreements_menu_general_documents, R.drawable.ic_agreement, 8),
    REGULAR_TRANSFERS(R.string.agreements_menu_regular_transfers, R.drawable.ic_regular_transfers, 9)
}
