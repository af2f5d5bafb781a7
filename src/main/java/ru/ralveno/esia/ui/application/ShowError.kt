/*
 * Posted when loading the application draft in loadDraft fails.
 */
package ru.ralveno.esia.ui.application

object ShowError : EsiaApplicationViewState()
