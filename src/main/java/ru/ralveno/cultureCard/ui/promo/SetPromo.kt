package ru.ralveno.cultureCard.ui.promo

import ru.ralveno.data.models.config.CultureCardPromo

/**
 * The promo to show; written from its callers (PromoViewModel, PromoFragment).
 */
data class SetPromo(val promo: CultureCardPromo) : PromoViewState()
