/*
 * Pairs each screen location constant with its string key; SAVE_ACCOUNT_INFO's key begins with
 * "safe".
 */
package ru.ralveno.applogger.newlogger.model

enum class EventParamsLocation(val key: String) {
    VDV_MAIN("VDVmain"),
    SAVE_ACCOUNT_INFO("safeAccountInformation"),
    SAVE_ACCOUNT_ACTIONS("safeAccountActions"),
    ACCOUNT_SELECT("accountSelection"),
    PAYMENT_SELECT("paymentSystemSelection"),
    FINAL_SCREEN("finalScreen")
}
