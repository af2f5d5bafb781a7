package ru.ralveno.ui.personalservices.loyalties.promo

import ru.ralveno.data.models.personalservices.EnterLoyalty

/**
 * Connecting enterLoyalty failed; dismissing the error tries again. Written from its callers (no
 * declaration in the first commit).
 */
data class MultibonusSubError(val enterLoyalty: EnterLoyalty) : LoyaltyPromoState()
