package ru.ralveno.statements.ui.governmentEmployeeCertificate

/**
 * Emitted with the confirmed email that the certificate will be sent to.
 */
internal data class EmailConfirmed(val email: String) : GovernmentEmployeeCertificateViewState()
