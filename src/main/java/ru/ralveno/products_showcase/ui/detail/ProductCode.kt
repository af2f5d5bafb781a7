/*
 * Enumerates four deposit product codes, each paired with a mutable string key.
 */
package ru.ralveno.products_showcase.ui.detail

enum class ProductCode (var key: String ){
    DEPOSIT_HOT_SEASON("deposit_hot_season"),
    DEPOSIT_SAVEUP("deposit_saveup"),
    DEPOSIT_WELCOME("deposit_welcome"),
    DEPOSIT_RUB("deposit_rub")
}
