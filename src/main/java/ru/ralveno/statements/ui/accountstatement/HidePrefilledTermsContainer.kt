/*
 * Singleton account-statement view state with no data, tied to hiding prefilled terms.
 */
package ru.ralveno.statements.ui.accountstatement

object HidePrefilledTermsContainer : AccountStatementViewState()
