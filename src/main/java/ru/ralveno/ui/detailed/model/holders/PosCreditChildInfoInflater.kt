/*
 * Inflates the POS-credit child info item layout and returns its generated
 * ItemPosCreditChildInfoBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemPosCreditChildInfoBinding

internal object PosCreditChildInfoInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemPosCreditChildInfoBinding {

    /**
     * Passing the real parent with false lets the root keep its XML layout parameters while the
     * caller decides when to attach.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemPosCreditChildInfoBinding = ItemPosCreditChildInfoBinding
        .inflate(inflater, parent, attachToParent)
}
