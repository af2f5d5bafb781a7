/*
 * Both names from loadFromModel, sent only when neither is null.
 */
package ru.ralveno.ui.carddesign.designpick

data class OnFullNameAcquired(
    val firstName: String,
    val lastName: String
) : CardDesignPickViewState()
