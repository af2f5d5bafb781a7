/*
 * Lists what the presenter asks of its screen: it sets the texts and the mode, shows errors,
 * closes, and opens the tariff, info and card screens. The presenter reports taps back through the
 * installed Listener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.updateAndInfo

import ru.ralveno.data.models.AssignDvkModel
import ru.ralveno.data.models.CheckAssignDvkModel
import ru.ralveno.data.models.dashboard.ServiceMappingModel
import ru.ralveno.ui.base.mvp.IView

interface IDvkUpdateAndInfoView : IView {

    fun showError(message: String)

    fun close()
    fun openTariff(model: CheckAssignDvkModel?, updateAction: Boolean)
    fun setTariffChecked(tariffChecked: Boolean)
    fun showInfo(updateAction: Boolean, container: ServiceMappingModel?)
    /**
     * The model is non-null with false when it comes from updateService. It is null with true when
     * it comes from showServiceInfo.
     */
    fun openDvkScreen(model: AssignDvkModel?, updateAction: Boolean, container: ServiceMappingModel)

    override fun hideProgress()
    fun setUpdateMode(updateAction: Boolean)
    fun setButtonText(s: String)
    fun setDescription(s: String)
    fun setTitle(s: String)

    fun setListener(listener: Listener)


    /**
     * The presenter installs its own implementation through setListener, and it logs each of these
     * events.
     */
    interface Listener {
        fun onCloseClick()
        fun onActionClick()
        fun onTariffLinkClick()
        fun onTariffChecked(checked: Boolean)
    }
}
