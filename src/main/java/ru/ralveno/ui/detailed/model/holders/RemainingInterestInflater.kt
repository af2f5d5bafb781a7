/*
 * Inflates the remaining-interest detail item layout and returns its generated
 * ItemDetailedRemainingInterestBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemDetailedRemainingInterestBinding

internal object RemainingInterestInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemDetailedRemainingInterestBinding {

    /**
     * Passing the real parent with false resolves the root's layout parameters but leaves the view
     * unattached for the caller.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemDetailedRemainingInterestBinding = ItemDetailedRemainingInterestBinding
        .inflate(inflater, parent, attachToParent)
}
