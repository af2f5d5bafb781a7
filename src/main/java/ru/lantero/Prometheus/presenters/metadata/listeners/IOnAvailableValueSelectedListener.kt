/*
 * Callback that receives the one AvailableValueModel that was selected.
 */
package ru.lantero.Prometheus.presenters.metadata.listeners

import ru.ralveno.data.models.postbankdbo.model.common.AvailableValueModel

interface IOnAvailableValueSelectedListener {
    fun onAvailableValueSelected(selectedItem: AvailableValueModel)
}
