/*
 * Inflates the POS-credit child limit-amount item layout and returns its generated
 * ItemPosCreditChildLimitAmountBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemPosCreditChildLimitAmountBinding

internal object PosCreditChildInfoLimitAmountInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemPosCreditChildLimitAmountBinding {

    /**
     * Delegates to the generated inflate; with a null parent the root comes back detached and its
     * XML root layout parameters are dropped.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemPosCreditChildLimitAmountBinding = ItemPosCreditChildLimitAmountBinding
        .inflate(inflater, parent, attachToParent)
}
