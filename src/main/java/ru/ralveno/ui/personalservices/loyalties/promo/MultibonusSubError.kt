package ru.ralveno.ui.personalservices.loyalties.promo

import ru.ralveno.data.models.personalservices.EnterLoyalty

/**
 * Connecting enterLoyalty failed; dismissing the error tries again.
 */
data class MultibonusSubError(val enterLoyalty: EnterLoyalty) : LoyaltyPromoState()
