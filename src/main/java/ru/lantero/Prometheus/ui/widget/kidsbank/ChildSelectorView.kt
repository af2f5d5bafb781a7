/*
 * Extends CaptionSelectorView with the child variant layout and adds read-only access to the
 * inherited item list and selected index. isSelectionEnabled returns the negation of a private
 * disabled flag that starts false.
 */
package ru.lantero.Prometheus.ui.widget.kidsbank

import android.content.Context
import android.util.AttributeSet
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.ui.widget.account.operations.CaptionSelectorView
import ru.ralveno.data.models.postbankdbo.model.common.AvailableValueModel

class ChildSelectorView(context: Context, attrs: AttributeSet?) :
    CaptionSelectorView(context, attrs) {

    private var disabled: Boolean = false

    override fun setupLayout(context: Context) {
        super.setupLayout(context)
        inflate(context, R.layout.view_child_selector_variant, this)

    }

    /**
     * Returns the inherited mItems reference itself rather than a new list.
     */
    fun getItems(): List<AvailableValueModel> {
        return mItems
    }

    fun getSelection(): Int {
        return selectItem
    }

    fun isSelectionEnabled(): Boolean {
        return !disabled

    }
}
