/*
 * Wraps an optional credit card contract model in a parcelized container tagged with the spare
 * wallet type. Its getters read from the base class's model: a missing model gives an empty
 * display name, a zero debt and a null limit, and no card model is ever offered. Equality and
 * hashing join the base class result to the constructor's model.
 */
package ru.ralveno.data.models.containers.contracts

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.ContainerType

@Parcelize
class SpareWalletContainer(
        val creditCardContractModel: CreditCardContractModel?
) : BaseContractContainer<CreditCardContractModel>(creditCardContractModel) {

    override val modelType: ContainerType
        get() = ContainerType.SPARE_WALLET

    override fun getContractDbo2Model(): ContractDbo2Model =
        model as ContractDbo2Model

    override fun getCardDbo2Model(): CardDbo2Model? =
        null

    override fun getDisplayName(): String =
        model?.displayName ?: ""

    override fun getDebtAmount(): MoneyModel =
        model?.debtAmount ?: MoneyModel(0L)

    override fun getAvailableLimitAmount(): MoneyModel? =
        model?.availableLimitAmount

    public override fun replaceModel(model: ContractDbo2Model?) {
        this.model = model as CreditCardContractModel
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpareWalletContainer) return false
        if (!super.equals(other)) return false

        // This checks the constructor value, which stays fixed because it is a val, so a model set
        // later through replaceModel does not change equality or the hash.
        if (creditCardContractModel != other.creditCardContractModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (creditCardContractModel?.hashCode() ?: 0)
        return result
    }


}
