/*
 * Inflates the product notification item layout and returns its generated
 * ProductsItemNotificationBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ProductsItemNotificationBinding

internal object ProductNotificationInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ProductsItemNotificationBinding {

    /**
     * Callers invoke the object directly as a function, and when attachToParent is false they
     * attach binding.root themselves.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) : ProductsItemNotificationBinding
            = ProductsItemNotificationBinding.inflate(inflater, parent, attachToParent)
}
