package ru.ralveno.ezp.presentation.detail.models

/** Navigation events of the EZP detail (view model, fragment). */
sealed class EzpDetailRoutingState {
    data class ToDocumentView(val title: String, val url: String) : EzpDetailRoutingState()
    data class ToUrl(val url: String) : EzpDetailRoutingState()
    object Close : EzpDetailRoutingState()
}
