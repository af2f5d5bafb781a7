/*
 * Navigation targets the detail screen can request, currently only opening a photo.
 */
package ru.ralveno.presentation.ui.fundraise.detailed

sealed class FundraiseDetailedRoutingState {
    data class ToPhotoView(val photoUrl: String): FundraiseDetailedRoutingState()
}
