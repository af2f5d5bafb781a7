/*
 * Names two user behaviour states, CANCELING and NONE.
 */
package ru.ralveno.ui.widget.chat

enum class UserBehaviour {
    CANCELING, NONE
}
