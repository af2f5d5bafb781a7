/*
 * Compound button driven by two styled flags. animated chooses between the shared scale touch
 * effect and a plain no-op click listener. toggleEnabled limits toggling so that a checked button
 * cannot be unchecked by the user. Both flags are read once in init and can be changed later
 * through their properties.
 */
package ru.ralveno.ui.widgets.controls

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import kotlin.jvm.JvmOverloads
import ru.ralveno.coreui.R
import ru.ralveno.utils.setScaleTouchListener

class Bubble @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): CompoundButton(
    context, attrs, defStyleAttr
) {
    /**
     * Every assignment, including the one from XML, reapplies the click behaviour.
     */
    var animated: Boolean = false
        set(value) {
            field = value
            updateClickBehavior()
        }

    /**
     * Does nothing itself, but setting a click listener makes the view clickable, so
     * CompoundButton's click handling still calls toggle.
     */
    private val clickListener = OnClickListener(::onDefaultClick)
    private fun updateClickBehavior() {
        if (animated) {
           setScaleTouchListener()
        } else {
            // Clears any scale touch listener left from an earlier animated state.
            setOnTouchListener(null)
            setOnClickListener(clickListener)
        }
    }

    private fun onDefaultClick(@Suppress("UNUSED_PARAMETER") view: View) { }

    private fun setupAnimationAttributes(attrs: TypedArray) {
        // Falls back to the current value, false, when the attribute is absent.
        animated = attrs.getBoolean(R.styleable.k0, animated)
        if (animated) {
            setScaleTouchListener()
        } else setOnClickListener(clickListener)
    }

    var toggleEnabled = true
    private fun setupToggleAttributes(attrs: TypedArray) {
        toggleEnabled = attrs.getBoolean(R.styleable.l0, toggleEnabled)
    }

    private fun setupAttributes(attrs: TypedArray) {
        setupAnimationAttributes(attrs)
        setupToggleAttributes(attrs)
    }

    init {
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.j0, 0, 0)) {
            try {
                setupAttributes(this)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Change the checked state of this button. If [toggleEnabled] is `false`,
     * only an unchecked button changes its state.
     *
     * @see #setChecked(boolean)
     * @see #isChecked()
     */
    override fun toggle() {
        // With toggleEnabled false, an unchecked button becomes checked and a checked one stays
        // checked, which behaves like a radio button.
        when {
            toggleEnabled -> {
                super.toggle()
            }
            !isChecked -> {
                super.toggle()
            }
            else -> {}
        }
    }
}
