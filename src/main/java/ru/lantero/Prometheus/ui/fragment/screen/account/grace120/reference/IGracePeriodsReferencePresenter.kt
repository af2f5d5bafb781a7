/*
 * Declares the presenter call the reference view uses to fill its texts.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.grace120.reference

import ru.ralveno.ui.base.mvp.IPresenter

interface IGracePeriodsReferencePresenter : IPresenter<IGracePeriodsReferenceView> {

    fun updateView()
}
