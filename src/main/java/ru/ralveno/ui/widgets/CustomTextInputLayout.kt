package ru.ralveno.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.google.android.material.textfield.TextInputLayout

/**
 * Used by StyledEditText, StyledAutocompleteEditText and their layouts: Material's TextInputLayout whose
 * hint colour can be given as one colour.
 */
class CustomTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    fun setHintTextColor(@ColorInt color: Int) {
        hintTextColor = ColorStateList.valueOf(color)
    }
}
