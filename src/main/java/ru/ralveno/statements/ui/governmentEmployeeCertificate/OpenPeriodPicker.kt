package ru.ralveno.statements.ui.governmentEmployeeCertificate

/**
 * The years the user may pick a period from, newest first.
 */
data class OpenPeriodPicker(
    val periods: List<Int>
) : GovernmentEmployeeCertificateViewState()
