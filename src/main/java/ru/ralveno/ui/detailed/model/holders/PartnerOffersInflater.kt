/*
 * Inflates the partner-offers item layout and returns its generated ItemPartnerOffersBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemPartnerOffersBinding

/**
 * As a stateless singleton function value, one shared instance serves every call that needs this
 * inflation.
 */
internal object PartnerOffersInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemPartnerOffersBinding {

    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemPartnerOffersBinding = ItemPartnerOffersBinding
        .inflate(inflater, parent, attachToParent)
}
