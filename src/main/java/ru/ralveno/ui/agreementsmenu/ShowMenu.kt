package ru.ralveno.ui.agreementsmenu

import ru.ralveno.ui.agreementsmenu.model.AgreementsMenuItem

/**
 * The menu entries to show, in display order.
 */
class ShowMenu(val items: List<AgreementsMenuItem>) : AgreementsMenuViewState()
