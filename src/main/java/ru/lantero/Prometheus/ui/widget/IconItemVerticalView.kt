/*
 * Extends ClickableIconItemView with a read-only property that returns a fixed layout resource id.
 */
package ru.lantero.Prometheus.ui.widget

import android.content.Context
import android.util.AttributeSet

class IconItemVerticalView(
    context: Context,
    attrs: AttributeSet?
) : ClickableIconItemView(context, attrs) {
    val layoutRes: Int get() = 2131559854
}
