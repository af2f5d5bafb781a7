package ru.ralveno.cultureCard.ui.promo

import ru.ralveno.data.models.config.CultureCardPromo

/**
 * The promo to show; used by PromoViewModel and PromoFragment.
 */
data class SetPromo(val promo: CultureCardPromo) : PromoViewState()
