package ru.ralveno.ui.personalservices.loyalties.main

import ru.ralveno.ui.personalservices.loyalties.main.adapter.HeaderItem

sealed class LoyaltyMainState {
    data class Data(
        val header: HeaderItem,
        val items: List<@JvmSuppressWildcards Any>,
        val showTutorial: Boolean = false
    ) : LoyaltyMainState()
}
