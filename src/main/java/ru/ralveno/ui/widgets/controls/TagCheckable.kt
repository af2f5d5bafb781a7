/*
 * Chip that, when checked, shows its close icon and stops being clickable; unchecking reverses
 * both.
 */
package ru.ralveno.ui.widgets.controls

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip

class TagCheckable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Chip(context, attrs) {

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        isCloseIconVisible = checked
        isClickable = !checked
    }

}
