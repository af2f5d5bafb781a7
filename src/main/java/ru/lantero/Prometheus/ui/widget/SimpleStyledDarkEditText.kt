/*
 * Uses StyledDarkEditText's behaviour unchanged and only supplies the dark labelled input layout
 * as its layout resource.
 */
package ru.lantero.Prometheus.ui.widget

import android.content.Context
import android.util.AttributeSet
import ru.lantero.Prometheus.R

class SimpleStyledDarkEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : StyledDarkEditText(context, attrs, defStyleAttr) {

    override fun getLayoutRes(): Int = R.layout.view_styled_input_dark_label
}
