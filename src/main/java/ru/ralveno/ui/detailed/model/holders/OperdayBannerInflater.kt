/*
 * Inflates the Operday banner-for-loan layout and returns its generated
 * ItemOperdayBannerForLoanBinding.
 */
package ru.ralveno.ui.detailed.model.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.ralveno.products.databinding.ItemOperdayBannerForLoanBinding

internal object OperdayBannerInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemOperdayBannerForLoanBinding {

    /**
     * A null parent yields a detached root whose XML root layout parameters are not applied
     * against any container.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ItemOperdayBannerForLoanBinding
            = ItemOperdayBannerForLoanBinding.inflate(inflater, parent, attachToParent)
}
