/*
 * Callbacks the presenter uses to show an error, switch the progress indicator on or off, and
 * display the tariff list.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.tariffarchive

import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.activetariff.TariffActiveModel
import ru.ralveno.ui.base.mvp.IView

interface TariffArchiveView : IView {
    fun showError(error: RequestError?)
    fun showProgress(show: Boolean)
    fun showTariffs(tariffs: List<TariffActiveModel>)
}
