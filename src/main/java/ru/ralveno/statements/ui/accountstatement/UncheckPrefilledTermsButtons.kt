/*
 * Singleton account-statement view state with no data, tied to clearing the prefilled terms
 * buttons.
 */
package ru.ralveno.statements.ui.accountstatement

object UncheckPrefilledTermsButtons : AccountStatementViewState()
