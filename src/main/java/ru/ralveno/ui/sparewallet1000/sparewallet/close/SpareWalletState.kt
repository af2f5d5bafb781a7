/*
 * Two wallet states that decide what closeWallet and showCurrentState do.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.close

enum class SpareWalletState {
    OPENED,
    PRECLOSED
}
