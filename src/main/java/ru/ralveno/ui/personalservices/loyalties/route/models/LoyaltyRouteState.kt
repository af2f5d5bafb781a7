/*
 * A sealed set of navigation targets for loyalty routing. The targets without parameters are
 * singleton objects, and the data-class targets carry what their destination needs.
 */
package ru.ralveno.ui.personalservices.loyalties.route.models

import ru.ralveno.data.models.personalservices.EnterLoyalty

sealed class LoyaltyRouteState {
    object ToBack : LoyaltyRouteState()
    object ToPartners : LoyaltyRouteState()
    object ToShopper : LoyaltyRouteState()

    /**
     * ToUrl carries a title along with the address, whereas ToBrowser carries only the address.
     */
    data class ToUrl(val url: String, val title: String) : LoyaltyRouteState()
    data class ToBrowser(val url: String) : LoyaltyRouteState()

    data class ToLoyaltyHome(
        val enterloyalty: EnterLoyalty,
        val agreeId: String?,
    ) : LoyaltyRouteState()

    data class ToLoyaltyPromo(
        val enterloyalty: EnterLoyalty,
        val agreeId: String?,
    ) : LoyaltyRouteState()

    /**
     * amount is nullable, so consumers must handle a missing value. agreeId is also nullable in
     * all three loyalty targets.
     */
    data class ToMultibonusApplication(
        val label: String,
        val description: String,
        val btn: String,
        val amount: Double?,

        val loyalty: EnterLoyalty,
        val agreeId: String?,
    ) : LoyaltyRouteState()
}
