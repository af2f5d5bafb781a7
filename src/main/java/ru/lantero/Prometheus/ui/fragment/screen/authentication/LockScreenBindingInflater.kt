/*
 * Wraps the generated ScreenAtLockScreenBinding.inflate as a three-argument function so it can be
 * passed where a binding factory is expected.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.functions.Function3
import ru.lantero.Prometheus.databinding.ScreenAtLockScreenBinding

internal object LockScreenBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ScreenAtLockScreenBinding> {
    /**
     * Arguments go through in order, and p3 is the attach-to-parent flag.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ScreenAtLockScreenBinding =
        ScreenAtLockScreenBinding.inflate(p1, p2, p3)
}
