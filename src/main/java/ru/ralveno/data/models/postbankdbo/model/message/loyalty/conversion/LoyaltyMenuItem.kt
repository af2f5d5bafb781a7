/*
 * Lists the loyalty menu entries that LoyaltyMenuParameter picks from icon names.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

enum class LoyaltyMenuItem {
    ABOUT,
    CONVERSION,
    BUY_FOR_BONUSES,
    HISTORY,
    PARTNERS,
    /**
     * Returned for any icon name that is not matched.
     */
    UNDEFINED
}
