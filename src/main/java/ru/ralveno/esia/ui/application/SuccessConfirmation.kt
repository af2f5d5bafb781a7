/*
 * Posted when submitConfirmation's confirmation request succeeds.
 */
package ru.ralveno.esia.ui.application

object SuccessConfirmation : EsiaApplicationViewState()
