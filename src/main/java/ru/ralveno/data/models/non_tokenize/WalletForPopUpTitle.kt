/*
 * Pairs each wallet constant with a display-name string held in key.
 */
package ru.ralveno.data.models.non_tokenize

enum class WalletForPopUpTitle(val key: String) {
    SUM_PAY("Samsung Pay"),
    MIR_PAY("Mir pay")
}
