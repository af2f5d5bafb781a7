/*
 * Wraps a non-tokenized card so it can be handled like any other contract container, reporting
 * itself as a NON_TOKENIZE_CARD. It reads card fields straight from the wrapped model. Identifiers
 * fall back to empty strings, while the DBO models and available limit are reported as absent.
 */
package ru.ralveno.data.model

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.non_tokenize.NonTokenizedCard

@Parcelize
class NonTokenizeContainer (
    private val nonTokenizeModel: NonTokenizedCard
) : BaseContractContainer<NonTokenizedCard>(nonTokenizeModel) {

    override val modelType: ContainerType
        get() = ContainerType.NON_TOKENIZE_CARD

    override fun getContractDbo2Model(): ContractDbo2Model? =
        null

    override fun getCardDbo2Model(): CardDbo2Model? =
        null

    override fun replaceModel(model: ContractDbo2Model) {
    }

    /**
     * Returns an empty string when the card has no agreement id, so callers get a non-null value.
     */
    override fun getContractId(): String =
        nonTokenizeModel.agreeId.orEmpty()

    override fun getCardId(): String =
        nonTokenizeModel.cardUid.orEmpty()

    /**
     * Joins agreeId and cardUid with no separator, for example "A1" and "C7" give "A1C7".
     */
    override fun getUuid(): String =
        nonTokenizeModel.agreeId + nonTokenizeModel.cardUid

    override fun getCurrency(): String? =
        nonTokenizeModel.currency

    /**
     * Not an override of the base container; it is read directly from the wrapped card.
     */
    val balance: String
        get() = nonTokenizeModel.balance

    override fun getCardNumber(): String =
        nonTokenizeModel.cardNumber

    override fun getCardPaymentSystem(): String? =
        nonTokenizeModel.paymentSystem

    override fun getDisplayName(): String =
        nonTokenizeModel.displayName

    override fun getImageName(): String =
        nonTokenizeModel.imageName

    override fun getAvailableLimitAmount(): MoneyModel? =
        null

}
