package ru.ralveno.ui.carddesign.status

/**
 * The reason the custom design was rejected, shown in place of the status value.
 */
class ShowCustomErrorText(val text: String?) : CardDesignStatusViewState()
