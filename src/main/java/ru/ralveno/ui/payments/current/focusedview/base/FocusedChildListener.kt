/*
 * Callbacks a child field uses to request updates and report changes.
 */
package ru.ralveno.ui.payments.current.focusedview.base

interface FocusedChildListener {
    fun onUpdateRequested()
    fun onWrapperChanged(wrapper: BaseFocusedWrapper<*>)
    fun onFieldChanged(initiatorName: String)
}
