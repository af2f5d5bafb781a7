/*
 * Contract the SMS-info presenter calls: showSmsInfo or showNoSmsInfo after a load, and
 * updateSmsState after a toggle or a failed load.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.smsinfo

import ru.ralveno.data.models.client_setting.SmsInfoModel
import ru.ralveno.ui.base.mvp.IView

interface CardSmsInfoView : IView {

    fun showSmsInfo(smsInfo: SmsInfoModel)

    fun showNoSmsInfo()

    fun updateSmsState(success: Boolean, exiting: Boolean, enabled: Boolean)

}
