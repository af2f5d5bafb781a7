/*
 * Wraps a POS credit-line contract model for the containers layer. Child agreements, child
 * contracts, limits, code and partner name are read from the current model on each access, not
 * stored. A mutable slot for partner special offers sits beside them and takes part in equality.
 */
package ru.ralveno.data.models.containers.contracts

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditChildAgreementModel
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditChildContractModel
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditContractModel
import ru.ralveno.data.models.tariffActive.EnergyModel

class PosCreditContainer(
    posCreditContractModel: PosCreditContractModel,
    energyModel: EnergyModel?,
) : LoanContainer(posCreditContractModel, energyModel, ContainerType.LOAN) {

    /**
     * Starts null and is set from outside the class. It is the only field this class adds to
     * equals and hashCode.
     */
    var partnerSpecialOffersResponseModel: PosCreditPartnerSpecialOffersResponseModel? = null

    /**
     * Reports POS_CREDIT even though the superclass constructor receives ContainerType.LOAN.
     */
    override val modelType: ContainerType
        get() = ContainerType.POS_CREDIT

    val childAgreements: List<PosCreditChildAgreementModel>?
        get() = (model as? PosCreditContractModel)?.getChildAgreements()
    val childContracts: List<PosCreditChildContractModel>?
        get() = (model as? PosCreditContractModel)?.getChildContracts()
    /**
     * Falls back to a zero amount, never null, when the model is absent or is not a
     * PosCreditContractModel. The other derived properties return null in that case.
     */
    val creditLineAvailableLimitAmount: MoneyModel
        get() = (model as? PosCreditContractModel)?.getCreditLineAvailableLimitAmount() ?: MoneyModel(0L)
    val creditLineLimitAmount: MoneyModel
        get() = (model as? PosCreditContractModel)?.getCreditLineLimitAmount() ?: MoneyModel(0L)
    val creditLineToCode: String?
        get() = (model as? PosCreditContractModel)?.getCreditLineToCode()
    val partnerName: String?
        get() = (model as? PosCreditContractModel)?.getCreditLinePartnerName()

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Requires the exact same runtime class, so an instance of a subclass never equals a
            // PosCreditContainer.
            other?.javaClass != this.javaClass -> false
            !super.equals(other) -> false
            else -> {
                other as PosCreditContainer
                partnerSpecialOffersResponseModel == other.partnerSpecialOffersResponseModel
            }
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null offers add 0, which agrees with equals treating two null offer fields as equal.
        result = 31 * result + (partnerSpecialOffersResponseModel?.hashCode() ?: 0)
        return result
    }

    override fun replaceModel(model: ContractDbo2Model?) {
        // Null is accepted, but a non-null model of another type throws ClassCastException. As a
        // result, model stays a PosCreditContractModel or null.
        this.model = model as PosCreditContractModel?
    }
}
