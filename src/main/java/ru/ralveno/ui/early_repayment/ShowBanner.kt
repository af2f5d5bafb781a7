/*
 * View state with a drawable resource icon, a title and an optional, nullable subtitle.
 */
package ru.ralveno.ui.early_repayment

import androidx.annotation.DrawableRes

internal data class ShowBanner(
    @DrawableRes val icon: Int,
    val bannerTitle: CharSequence,
    val bannerSubtitle: CharSequence?
) : ContractEarlyRepaymentViewState()
