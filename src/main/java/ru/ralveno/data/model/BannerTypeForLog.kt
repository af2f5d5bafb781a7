/*
 * Maps each banner kind to a fixed log string and finds a kind by that string.
 */
package ru.ralveno.data.model

enum class BannerTypeForLog(
    val str: String
) {
    MAIN("banner_main_page_mb"),
    CARD("banner_debit_card_mb"),
    CREDIT_CARD("banner_credit_card_mb"),
    LOAN("banner_credit_cash_mb");

    companion object {
        /**
         * Returns null unless some str equals the argument exactly, case included.
         */
        fun findByStr(searchedTypeString: String): BannerTypeForLog? {
            return entries.find { it.str == searchedTypeString }
        }
    }
}
