package ru.ralveno.example.investments.brokeraccount.ui

import ru.ralveno.example.investments.brokeraccount.ui.delegates.BrokerAccountItemDelegate

/**
 * Titles of the visibility swipe button: first for a hidden row (show it), second for a shown row
 * (hide it), in the order createSwipeButtons picks them.
 */
fun BrokerAccountItemDelegate.Companion.getSwipeTexts(): Pair<String, String> = "Показать" to "Скрыть"
