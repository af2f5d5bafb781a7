/*
 * Loads the wallets of the given type as one untyped result.
 */
package ru.ralveno.data.interactors

import io.reactivex.Single

interface MobilePaymentsInteractor {

    fun loadWalletsByType(walletType: String): Single<*>
}
