/*
 * Posted when the subdivision code is not exactly seven characters.
 */
package ru.ralveno.esia.ui.application

object ShowInvalidSubdivisionCodeError : EsiaApplicationViewState()
