/*
 * Contract for the wallet domain: a synchronous read of per-card containers and an asynchronous
 * change of one card's hidden flag.
 */
package ru.ralveno.example.wallet.domain

import io.reactivex.Completable
import ru.ralveno.data.models.containers.contracts.WalletContainer

interface WalletInteractor {

    fun getContainers(): List<WalletContainer>

    fun updateCardHidden(id: String, cardId: String, isHidden: Boolean): Completable
}
