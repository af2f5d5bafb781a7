/*
 * Lists the navigation targets an intro screen can request, some of them carrying an intro id.
 */
package ru.ralveno.intro.presentation.base.models

sealed class IntroRouteState {
    /**
     * Error holds an optional message and optional retry and cancel callbacks, all defaulting to
     * null.
     */
    data class Error(
        val message: String? = null,
        val repeatAction: (() -> Unit)? = null,
        val cancelAction: (() -> Unit)? = null,
    ) : IntroRouteState()

    object CloseIntro : IntroRouteState()
    object ToBack : IntroRouteState()
    object ToPlayer : IntroRouteState()
    object ToWelcomeSettings : IntroRouteState()
    data class ToDownloadConfirm(val introId: String) : IntroRouteState()
    data class ToIntroDetail(val introId: String) : IntroRouteState()
}
