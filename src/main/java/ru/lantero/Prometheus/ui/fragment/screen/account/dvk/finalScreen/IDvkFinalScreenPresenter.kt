/*
 * Presenter contract adding initView, which the fragment calls once its view exists.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.finalScreen

import ru.ralveno.ui.base.mvp.IPresenter

interface IDvkFinalScreenPresenter : IPresenter<IDvkFinalScreenView> {
    fun initView()
}
