/*
 * Inflates the mutual-fund-free master-account simple-rate item layout and returns its generated
 * ItemMasterAccountSimpleRateBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemMasterAccountSimpleRateBinding

internal object MasterAccountSimpleRateInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemMasterAccountSimpleRateBinding {

    /**
     * Delegates to the generated inflate; with attachToParent true the new root is added to
     * parent, so the caller must not add it again.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemMasterAccountSimpleRateBinding =
        ItemMasterAccountSimpleRateBinding.inflate(inflater, parent, attachToParent)
}
