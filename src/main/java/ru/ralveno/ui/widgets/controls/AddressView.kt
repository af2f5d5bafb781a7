/*
 * Extends the shared control view with an end slot that shows one of a radio button, a checkbox or
 * an icon, picked through setEndContainerMode. Each mode helper sets all three visibilities, so
 * switching from any mode hides whatever the previous mode showed. A styled integer attribute maps
 * onto those modes. The dot methods tint the start icon and show or hide it, for callers that
 * build the view in code.
 */
package ru.ralveno.ui.widgets.controls

import android.util.AttributeSet
import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.ralveno.coreui.R

class AddressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): ControlView(context = context, attrs = attrs) {

    private val icon: ImageView get() = iconLazy.value
    /**
     * Must be assigned before icon is read; reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var iconLazy: Lazy<ImageView>

    enum class EndContainerMode {
        RADIO_BUTTON,
        CHECKBOX,
        ICON,
    }

    fun setEndContainerMode(mode: EndContainerMode) {
        // The trailing also makes this when an expression, so Kotlin requires a branch for every
        // enum constant and a new mode without one fails to build.
        when (mode) {
            EndContainerMode.RADIO_BUTTON -> showRadioButtonMode()
            EndContainerMode.CHECKBOX -> showCheckBoxMode()
            EndContainerMode.ICON -> showIconMode()
        }.also {}
    }

    // Region: Different modes
    // ========================================================================

    private fun showRadioButtonMode() {
        radioButton.isVisible = true
        checkBox.isVisible = false
        icon.isVisible = false
    }

    private fun showCheckBoxMode() {
        radioButton.isVisible = false
        checkBox.isVisible = true
        icon.isVisible = false
    }

    private fun showIconMode() {
        radioButton.isVisible = false
        checkBox.isVisible = false
        icon.isVisible = true
    }

    // ========================================================================
    // End region: Different modes

    // Attribute value 1 selects the icon mode, any other value the radio button mode
    private fun setEndContainerModeAttributes(attrs: TypedArray) {
        // The default of 0 means a missing attribute falls back to the radio button mode.
        when (attrs.getInt(R.styleable.D, 0)) {
            0 -> setEndContainerMode(EndContainerMode.RADIO_BUTTON)
            1 -> setEndContainerMode(EndContainerMode.ICON)
            else -> setEndContainerMode(EndContainerMode.RADIO_BUTTON)
        }
    }

    private fun setupAttributes(attrs: TypedArray) {
        setEndContainerModeAttributes(attrs)
    }

    // Region: Methods to be used without inflation
    // ========================================================================

    fun setDotColor(@ColorInt color: Int) {
        // SRC_ATOP keeps the drawable's shape and alpha and fills it with the colour, so the dot
        // takes the new colour without changing its outline.
        startIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDotColorRes(@ColorRes color: Int) =
        setDotColor(ContextCompat.getColor(context, color))

    /**
     * GONE on the container as well as the icon removes the start area from layout, so it takes no
     * space when hidden.
     */
    fun setDotVisibility(isVisible: Boolean) {
        if (isVisible) {
            startIconContainer.visibility = View.VISIBLE
            startIcon.visibility = View.VISIBLE
        } else {
            startIconContainer.visibility = View.GONE
            startIcon.visibility = View.GONE
        }
    }

    // ========================================================================
    // End region: Methods to be used without inflation
}
