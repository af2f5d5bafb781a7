/*
 * Menu kinds returned by LoyaltyMainMenuParameters.getMenuItem for each recognised icon key.
 */
package ru.ralveno.data.models.personalservices

enum class LoyaltyMenuItem {
    ABOUT,
    CONVERSION,
    BUY_FOR_BONUSES,
    HISTORY,
    PARTNERS,
    CASHBACK,
    UNDEFINED
}
