package ru.lantero.Prometheus.ui.widget.account.operations

import android.content.Context
import android.util.AttributeSet
import ru.lantero.Prometheus.ui.widget.account.loans.CaptionDescriptionViewWithDividers

/**
 * Общий предок визуальных компонентов ввода данных
 */
abstract class MetadataItemView(context: Context, attrs: AttributeSet?) :
    CaptionDescriptionViewWithDividers(context, attrs) {

    protected var isReadOnly = false
        private set

    /**
     * Once true, this stays true. allowInvalid is never set here, so setValueIsValid ignores
     * false.
     */
    private var valueIsValid = false

    private var allowInvalid = false

    val isValueValid: Boolean
        get() = valueIsValid

    /**
     * How many years from today a value picked in this field may lie; 0 leaves it unbounded.
     */
    var maxYearsDifference = 0

    /**
     * Shows or hides the dividers this layout draws after its children.
     */
    fun setDividerVisible(visible: Boolean) {
        showDividers = if (visible) SHOW_DIVIDER_END else SHOW_DIVIDER_NONE
    }

    /**
     * Only raises validity unless allowInvalid is true. Passing false is otherwise a no-op.
     */
    protected fun setValueIsValid(valid: Boolean) {
        if (allowInvalid || valid) {
            valueIsValid = valid
        }
    }
}
