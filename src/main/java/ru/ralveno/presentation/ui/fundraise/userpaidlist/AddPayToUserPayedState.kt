/*
 * Holds the state of the paid-items list: Loading shows a placeholder over an empty list, and Data
 * carries the items to display.
 */
package ru.ralveno.presentation.ui.fundraise.userpaidlist

import ru.ralveno.presentation.ui.fundraise.userpaidlist.adapter.UserPaidItem

sealed class AddPayToUserPayedState {
    object Loading : AddPayToUserPayedState()
    data class Data(val items: List<UserPaidItem>) : AddPayToUserPayedState()
}
