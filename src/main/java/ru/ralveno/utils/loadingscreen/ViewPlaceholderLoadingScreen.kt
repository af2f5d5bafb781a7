/*
 * Builds a loading screen that swaps a view for an optional placeholder. The Builder inflates the
 * placeholder using the view's parent, and build passes both into a ViewReplacement. show and hide
 * are then forwarded to that ViewReplacement unchanged.
 */
package ru.ralveno.utils.loadingscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

class ViewPlaceholderLoadingScreen(
    private val view: View, placeholder:View?
) : PlaceholderLoadingScreen {

    /**
     * With a null placeholder, show only hides the view and hide only reveals it again.
     */
    private val replacement = ViewReplacement(view, placeholder)

    override fun show() {
        replacement.show()
    }

    override fun hide() {
        replacement.hide()
    }

    class Builder(private val view: View) {

        private var placeholder: View? = null

        fun build(): ViewPlaceholderLoadingScreen {
            return ViewPlaceholderLoadingScreen(view, placeholder)
        }

        /**
         * Needs view to already have a ViewGroup parent: the cast throws when the parent is null
         * or not a group. The parent only supplies layout params, because attachToRoot is false.
         * ViewReplacement.show does the actual adding.
         */
        fun inflatePlaceholder(@LayoutRes resId: Int) = apply {
            val viewGroup = view.parent as ViewGroup
            placeholder = LayoutInflater.from(view.context).inflate(resId, viewGroup, false)
        }
    }

    companion object {
        private val TAG = ViewPlaceholderLoadingScreen::class.java.name
    }
}
