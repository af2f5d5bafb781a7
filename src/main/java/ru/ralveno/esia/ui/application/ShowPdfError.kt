/*
 * Posted when creating the draft or downloading its PDF fails.
 */
package ru.ralveno.esia.ui.application

object ShowPdfError : EsiaApplicationViewState()
