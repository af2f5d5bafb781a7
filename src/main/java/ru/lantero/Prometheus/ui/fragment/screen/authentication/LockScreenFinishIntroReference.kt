/*
 * Wraps LockScreenFragment.finishIntro as a no-argument callback that forwards to the fragment
 * held at construction.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import kotlin.jvm.functions.Function0

internal class LockScreenFinishIntroReference(
    private val fragment: LockScreenFragment
) : Function0<Unit> {
    override fun invoke() = finishIntro()

    private fun finishIntro() = fragment.finishIntro()
}
