/*
 * Root of the states the certificate view model pushes to its view.
 */
package ru.ralveno.statements.ui.governmentEmployeeCertificate

sealed class GovernmentEmployeeCertificateViewState
