/*
 * Wraps an AgreementModel as a parcelable BaseContractContainer of type STATEMENT. Contract, card
 * and limit lookups return null, and replaceModel ignores its argument, so every displayed value
 * is read from the wrapped model. Equality and hashing depend only on that model.
 */
package ru.ralveno.statements.data.model

import java.util.Date
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.statements.AgreementModel
import ru.ralveno.utils.text.DateUtils

@Parcelize
class StatementContainer(
    private val statementModel: AgreementModel
) : BaseContractContainer<AgreementModel>(statementModel) {

    public override fun getContractDbo2Model(): ContractDbo2Model? =
        null
    public override fun getCardDbo2Model(): CardDbo2Model? =
        null
    public override fun getAvailableLimitAmount(): MoneyModel? =
        null

    override val modelType: ContainerType
        get() = ContainerType.STATEMENT

    /**
     * A prefix "Card" with the name "Gold" gives Card «Gold», while a null or empty prefix gives
     * the bare display name.
     */
    override fun getDisplayName(): String? =
        if (statementModel.prefixDisplayName.isNullOrEmpty()) {
            statementModel.displayName
        } else {
            "${statementModel.prefixDisplayName} \u00AB${statementModel.displayName}\u00BB"
        }

    /**
     * Adds two bullet characters in front, so "1234" becomes ••1234. A null card number stays
     * null.
     */
    override fun getCardNumber(): String? =
        statementModel.cardNumber?.let { "\u2022\u2022$it" }

    override fun getCardPaymentSystem(): String? =
        statementModel.paymentSystem

    override fun getContractId(): String =
        statementModel.agreeId

    /**
     * A missing image name becomes an empty string, so this never returns null.
     */
    override fun getImageName(): String =
        statementModel.imageName ?: ""

    /**
     * Appends the card uid to the agreement id: agreeId "A1" with cardUid "C9" gives "A1C9", and
     * without a card uid the result is the agreeId alone.
     */
    override fun getUuid(): String? =
        statementModel.cardUid?.let { statementModel.agreeId + it }
            ?: statementModel.agreeId

    override fun getOpenedDate(): Date? =
        DateUtils.Parse.parseOrNull(statementModel.openDate)

    override fun replaceModel(model: ContractDbo2Model) {
        // No operation
    }

    override fun toString(): String {
        return "StatementContainer(statementModel=$statementModel)"
    }

    /**
     * This and equals both use only statementModel, which keeps the two consistent for use in
     * hashed collections.
     */
    override fun hashCode(): Int {
        return statementModel.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatementContainer) return false

        if (statementModel != other.statementModel) return false

        return true
    }
}
