/*
 * Declares the calls a presenter uses to drive the payment operation screen on top of FocusedView:
 * fields, errors, title, icon, button state, loading, and hand-offs to the final, antifraud and
 * privacy-policy flows. OperationFragment implements it.
 */
package ru.ralveno.ui.payments.current.operation

import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation
import ru.ralveno.ui.payments.current.focusedview.base.FocusedView

interface OperationView : FocusedView {
    fun showUnsupportedError(message: String?)

    fun closeScreen()

    fun showFinalScreen(operation: Operation)

    fun showPrivacyPolicy(privacyPolicyUrl: String?)

    fun showFields(fields: List<Any>, operationRefresh: Boolean)

    fun setScreenTitle(title: String)

    fun updateLoadingState(isLoading: Boolean, feeFromTotalEnabled: Boolean)

    fun showInfoMessage(message: String)

    fun showError(message: String, isFatal: Boolean)

    fun showAntifraud(paymentId: String?, verifyMethods: List<Any>)

    fun loadIcon(iconUrl: String?)

    fun setButtonEnabled(enable: Boolean)

    fun onNoOp()

    fun setButtonText(text: String)

    fun onContactsPermissionNeeded()
}
