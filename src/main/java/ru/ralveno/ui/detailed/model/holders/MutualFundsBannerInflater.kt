/*
 * Inflates the mutual-funds banner layout and returns its generated ItemMutualFundsBannerBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemMutualFundsBannerBinding

/**
 * Keeps no state, so this single shared instance can be passed wherever a three-argument inflater
 * function is expected.
 */
internal object MutualFundsBannerInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemMutualFundsBannerBinding {

    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemMutualFundsBannerBinding {
        // When attachToParent is false, attaching binding.root is left to the caller.
        return ItemMutualFundsBannerBinding
            .inflate(inflater, parent, attachToParent)
    }
}
