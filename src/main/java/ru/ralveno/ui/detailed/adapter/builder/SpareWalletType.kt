/*
 * Defines two spare-wallet kinds; SpareWalletInfoModel defaults its typeWallet to CARD_RESERVE.
 */
package ru.ralveno.ui.detailed.adapter.builder

enum class SpareWalletType {
    CARD_RESERVE,
    CARD_RESERVE_1
}
