package ru.lantero.Prometheus.ui.fragment.screen.chat.gosuslugi

import ru.ralveno.ui.base.mvp.RxPresenter

class GosuslugiInstructionPresenter : RxPresenter<IGosuslugiInstructionView>(), IGosuslugiInstructionPresenter {

    /**
     * The override adds nothing to the base attach; the fragment builds the list itself.
     */
    override fun attachView(view: IGosuslugiInstructionView) = super.attachView(view)

    override fun proceed() {
        // A fixed service id; nothing opens while no view is attached.
        getView()?.openService("2483345104")
    }

}
