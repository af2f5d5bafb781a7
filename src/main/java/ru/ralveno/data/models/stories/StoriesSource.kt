/*
 * Pairs an application slot with a template code that defaults to empty, as a Java-serializable
 * value describing where stories are shown.
 */
package ru.ralveno.data.models.stories

import java.io.Serializable

data class StoriesSource(
    val templateCode: String = "",
    val application: Application
) : Serializable {
    /**
     * Each slot maps to a lowercase string code; the STORIES variants are separate slots from the
     * plain banners that share their prefix.
     */
    enum class Application(val code: String) {
        BANNER_MAIN_PAGE("banner_main_page"),
        BANNER_CREDIT_CASH("banner_credit_cash"),
        BANNER_CREDIT_CARD("banner_credit_card"),
        BANNER_DEBIT_CARD("banner_debit_card"),
        BANNER_CREDIT_CARD_STORIES("banner_credit_card_stories"),
        BANNER_DEBIT_CARD_STORIES("banner_debit_card_stories"),
        BANNER_MAIN_PAGE_STORIES("banner_main_page_stories"),
        BANNER_CREDIT_CASH_STORIES("banner_credit_cash_stories"),
        DASHBOARD("dashboard")
    }
}
