/*
 * Declares what a card-limit screen must offer its caller: switching alert, loading and action
 * states, showing messages or request errors, and drawing either the limit list or one limit's
 * details.
 */
package ru.ralveno.ui.contract.card.limits

import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.containers.contracts.card.limit.LimitInfoType
import ru.ralveno.data.models.contract.card.limit.LimitInfoModel
import ru.ralveno.ui.base.mvp.IView

interface CardLimitView: IView {
    fun setAlertVisible(withAlert: Boolean)
    fun setLoadingVisible(show: Boolean)
    fun setActionsEnabled(isEnabled: Boolean)
    fun showMessage(message: String)
    fun showMessageRes(resId: Int)
    fun showError(requestError: RequestError)
    /**
     * The list is untyped, so each implementation decides which element types it accepts.
     */
    fun showLimits(dataList: List<*>, currency: String?)
    fun showLimitInfo(type: LimitInfoType, limitInfo: LimitInfoModel?, currency: String?)
}
