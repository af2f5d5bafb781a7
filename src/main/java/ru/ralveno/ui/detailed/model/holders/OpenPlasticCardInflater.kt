/*
 * Inflates the add-plastic-card banner layout and returns its generated
 * ItemAddPlasticCardBannerBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemAddPlasticCardBannerBinding

internal object OpenPlasticCardInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemAddPlasticCardBannerBinding {

    /**
     * With attachToParent true the root joins parent immediately, so the caller must not add it a
     * second time.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemAddPlasticCardBannerBinding
            = ItemAddPlasticCardBannerBinding.inflate(inflater, parent, attachToParent)
}
