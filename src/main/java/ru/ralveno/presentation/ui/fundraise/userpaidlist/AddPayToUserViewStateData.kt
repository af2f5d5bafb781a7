/*
 * Holds the screen's header strings and its payment list state.
 */
package ru.ralveno.presentation.ui.fundraise.userpaidlist

data class AddPayToUserViewStateData(
    val title: String,
    val needPayAmount: String,
    val leftToPayAmount: String?,
    val payDataState: AddPayToUserPayedState
)
