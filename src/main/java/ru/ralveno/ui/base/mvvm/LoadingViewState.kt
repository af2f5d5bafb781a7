/*
 * Closed set of loading states for a view to render; only LoadingError carries data, a possibly
 * null message.
 */
package ru.ralveno.ui.base.mvvm

sealed class LoadingViewState {

    object Loading : LoadingViewState()
    object Done : LoadingViewState()
    data class LoadingError(val message: String?) : LoadingViewState()
    object BlockedLoading : LoadingViewState()

    object FatalError : LoadingViewState()
}
