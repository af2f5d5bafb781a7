/*
 * Holds the state the detail view model publishes: the title, the banner image source, and the
 * adapter item lists for detail info and history.
 */
package ru.ralveno.subscriptions.presentation.detail

import ru.ralveno.models.resource.ImageSource
import ru.ralveno.ui.recyclerview.AdapterType

data class SubscriptionViewState(
    val title: String,
    val bannerSource: ImageSource,
    val detailInfo: List<AdapterType>,
    val history: List<AdapterType>
)
