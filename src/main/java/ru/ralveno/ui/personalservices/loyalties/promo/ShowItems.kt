/*
 * Carries the loyalty, modal flag, header and filtered cards; null cards means the loyalty had no
 * card list.
 */
package ru.ralveno.ui.personalservices.loyalties.promo

import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyCards

data class ShowItems(
    val enterLoyalty: EnterLoyalty,
    val isModal: Boolean,
    val header: String?,
    val cards: List<LoyaltyCards>?
) : LoyaltyPromoState()
