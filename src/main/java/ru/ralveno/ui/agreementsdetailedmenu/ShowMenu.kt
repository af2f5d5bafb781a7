/*
 * A screen state carrying the current and archived product lists, either of which may be null.
 */
package ru.ralveno.ui.agreementsdetailedmenu

import ru.ralveno.data.models.containers.BaseModelContainer

class ShowMenu(
    val containers: List<BaseModelContainer<*>>?,
    val archivedProducts: List<BaseModelContainer<*>>?
) : AgreementsDetailedMenuViewState()
