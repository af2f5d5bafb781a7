package ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion

object LoyaltyConsts {

    // region Loyalty Program
    const val LOYALTY_PROGRAM_NAME = "multibonus"
    const val LOYALTY_KEY_DASHBOARD = "dashboard"
    // endregion

    // region Business Errors
    const val BUSINESS_ERROR_WAITING = "101"
    /**
     * Business error codes are strings, so a server code must be compared as text, not as a
     * number.
     */
    const val BUSINESS_ERROR_LOYALTY_NOT_CONNECTED =
        "102"  // Лояльность не подключена у клиента
    const val BUSINESS_ERROR_SHOP_NOT_CONNECTED = "103"                // Лояльность не подключена у продавца
    // endregion

    // region Loyalty Bonus
    const val FALLBACK_ABOUT_URL = "https://www.bank.example/multibonus"
}
