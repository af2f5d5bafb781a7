/*
 * Wraps FragmentWebOperationBinding.inflate as a three-argument function object, so it can be
 * passed wherever an inflater, parent and attach-flag factory for this screen's view binding is
 * expected.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.lantero.Prometheus.databinding.FragmentWebOperationBinding

internal object OperationWebBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWebOperationBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWebOperationBinding {
        return FragmentWebOperationBinding.inflate(inflater, parent, attachToParent)
    }
}
