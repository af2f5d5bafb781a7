/*
 * Tells the view to open a date picker with epoch-millisecond bounds.
 */
package ru.ralveno.statements.ui.governmentEmployeeCertificate

data class OpenCalendar(
    val date: Long?,
    val minDate: Long,
    val maxDate: Long
) : GovernmentEmployeeCertificateViewState()
