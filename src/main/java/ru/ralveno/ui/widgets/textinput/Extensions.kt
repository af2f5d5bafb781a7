package ru.ralveno.ui.widgets.textinput

import android.graphics.PorterDuff
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ru.ralveno.coreui.R

/** Formats the number with space grouping and a dot decimal separator, followed by [currencySign] if it isn't blank */
fun Double.formatCurrency(currencySign: String): String {
    // The separators are fixed so the output is the same in every locale.
    val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
        groupingSeparator = ' '
        decimalSeparator = '.'
    }
    val formatter = DecimalFormat("#,##0.##", symbols)
    val numberAsString = try {
        // Whole values get no decimals, others two: 1234.0 gives "1 234", 1234.5 with "₽" gives "1
        // 234.50 ₽".
        val doubleComponent = this.rem(1.0)
        if (doubleComponent == 0.0) {
            formatter.applyPattern("#,##0.##")
        } else {
            formatter.applyPattern("#,##0.00")
        }
        formatter.format(this)
    } catch (_: Exception) {
        this.toString()
    }
    return if (currencySign.isNotBlank()) "$numberAsString $currencySign"
    else numberAsString
}

/**
 * Parses an amount. Whitespace is removed, the last dot or comma is taken as the decimal
 * separator and all other dots and commas are dropped.
 */
fun String.parseAmount(): Double? {
    val withoutWhitespace = removeWhitespace()
    // "1 234,56" gives 1234.56 and "1.234.567,8" gives 1234567.8, but "1,000" gives 1.0 because
    // the last comma is read as decimal.
    val finalIndexOfDecimalSeparator = withoutWhitespace.indexOfLast { it == '.' || it == ',' }
    return withoutWhitespace
        .filterIndexed { index, character ->
            (character != ',' && character != '.') || index == finalIndexOfDecimalSeparator
        }
        .replace(',', '.')
        .replace(Regex("[^0-9.]"), "")
        .toDoubleOrNull()
}
/**
 * Removes the password toggle from the [TextInputView].
 */
fun TextInputView.clearPasswordToggle() {
    endIcon.clearColorFilter()
    editText.transformationMethod = null
    setEndIcon(null)
    setEndIconClickListener(null)
}

/**
 * Sets up a password toggle clickable icon.
 */
fun TextInputView.setupPasswordToggle() {
    refreshClearButton()
    endIcon.setColorFilter(
        ContextCompat.getColor(context, R.color.password_toggle_tint),
        PorterDuff.Mode.SRC_ATOP,
    )

    setEndIcon(R.drawable.ic_password_hidden)
    editText.transformationMethod = PasswordTransformationMethod.getInstance()
    setEndIconResource(R.drawable.ic_password_hidden, listener = {
        if (editText.transformationMethod != null && editText.transformationMethod is PasswordTransformationMethod) {
            editText.transformationMethod = null
            setEndIcon(R.drawable.ic_password_visible)
        } else {
            setEndIcon(R.drawable.ic_password_hidden)
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        editText.setSelection(editText.text?.length ?: 0)
    })
}

/**
 * Removes all whitespace from a string
 */
fun String.removeWhitespace() = replace(" ", "").replace(Regex("\\s"), "")

/**
 * Moves the EditText's cursor to the end of the entered text.
 */
fun EditText.moveCursorToEnd() = setSelection(text.length)

fun TextInputView.setPasswordToggleEnabled(isEnabled: Boolean) {
    if (isEnabled) setupPasswordToggle() else clearPasswordToggle()
}
