/*
 * requestError is null when no request error caused the failure.
 */
package ru.ralveno.ui.carddesign.landing

import ru.ralveno.data.api.error.RequestError

data class ShowCardDesignError(val requestError: RequestError?) : CardDesignLandingViewState()
