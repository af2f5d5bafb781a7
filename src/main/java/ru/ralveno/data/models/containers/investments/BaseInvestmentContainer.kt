/*
 * Defines the shared shape of investment containers: subclasses supply money figures in minor
 * units, a set of optional URLs and a pending flag. This class fixes the contract-related
 * behaviour that investments do not use. Both constructors only forward the model or parcel to
 * BaseContractContainer, so parceling of the model is left to it. equals and hashCode both start
 * from the superclass result and then cover the same fields in the same order, which keeps equal
 * containers hashing alike.
 */
package ru.ralveno.data.models.containers.investments

import android.os.Parcel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.investments.BaseFundModel

// Prefix prepended to model ids to build card and contract ids
const val SALT = "0000"

/**
 * MODEL is bounded by BaseFundModel so getImageName can read imageName from any fund model.
 */
abstract class BaseInvestmentContainer<MODEL : BaseFundModel> : BaseContractContainer<MODEL> {

    abstract val invested: Long
    abstract val amount: Long

    abstract val profit: Long
    abstract val value: Int

    abstract val buyNewUrl: String?
    abstract val infoUrl: String?
    abstract val sellUrl: String?
    abstract val analyticsUrl: String?
    abstract val portfolioUrl: String?
    abstract val historyUrl: String?
    abstract val scheduleUrl: String?

    override fun isArchived(): Boolean = false

    /**
     * Investments carry no card or contract model, so both getters return null and replaceModel
     * ignores its argument.
     */
    override fun getCardDbo2Model(): CardDbo2Model? = null

    override fun getContractDbo2Model(): ContractDbo2Model? = null
    override fun replaceModel(model: ContractDbo2Model?) { }


    override fun getImageName(): String =
        model.imageName
    /**
     * The largest Int value, so any container with a smaller order comes before investments in an
     * ascending sort.
     */
    override fun getSortOrder(): Double =
        Int.MAX_VALUE.toDouble()
    /**
     * Wraps amount, which subclasses give in minor units.
     */
    override fun getAvailableLimitAmount(): MoneyModel? =
        MoneyModel(amount)


    abstract val isBrokerAccountPending: Boolean

    constructor(model: MODEL) : super(model)
    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * Rejects any object that is not a BaseInvestmentContainer before the superclass check, then
     * compares each abstract value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseInvestmentContainer<*>) return false
        if (!super.equals(other)) return false

        if (amount != other.amount) return false
        if (invested != other.invested) return false
        if (profit != other.profit) return false
        if (value != other.value) return false
        if (buyNewUrl != other.buyNewUrl) return false
        if (infoUrl != other.infoUrl) return false
        if (sellUrl != other.sellUrl) return false
        if (analyticsUrl != other.analyticsUrl) return false
        if (portfolioUrl != other.portfolioUrl) return false
        if (historyUrl != other.historyUrl) return false
        if (scheduleUrl != other.scheduleUrl) return false
        if (isBrokerAccountPending != other.isBrokerAccountPending) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + invested.hashCode()
        result = 31 * result + profit.hashCode()
        result = 31 * result + value
        result = 31 * result + (buyNewUrl?.hashCode() ?: 0)
        result = 31 * result + (infoUrl?.hashCode() ?: 0)
        result = 31 * result + (sellUrl?.hashCode() ?: 0)
        result = 31 * result + (analyticsUrl?.hashCode() ?: 0)
        result = 31 * result + (portfolioUrl?.hashCode() ?: 0)
        result = 31 * result + (historyUrl?.hashCode() ?: 0)
        result = 31 * result + (scheduleUrl?.hashCode() ?: 0)
        result = 31 * result + (isBrokerAccountPending.hashCode())
        return result
    }

}
