/*
 * Defines the presenter contract for the instruction screen, with a single proceed action.
 */
package ru.lantero.Prometheus.ui.fragment.screen.chat.gosuslugi

import ru.ralveno.ui.base.mvp.IPresenter

interface IGosuslugiInstructionPresenter : IPresenter<IGosuslugiInstructionView> {
    fun proceed()
}
