/*
 * Turns ContractInfoViewModel.buildContractMenuPairPublic into a five-argument function that can
 * be passed wherever one is expected. The constructor fixes the service info, container, info type
 * and view model. Each call adds the five supplied values: two wallet flags, a contract, an
 * application status and a dashboard application.
 */
package ru.ralveno.ui.detailed.info

import kotlin.Pair

import ru.ralveno.data.models.containers.contracts.ApplicationStatus
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.ServiceInfo
import ru.ralveno.ui.detailed.adapter.builder.SpareWalletDashboardApplication
import ru.ralveno.ui.detailed.model.InfoType

internal class ContractInfoSpareWalletCombiner(
    private val serviceInfo: ServiceInfo,
    private val container: BaseContractContainer<*>,
    private val infoType: InfoType,
    private val viewModel: ContractInfoViewModel
) : Function5<Boolean, Boolean, ContractDbo2Model, ApplicationStatus, SpareWalletDashboardApplication, Pair<*, *>> {

    fun mapWithWallet(
        hasSpareWallet: Boolean,
        isSpareWalletOpen: Boolean,
        contract: ContractDbo2Model,
        sparePaymentStatus: ApplicationStatus,
        spareWalletDashboardApplication: SpareWalletDashboardApplication
    ): Pair<*, *> {
        // The result comes back as an untyped Pair<*, *>, so callers must cast its components.
        val value = ContractInfoViewModel.buildContractMenuPairPublic(
            serviceInfo,
            container,
            infoType,
            viewModel,
            hasSpareWallet,
            isSpareWalletOpen,
            contract,
            sparePaymentStatus,
            spareWalletDashboardApplication
        )
        return value
    }

    /**
     * invoke only passes its arguments on by position, so p1 to p5 must keep this order:
     * hasSpareWallet, isSpareWalletOpen, contract, sparePaymentStatus, dashboard application.
     */
    override fun invoke(
        p1: Boolean,
        p2: Boolean,
        p3: ContractDbo2Model,
        p4: ApplicationStatus,
        p5: SpareWalletDashboardApplication
    ) = mapWithWallet(p1, p2, p3, p4, p5)
}
