/*
 * Posted when a non-empty SNILS fails its checksum check.
 */
package ru.ralveno.esia.ui.application

object ShowInvalidSnilsError : EsiaApplicationViewState()
