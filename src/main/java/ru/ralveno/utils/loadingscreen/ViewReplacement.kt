/*
 * Swaps a view and its placeholder by toggling visibility under the view's current parent. The
 * placeholder is added to the parent lazily on the first show.
 */
package ru.ralveno.utils.loadingscreen

import android.util.Log
import android.view.View
import android.view.ViewGroup

class ViewReplacement(private val view: View, private val placeholder: View?) {

    fun show() {
        // If the view is not attached, show only logs and changes nothing.
        val viewGroup = view.parent as? ViewGroup
        if (viewGroup == null) {
            Log.e(TAG, "view have not attach to any view")
            return
        }
        view.visibility = View.GONE
        placeholder?.let {
            it.visibility = View.VISIBLE
            // Adds the placeholder only if it is not already a child, so repeated show calls never
            // add it twice. Each call also resets its visibility.
            if (viewGroup.indexOfChild(it) == -1) {
                viewGroup.addView(it)
            }
        }
    }

    /**
     * Never removes the placeholder. It stays in the parent and is only set to GONE.
     */
    fun hide() {
        val viewGroup = view.parent
        if (viewGroup !is ViewGroup) {
            Log.e(TAG, "view have not attach to any view")
            return
        }
        view.visibility = View.VISIBLE
        placeholder?.let {
            it.visibility = View.GONE
        }
    }

    companion object {
        private val TAG = ViewReplacement::class.java.name
    }
}
