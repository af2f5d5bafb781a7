/*
 * Inflates the notification banner layout and returns its generated ItemNotificationBannerBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemNotificationBannerBinding

/**
 * Implementing the function type lets callers invoke the object directly, as
 * NotificationBannerInflater(inflater, parent, false).
 */
internal object NotificationBannerInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemNotificationBannerBinding {

    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemNotificationBannerBinding = ItemNotificationBannerBinding
        .inflate(inflater, parent, attachToParent)
}
