/*
 * Turns ActionView into a checkable row whose end icon is replaced by a CheckBox, and a click
 * anywhere on the root toggles it. Construction reads the switchVerticalBias attribute, swaps the
 * icon for the box through applySwitchBias, lets the title wrap and sets 16dp padding. The box
 * itself is not clickable, so state changes go through toggle and setChecked. These set the box
 * and notify the single registered listener.
 */
package ru.ralveno.ui.widgets.actions

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckBox
import android.widget.Checkable
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R
import ru.ralveno.utils.extensions.toDp

open class ActionViewSwitch @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ActionView(context, attrs, defStyleAttr), Checkable {

    val switch: CheckBox by lazy { createSwitchBox(context) }

    private var checkedChangeListener: OnCheckedChangeListener? = null

    init {
        // Reads the bias, defaulting to 0.5 (centred), and recycles the array before the value is
        // used.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ActionViewSwitch, 0, 0)
        endIcon.setImageDrawable(null)
        val verticalBias = typedArray.getFloat(R.styleable.ActionViewSwitch_switchVerticalBias, .5f)
        typedArray.recycle()
        applySwitchBias(verticalBias)
        switch.visibility = VISIBLE
        endContainer.visibility = VISIBLE
        titleView.isSingleLine = false
        mainContainer.setPadding(16.toDp(), 16.toDp(), 16.toDp(), 16.toDp())
        // The whole row receives clicks, not the box, and each click flips the checked state.
        root.setOnClickListener { toggle() }
    }

    // Puts the switch in place of the end icon
    private fun applySwitchBias(verticalBias: Float) {
        // Returns early if the switch is already in the container, so a repeated call never adds
        // it twice.
        if (endContainer.indexOfChild(switch) != -1) {
            return
        }
        val constraintSet = ConstraintSet()
        endContainer.removeView(endIcon)
        // Inserted at index 0 once the icon is gone; connecting all four sides lets the vertical
        // bias place it, for example 0.0 at the top and 1.0 at the bottom.
        endContainer.addView(switch, 0, ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        constraintSet.clone(endContainer)
        constraintSet.connect(switch.id, START, endContainer.id, START, 0)
        constraintSet.connect(switch.id, END, endContainer.id, END, 0)
        constraintSet.connect(switch.id, BOTTOM, endContainer.id, BOTTOM, 0)
        constraintSet.connect(switch.id, TOP, endContainer.id, TOP, 0)
        constraintSet.setVerticalBias(switch.id, verticalBias)
        constraintSet.applyTo(endContainer)
    }

    override fun isChecked(): Boolean {
        return switch.isChecked
    }

    override fun setChecked(checked: Boolean) {
        switch.isChecked = checked
        // The listener fires on every call, even when the value does not change, and also when
        // toggle makes the change.
        checkedChangeListener?.onCheckedChanged(this, checked)
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        isClickable = enabled
        switch.isEnabled = enabled
        // Disabled rows stop taking clicks and dim the box to 0.3 alpha.
        switch.alpha = if (enabled) 1.0f else 0.3f
    }

    /**
     * Ignores the call, so no click listener can be attached to the end container.
     */
    override fun setEndContainerClickListener(listener: OnClickListener) {
    }

    /**
     * Ignores the call, so the switch stays where the end icon was.
     */
    override fun setEndIcon(icon: Drawable?) {
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedChangeListener = listener
    }

    fun interface OnCheckedChangeListener {

        fun onCheckedChanged(view: ActionViewSwitch, isChecked: Boolean)
    }

    companion object {

        /**
         * Not clickable and without text, so the box only shows the state that setChecked drives.
         */
        private fun createSwitchBox(context: Context): CheckBox = CheckBox(context).apply {
            id = View.generateViewId()
            buttonDrawable = ContextCompat.getDrawable(context, R.drawable.action_view_switch)
            isClickable = false
            gravity = Gravity.CENTER
            text = null
        }
    }
}
