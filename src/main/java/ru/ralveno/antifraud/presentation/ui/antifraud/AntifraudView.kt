/*
 * Screen contract the antifraud presenter drives: method lists, call and photo flows, result
 * screens, progress state, errors, and closing. The lists passed in may be the presenter's own
 * mutable list, which it keeps editing after the call.
 */
package ru.ralveno.antifraud.presentation.ui.antifraud

import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.base.mvp.MvpView

interface AntifraudView :
    MvpView,
    IView {
    fun showVisitInfo()

    fun showMethods(
        operationType: String,
        depositName: String,
        confirmationTypes: List<VerifyMethodModel>,
    )

    /**
     * onlyPoiVerify is true for a lone VISIT at setup and false when BACK plus FIND_POI are
     * offered after a VISIT tap.
     */
    fun showConfirmationTypes(confirmationTypes: List<VerifyMethodModel>, onlyPoiVerify: Boolean)
    fun showIncomingCall(
        operationType: String,
        confirmationTypes: List<VerifyMethodModel>,
    )

    /**
     * The presenter passes true on response paths and false when the request fails.
     */
    fun setInProgress(isSuccess: Boolean)

    fun showBackConfirmation(
        operationType: String?,
        confirmationTypes: List<VerifyMethodModel>,
    )

    /**
     * fallbackMethod is non-null only for code 209 when a primary method existed.
     */
    fun showResult(
        resultCode: Int,
        operationType: String,
        depositName: String,
        confirmationTypes: List<VerifyMethodModel>,
        fallbackMethod: VerifyMethodModel.VerifyMethod?,
    )

    fun showOutgoingCall(
        operationType: String,
        confirmationTypes: List<VerifyMethodModel>,
    )

    fun showPhotoVerification(id: String, operationType: String)

    fun showError(error: String?)

    fun finish()
}
