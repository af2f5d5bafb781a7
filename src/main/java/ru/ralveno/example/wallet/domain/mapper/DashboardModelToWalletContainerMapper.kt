/*
 * Flattens a dashboard model into one wallet container per card, pairing each card with the
 * contract that owns it.
 */
package ru.ralveno.example.wallet.domain.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.WalletContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToWalletContainerMapper: Mapper<Dbo2DashboardModel?, List<WalletContainer>> {
    override fun map(model: Dbo2DashboardModel?): List<WalletContainer> {
        val walletContracts = model?.walletContracts
        // A null model or a null contract list gives an empty list. Two contracts with 2 and 1
        // cards give three containers, in contract order and then card order.
        return if (walletContracts != null) {
            walletContracts.flatMap { contract -> contract.cards.map { WalletContainer(contract, it) } }
        } else {
            emptyList()
        }
    }
}
