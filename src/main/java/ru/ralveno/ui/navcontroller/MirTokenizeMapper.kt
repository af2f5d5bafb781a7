/*
 * Acts as a function that fills in each Mir card's mobile payment fields. The values come from the
 * controller's config and mobile-payments repositories.
 */
package ru.ralveno.ui.navcontroller

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model

/**
 * The argument passed to invoke is never read, so the mapper can be used as a step on any value.
 */
internal class MirTokenizeMapper(
    private val list: List<BaseContractContainer<*>>,
    private val controller: AppNavController
) : (Any) -> List<BaseContractContainer<*>> {
    /**
     * onEach returns the same list instance, so the cards are changed in place and the caller gets
     * the original list back.
     */
    override fun invoke(it: Any): List<BaseContractContainer<*>> = list.onEach { container ->
        val contract = container.model as? ContractDbo2Model ?: return@onEach
        contract.cards.forEach { card ->
            val serviceStatus = controller.configRepository.getMobilePayServices().getStatus(
                contract.productId,
                card.paymentSystem
            )
            val status = controller.mobilePaymentsRepository.mapPayStatus(serviceStatus)
            val payStatus = controller.mobilePaymentsRepository.getCardPayStatus(card)
            card.availableMobilePayment = status
            card.activatedMobilePayment = payStatus
            // isPayInProgress takes no card, so every card of every contract receives the same
            // value.
            card.setNeedsMirPayInstallation(controller.mobilePaymentsRepository.isPayInProgress())
        }
    }
}
