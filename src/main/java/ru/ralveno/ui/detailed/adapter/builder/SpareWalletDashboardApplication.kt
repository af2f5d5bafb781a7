/*
 * Enumerates four application states; SpareWalletInfoModel stores one as its nullable
 * applicationStatus.
 */
package ru.ralveno.ui.detailed.adapter.builder

enum class SpareWalletDashboardApplication {
    APPROVED,
    PREAPPROVED,
    ON_COMPLETION,
    OTHER
}
