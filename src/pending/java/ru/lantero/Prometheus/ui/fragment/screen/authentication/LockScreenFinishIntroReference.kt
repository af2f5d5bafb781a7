package ru.lantero.Prometheus.ui.fragment.screen.authentication

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable wrapper that forwards to fragment.finishIntro() and keeps the fragment referenced as
 * long as it lives.
 */
internal class LockScreenFinishIntroReference(
    private val fragment: LockScreenFragment
) : FunctionReferenceImpl(0, fragment, LockScreenFragment::class.java, "finishIntro", "finishIntro()V", 0),
    Function0<Unit> {
    override fun invoke() = finishIntro()

    private fun finishIntro() = fragment.finishIntro()
}
