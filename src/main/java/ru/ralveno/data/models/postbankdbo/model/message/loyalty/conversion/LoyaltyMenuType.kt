/*
 * Lists how a loyalty menu entry opens, as derived from its action type.
 */
package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

enum class LoyaltyMenuType {
    PAGE,
    URL,
    MULTIBONUS,
    /**
     * Used for any action type that is not recognized, including an empty one.
     */
    UNDEFINED
}
