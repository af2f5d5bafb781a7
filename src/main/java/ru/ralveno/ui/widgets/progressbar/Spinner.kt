/*
 * Is a ProgressBar, styled by default with the platform progressBarStyle, that reads an optional
 * spinnerColor from the Spinner styleable and applies it as the indeterminate tint. The array is
 * recycled in finally even if applying the tint fails.
 */
package ru.ralveno.ui.widgets.progressbar

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ProgressBar
import ru.ralveno.coreui.R
import ru.ralveno.utils.extensions.setIndeterminateTint

class Spinner @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.Spinner, 0, 0)
        try {
            setupAttributes(attributes)
        } finally {
            attributes.recycle()
        }
    }

    private fun setupAttributes(attributes: TypedArray) {
        // Returns early when the attribute is absent, so the tint from the style stays in place.
        val colorStateList = attributes.getColorStateList(R.styleable.Spinner_spinnerColor) ?: return
        setIndeterminateTint(colorStateList)
    }
}
