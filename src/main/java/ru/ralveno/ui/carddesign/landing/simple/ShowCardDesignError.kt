/*
 * Error state; requestError carries the server error, or null for any other failure.
 */
package ru.ralveno.ui.carddesign.landing.simple

import ru.ralveno.data.api.error.RequestError

data class ShowCardDesignError(val requestError: RequestError?) : DesignSimpleLandingViewState()
