package ru.ralveno.ui.terms_of_service

import ru.ralveno.ui.recyclerview.AdapterType

/**
 * The built terms list, shown as is by the terms screen.
 */
data class ShowData(val items: List<AdapterType>) : TermsOfServiceViewState()
