/*
 * Inflates the pledge banner layout and returns its generated ItemPledgeBannerBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemPledgeBannerBinding

internal object PledgeBannerInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemPledgeBannerBinding {
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemPledgeBannerBinding {
        // With attachToParent false, the caller attaches binding.root; with true, it is already
        // inside parent.
        return ItemPledgeBannerBinding.inflate(inflater, parent, attachToParent)
    }
}
