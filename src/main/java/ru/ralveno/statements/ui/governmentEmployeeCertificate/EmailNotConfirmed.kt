/*
 * Marker view state for the screen without a confirmed email.
 */
package ru.ralveno.statements.ui.governmentEmployeeCertificate

internal object EmailNotConfirmed : GovernmentEmployeeCertificateViewState()
