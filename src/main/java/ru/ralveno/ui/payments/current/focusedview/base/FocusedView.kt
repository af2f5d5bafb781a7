/*
 * View side of the field screen: receives sorted wrapper lists plus child-field and focus
 * callbacks.
 */
package ru.ralveno.ui.payments.current.focusedview.base

import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.payments.current.widgets.FocusView

interface FocusedView : IView, FocusedChildListener, FocusView.FocusListener {
    fun showValues(values: List<BaseFocusedWrapper<*>>)
    fun showItems(index: Int, values: List<BaseFocusedWrapper<*>>)
}
