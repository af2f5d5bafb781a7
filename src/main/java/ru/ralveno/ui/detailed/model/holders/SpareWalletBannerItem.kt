/*
 * Bundles the spare wallet info model, a money string builder and an optional URLSpan for a
 * SPARE_WALLET_BANNER item.
 */
package ru.ralveno.ui.detailed.model.holders

import android.text.style.URLSpan

import ru.ralveno.ui.detailed.adapter.builder.SpareWalletInfoModel
import ru.ralveno.utils.MoneyUtils

/**
 * The link is private, but it is a primary-constructor property, so it still counts in equals,
 * hashCode and copy.
 */
data class SpareWalletBannerItem(
    val model: SpareWalletInfoModel,
    val moneyBuilder: MoneyUtils.MoneyStringBuilder,
    private val link: URLSpan? = null
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.SPARE_WALLET_BANNER
}
