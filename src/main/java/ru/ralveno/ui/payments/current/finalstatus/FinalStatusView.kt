/*
 * Contract through which the presenter hands a FinalStatus to the screen for display.
 */
package ru.ralveno.ui.payments.current.finalstatus

import ru.ralveno.data.models.payments.finalstatus.FinalStatus
import ru.ralveno.ui.base.mvp.IView

interface FinalStatusView : IView {

    fun showFinalStatus(finalStatus: FinalStatus)
}
