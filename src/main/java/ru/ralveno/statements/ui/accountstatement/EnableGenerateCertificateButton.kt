/*
 * Singleton account-statement view state with no data, tied to enabling certificate generation.
 */
package ru.ralveno.statements.ui.accountstatement

internal object EnableGenerateCertificateButton : AccountStatementViewState()
