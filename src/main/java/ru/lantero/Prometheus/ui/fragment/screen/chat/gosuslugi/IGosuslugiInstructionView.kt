package ru.lantero.Prometheus.ui.fragment.screen.chat.gosuslugi

import ru.ralveno.ui.base.mvp.IView

/**
 * The presenter drives the instruction screen through this contract.
 */
interface IGosuslugiInstructionView : IView {

    /**
     * Перейти к странице подключения ГосУслуг
     */
    fun openService(serviceId: String)

}
