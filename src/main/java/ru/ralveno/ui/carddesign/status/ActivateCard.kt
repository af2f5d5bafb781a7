package ru.ralveno.ui.carddesign.status

import ru.ralveno.data.models.CardApplication

/**
 * Opens the activation of the given card.
 */
class ActivateCard(val cardApplication: CardApplication) : CardDesignStatusViewState()
