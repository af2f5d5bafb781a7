/*
 * Posted when a non-empty email fails Android's email-address pattern.
 */
package ru.ralveno.esia.ui.application

object ShowInvalidEmailError : EsiaApplicationViewState()
