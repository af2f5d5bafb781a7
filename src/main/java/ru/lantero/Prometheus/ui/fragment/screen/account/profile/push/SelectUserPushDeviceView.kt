/*
 * The calls a presenter makes on the push device screen: show or refresh the device list, toggle
 * saving, show error, retry or push-off prompts, or close.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.push

import ru.ralveno.data.models.wings.UserPushDevicesModel
import ru.ralveno.ui.base.mvp.IView

interface SelectUserPushDeviceView : IView {
    fun showErrorDialog(errorLog: String?)
    fun close()
    fun showRetryDialog()
    fun showPushOffPopup()
    fun refreshDeviceList()
    fun showDevices(
        currentDevicePushAddress: String,
        devicesModel: UserPushDevicesModel
    )

    fun setSaveEnabled(isEnabled: Boolean)
}
