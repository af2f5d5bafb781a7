/*
 * Posted when issuedBy contains characters outside the allowed Cyrillic set.
 */
package ru.ralveno.esia.ui.application

object ShowInvalidIssuedByError : EsiaApplicationViewState()
