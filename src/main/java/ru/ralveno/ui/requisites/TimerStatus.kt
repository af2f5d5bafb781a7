package ru.ralveno.ui.requisites

/**
 * The countdown label of the button that hides the shown card data.
 */
class TimerStatus(val text: String) : RequisitesViewState()
