/*
 * Marker view state asking the screen to finish its activity.
 */
package ru.ralveno.statements.ui.governmentEmployeeCertificate

internal object Close : GovernmentEmployeeCertificateViewState()
