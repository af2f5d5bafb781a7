/*
 * Posted when the SNILS field is empty during validation.
 */
package ru.ralveno.esia.ui.application

object ShowEmptySnilsError : EsiaApplicationViewState()
