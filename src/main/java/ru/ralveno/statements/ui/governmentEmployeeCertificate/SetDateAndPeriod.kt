/*
 * Carries the formatted report date and its matching report year for display.
 */
package ru.ralveno.statements.ui.governmentEmployeeCertificate

data class SetDateAndPeriod(
    val date: String,
    val period: Int
) : GovernmentEmployeeCertificateViewState()
