/*
 * Carries spare-wallet state into the account builders. Only applicationId has no default;
 * otherwise the wallet defaults to inactive, fetched without errors, and of type CARD_RESERVE.
 */
package ru.ralveno.ui.detailed.adapter.builder

import ru.ralveno.data.models.containers.contracts.ApplicationStatus
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model

data class SpareWalletInfoModel(
    val isActive: Boolean = false,
    val noErrorsOnFetch: Boolean = true,
    val model : ContractDbo2Model? = null,
    val walletApplicationStatus: ApplicationStatus? = null,
    val applicationStatus: SpareWalletDashboardApplication? = null,
    val applicationId: String?,
    val typeWallet: SpareWalletType = SpareWalletType.CARD_RESERVE
)
