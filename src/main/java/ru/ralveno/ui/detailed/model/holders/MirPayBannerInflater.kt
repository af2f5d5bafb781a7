/*
 * Inflates the card-tokenize banner layout and returns its generated
 * ItemCardTokenizeBannerBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemCardTokenizeBannerBinding

internal object MirPayBannerInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemCardTokenizeBannerBinding {
    /**
     * With a null parent the root is created detached, so layout parameters on its XML root are
     * not resolved against any container.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemCardTokenizeBannerBinding
            = ItemCardTokenizeBannerBinding.inflate(inflater, parent, attachToParent)
}
