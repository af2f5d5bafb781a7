/*
 * Image button that draws the theme's selectable-item ripple as its foreground and reads an
 * enabled flag from XML attributes. The constructor sets the foreground first. It then obtains the
 * ButtonImage styleable with both default style arguments set to 0, passes the array through
 * setupAttributes, and recycles it.
 */
package ru.ralveno.ui.widgets.buttons

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R

class ButtonImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    init {
        applyRippleForeground()
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.ButtonImage, 0, 0
        ).apply {
            // The finally block recycles the TypedArray even if reading an attribute throws.
            try {
                setupAttributes(this)
            } finally {
                recycle()
            }
        }
    }

    private fun applyRippleForeground() {
        val outValue = TypedValue()
        // resolveRefs true follows references, so resourceId names the drawable itself.
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        foreground = ContextCompat.getDrawable(context, outValue.resourceId)
    }

    private fun setEnabledAttributes(attrs: TypedArray) {
        // Defaults to true when the XML leaves the attribute out.
        isEnabled = attrs.getBoolean(R.styleable.ButtonImage_enabled, true)
    }

    private fun setupAttributes(attrs: TypedArray) {
        setEnabledAttributes(attrs)
    }
}
