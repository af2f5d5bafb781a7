package ru.ralveno.ui.widgets.controls.selector

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import ru.ralveno.utils.extensions.dpToPx

/**
 * A bottom bar whose content view is the given button. It relies on Material's transient bar for
 * showing, dismissing and placement in the parent.
 */
class BottomBarButton(
    parent: ViewGroup,
    val button: Button,
    contentViewCallback: ContentViewCallback = BottomBarButtonContentViewCallback()
) : BaseTransientBottomBar<BottomBarButton>(parent, button, contentViewCallback) {
    init {
        // The bar's own background is cleared, so only the button is visible. The 16dp padding on
        // all sides can be overridden later through setContentPadding.
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        setContentPadding(16.dpToPx, 16.dpToPx, 16.dpToPx, 16.dpToPx)
        view.clipToPadding = false
        // LENGTH_INDEFINITE means the bar never hides by itself. It stays until dismiss() or
        // setVisible(false).
        setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
    }

    /**
     * Set padding to the content layout with button
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        view.setPadding(left, top, right, bottom)
    }

    fun setVisible(isVisible: Boolean) = when {
        isVisible -> show()
        else -> dismiss()
    }

    /**
     * Both methods are empty, so the content is never animated apart from the bar itself.
     */
    class BottomBarButtonContentViewCallback : ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {}

        override fun animateContentOut(delay: Int, duration: Int) {}
    }

    companion object {
        /**
         * Walks up from this view and returns the first CoordinatorLayout, or the
         * android.R.id.content frame. Failing both, it returns the last other FrameLayout passed,
         * which is the highest one. Returns null if there is none.
         */
        private fun View.findSuitableParent(): ViewGroup? {
            var nullableView: View? = this
            var fallback: ViewGroup? = null
            do {
                if (nullableView is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    return nullableView
                } else if (nullableView is FrameLayout) {
                    if (nullableView.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a CoL in the
                        // hierarchy, so use it.
                        return nullableView
                    } else {
                        // It's not the content view but we'll use it as our fallback
                        fallback = nullableView
                    }
                }

                if (nullableView != null) {
                    // Else, we will loop and crawl up the view hierarchy and try to find a parent
                    nullableView = nullableView.parent as? View
                }
            } while (nullableView != null)

            return fallback
        }

        /**
         * Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout is found above
         * anchorView.
         */
        fun create(anchorView: View, content: Button): BottomBarButton {
            val parent = anchorView.findSuitableParent()
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

            return BottomBarButton(parent, content)
        }
    }
}
