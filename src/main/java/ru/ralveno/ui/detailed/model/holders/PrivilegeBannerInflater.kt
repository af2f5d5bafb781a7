/*
 * Inflates the privilege banner layout and returns its generated ItemPrivilegeBannerBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemPrivilegeBannerBinding

internal object PrivilegeBannerInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemPrivilegeBannerBinding {
    /**
     * When attachToParent is true the root is already added to parent, so adding it again would
     * fail.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemPrivilegeBannerBinding = ItemPrivilegeBannerBinding.inflate(inflater, parent, attachToParent)
}
