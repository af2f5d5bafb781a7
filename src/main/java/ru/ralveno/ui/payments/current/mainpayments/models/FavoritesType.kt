/*
 * Lists the four kinds of entry a favorites wrapper can carry.
 */
package ru.ralveno.ui.payments.current.mainpayments.models

enum class FavoritesType {
    MY_TEMPLATES,
    MY_PHONE,
    FAVORITES_ITEM,
    HISTORY
}
