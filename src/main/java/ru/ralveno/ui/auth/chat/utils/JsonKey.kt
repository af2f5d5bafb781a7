/*
 * Declares an empty singleton object with no members.
 */
package ru.ralveno.ui.auth.chat.utils

object JsonKey
