/*
 * A products view state with subscribe details, where agreeId and promoText may be null. The
 * constructor is private, so code outside the class cannot build one directly.
 */
package ru.ralveno.ui.products

data class ShowMultiBonusSubscribeScreen private constructor(
    val agreeId: String?,
    val loyaltyName: String,
    val cost: String,
    val hasBonuses: Boolean,
    val promoText: String?
) : ProductsViewState()
