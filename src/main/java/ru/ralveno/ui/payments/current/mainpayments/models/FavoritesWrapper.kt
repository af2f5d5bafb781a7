/*
 * Pairs a nullable Favorite with its kind and a mutable counter starting at zero.
 */
package ru.ralveno.ui.payments.current.mainpayments.models

import ru.ralveno.data.models.postbankdbo.model.payments.operation.Favorite

data class FavoritesWrapper(
    val favorite: Favorite?,
    val type: FavoritesType,
    var counter: Int = 0
)
