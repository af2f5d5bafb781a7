/*
 * Carries the torch flag, which the fragment applies to the camera and the icon.
 */
package ru.ralveno.camerascanner.ui.mobilePhone

internal data class TorchEnabled(val enabled: Boolean) : MobilePhoneScanViewState()
