/*
 * Posted when the email field is empty during validation.
 */
package ru.ralveno.esia.ui.application

object ShowEmptyEmailError : EsiaApplicationViewState()
