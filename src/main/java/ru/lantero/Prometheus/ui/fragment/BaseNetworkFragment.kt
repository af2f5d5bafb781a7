/*
 * Abstract base that adds nothing to BaseApplicationFragment except passing on the binding
 * inflater; its companion object is empty.
 */
package ru.lantero.Prometheus.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseNetworkFragment<VB : ViewBinding>(
    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseApplicationFragment<VB>(inflater) {

    companion object {}
}
