/*
 * Lets the dialog forward a close request to its screen logic.
 */
package ru.ralveno.intro.presentation.ui.player

interface IntroPlayerScreen {
    fun onCloseDialog()
}
