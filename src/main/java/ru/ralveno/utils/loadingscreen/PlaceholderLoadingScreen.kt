/*
 * Contract for a loading screen that the caller can show and hide.
 */
package ru.ralveno.utils.loadingscreen

interface PlaceholderLoadingScreen {
    fun show()
    fun hide()
}
