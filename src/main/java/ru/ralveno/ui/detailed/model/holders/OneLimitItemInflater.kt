/*
 * Inflates the single-limit detail item layout and returns its generated
 * ItemDetailedOneLimitBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemDetailedOneLimitBinding

internal object OneLimitItemInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemDetailedOneLimitBinding {

    /**
     * Passing the real parent with false keeps the root's XML layout parameters while leaving
     * attachment to the caller.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemDetailedOneLimitBinding = ItemDetailedOneLimitBinding
        .inflate(inflater, parent, attachToParent)
}
