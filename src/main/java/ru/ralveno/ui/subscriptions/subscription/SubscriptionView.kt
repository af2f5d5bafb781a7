/*
 * Calls the presenter uses to drive the subscription screen, adding to FocusedView the mode,
 * header, field list, submit state, messages and closing.
 */
package ru.ralveno.ui.subscriptions.subscription

import ru.ralveno.ui.payments.current.focusedview.base.FocusedView

interface SubscriptionView : FocusedView {

    fun setNewMode(isNew: Boolean)

    fun showIcon(iconUrl: String?)

    fun showTitle(title: String?)

    fun showMessage(message: String)

    fun showFields(fields: List<*>, operationRefresh: Boolean)

    fun setSubmitButtonEnabled(isEnable: Boolean)

    fun finishScreen(withResult: Boolean = false)

    fun showDialog(id: Int)
}
