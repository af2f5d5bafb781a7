/*
 * Result of a first-name edit; name is given only by resetFirstName.
 */
package ru.ralveno.ui.carddesign.designpick

data class OnFirstNameChanged(
    val name: String?,
    val hasChanges: Boolean
) : CardDesignPickViewState()
