/*
 * Holds the FinalStatus given at construction and passes it to the attached view when
 * renderFinalStatus is called; with no view attached the call does nothing.
 */
package ru.ralveno.ui.payments.current.finalstatus

import org.koin.core.component.KoinComponent
import ru.ralveno.data.models.payments.finalstatus.FinalStatus
import ru.ralveno.ui.base.mvp.RxPresenter

class FinalStatusPresenter(
    private val finalStatus: FinalStatus
) : RxPresenter<FinalStatusView>(), KoinComponent {

    fun renderFinalStatus() {
        getView()?.showFinalStatus(finalStatus)
    }
}
