/*
 * Supplies the GibProvider base class with a fixed provider name string.
 */
package ru.ralveno.ui.gib

import com.lormero.sdk.provider.GibProvider

class AppGibProvider : GibProvider() {
    override fun initProviderName() = "ru.lantero.Prometheus.gib"

    companion object
}
