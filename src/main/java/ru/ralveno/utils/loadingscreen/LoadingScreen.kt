/*
 * Entry point that starts a builder for a loading screen placed over the given view.
 */
package ru.ralveno.utils.loadingscreen

import android.view.View

object LoadingScreen {

    fun createBuilder(view:View): ViewPlaceholderLoadingScreen.Builder {
        return ViewPlaceholderLoadingScreen.Builder(view)
    }
}
