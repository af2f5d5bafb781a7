/*
 * Posted when submitConfirmation's confirmation request ends in an error.
 */
package ru.ralveno.esia.ui.application

object FailedConfirmation : EsiaApplicationViewState()
