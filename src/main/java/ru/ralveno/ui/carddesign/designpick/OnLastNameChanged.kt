/*
 * Result of a last-name edit; name is given only by resetLastName.
 */
package ru.ralveno.ui.carddesign.designpick

data class OnLastNameChanged(
    val name: String?,
    val hasChanges: Boolean
) : CardDesignPickViewState()
