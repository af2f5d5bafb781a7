/*
 * Sealed set of states for the services block, each carrying the data its view needs; only Error
 * holds a banner item instead of loyalty data.
 */
package ru.ralveno.ui.timeline.selfemployed

import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.timeline.TimelineBannerItem

sealed class ServicesUiState {

    data class Error(val loyalty: TimelineBannerItem) : ServicesUiState()

    data class ProgramConnected(val enterLoyalty: EnterLoyalty) : ServicesUiState()

    data class Promo(val enterLoyalty: EnterLoyalty) : ServicesUiState()

    object OpenShopper : ServicesUiState() {}

    data class MultibonusApplication(
        val label: String,
        val description: String,
        val btn: String,
        val amount: Double?,
        val loyalty: EnterLoyalty
    ) : ServicesUiState()

    /**
     * The link is nullable, so whatever renders this state must handle a WebView with no address.
     */
    data class WebView(val link: String?) : ServicesUiState()
}
