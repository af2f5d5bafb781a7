/*
 * The three kinds of action an email confirmation item can carry.
 */
package ru.ralveno.profile.ui.email.confirm.model

enum class EmailConfirmActionType {
    SEND_URL_AGAIN, SEND_URL_AGAIN_COUNTER, CHANGE_EMAIL
}
