/*
 * Defines the closed set of states and one-time commands the profile screen can receive. Each case
 * is either a singleton object with no data or a data class that carries the payload to render or
 * act on.
 */
package ru.ralveno.profile.ui.profile

import android.graphics.Bitmap
import ru.ralveno.profile.data.models.ClientDataModel
import ru.ralveno.profile.ui.profile.adapter.viewholder.UpdateStatus
import ru.ralveno.ui.recyclerview.AdapterType

/**
 * Because the interface is sealed, a `when` expression over it can be exhaustive without an `else`
 * branch, so adding a case makes every such expression handle it.
 */
sealed interface ProfileViewState {
    data object ShowShimmer : ProfileViewState
    data object HideShimmer : ProfileViewState
    data class ShowRating(val showRating: Boolean, val preselectedRatingValue: Int) : ProfileViewState
    data class UpdateButtonStatus(val status: UpdateStatus) : ProfileViewState
    /**
     * The three tab cases and the banner carousel each carry a full list of adapter items rather
     * than a single change.
     */
    data class TabGeneral(val items: List<AdapterType>) : ProfileViewState
    data class TabSettings(val items: List<AdapterType>) : ProfileViewState
    data class TabDocuments(val items: List<AdapterType>) : ProfileViewState
    data class BannerCarousel(val items: List<AdapterType>) : ProfileViewState
    data class ClientData(val clientDataModel: ClientDataModel) : ProfileViewState
    data class ShowAvatar(val bitmap: Bitmap) : ProfileViewState
    data object HideAvatar : ProfileViewState
    data object ShowErrorAll : ProfileViewState
    data object UpdateRecycler : ProfileViewState
    data object OpenRuStore : ProfileViewState
    data class OpenFeedbackForm(val rate: Int) : ProfileViewState
    data class OpenWebView(val url: String) : ProfileViewState
    data class ShowMessage(val message: Int, val isSuccess: Boolean) : ProfileViewState
}
