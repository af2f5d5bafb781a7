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

    /**
     * This container wraps only a NonTokenizedCard and has no DBO2 models, so both DBO2 getters
     * always return null.
     */
    override val contractDbo2Model: ContractDbo2Model?
        get() = null

    override val cardDbo2Model: CardDbo2Model?
        get() = null

    /**
     * With no ContractDbo2Model held, the argument is ignored.
     */
    override fun replaceModel(model: ContractDbo2Model) {
    }

    /**
     * A missing agreeId gives "" instead of null.
     */
    override val contractId: String
        get() = nonTokenizeModel.agreeId.orEmpty()

    override val cardId: String
        get() = nonTokenizeModel.cardUid.orEmpty()

    /**
     * Joins the agreement id and card uid, e.g. "A1" and "C9" give "A1C9".
     */
    override val uuid: String
        get() = nonTokenizeModel.agreeId + nonTokenizeModel.cardUid

    override val currency: String
        get() = nonTokenizeModel.currency

    /**
     * Not an override, so reachable only through this class.
     */
    val balance: String
        get() = nonTokenizeModel.balance

    override val cardNumber: String
        get() = nonTokenizeModel.cardNumber

    override val cardPaymentSystem: String
        get() = nonTokenizeModel.paymentSystem

    override val displayName: String
        get() = nonTokenizeModel.displayName

    override val imageName: String
        get() = nonTokenizeModel.imageName

    /**
     * No available limit is exposed for this card type.
     */
    override val availableLimitAmount: MoneyModel?
        get() = null

}
