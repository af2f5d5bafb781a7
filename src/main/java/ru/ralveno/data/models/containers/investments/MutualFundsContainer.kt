/*
 * Wraps a MutualFunds model as a parcelable investment container whose money figures, name,
 * contract id and links are read off the model. Amounts come from the model's decimal totals
 * scaled by 100 to Long. The link fields are fixed once, when the container is built. Equality and
 * hashing add these link fields and the two mutable flags to whatever the base class compares.
 */
package ru.ralveno.data.models.containers.investments

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.investments.ClientFund
import ru.ralveno.data.models.investments.MutualFunds

class MutualFundsContainer : BaseInvestmentContainer<MutualFunds> {
    override val modelType: ContainerType get() {
        return ContainerType.MUTUAL_FUNDS
    }


    /**
     * Passes the model's totalRelativeIncome through with no scaling, unlike the money fields
     * below, and is null whenever the model has none.
     */
    val incomeInPercent: Double?
        get() = model.totalRelativeIncome

    /**
     * Takes the first entry of clientFunds and returns its imageName. It yields "" when the list
     * is null or empty or that name is null or empty, so callers never get null.
     */
    override fun getChildImageName(): String {
            val fundModel: ClientFund? = model.clientFunds?.run {
                if (size > 0) {
                    get(0)
                } else null
            }
            return if (!fundModel?.imageName.isNullOrEmpty()) {
                fundModel?.imageName ?: ""
            } else ""
        }

    /**
     * Each money value is the model total times 100, cut to Long by toLong, which drops the
     * fraction toward zero: 1234.567 gives 123456.7 and then 123456.
     */
    override val amount: Long
        get() = (model.totalActualCost * 100).toLong()

    override val invested: Long
        get() = (model.totalInvestSum * 100).toLong()

    override val profit: Long
        get() = (model.totalActualIncome * 100).toLong()

    override fun getDisplayName(): String = model.displayName

    /**
     * Prepends the literal "0000" to the id, so an id of 57 gives "000057".
     */
    override fun getContractId(): String =
        "0000" + model.id

    /**
     * These initialisers run once during construction, after the super constructor, so they hold
     * the model's links as they were then.
     */
    override val buyNewUrl: String? = model.buyNewURL
    override val infoUrl: String = ""
    override val sellUrl: String = ""
    override val analyticsUrl: String? = model.analyticsURL
    override val portfolioUrl: String? = model.portfolioURL
    override val historyUrl: String? = model.historyURL
    override val scheduleUrl: String = ""
    override var value: Int = 0

    val priceDateActual: Date?
        get() = model.priceDateActual
    override var isBrokerAccountPending = false
    override fun isHidden(): Boolean =
        model.isHidden

    constructor(mutualFunds: MutualFunds) : super(mutualFunds)

    private constructor(`in`: Parcel) : super(`in`)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Needs the exact same runtime class and a true super.equals before comparing the fields
     * declared here; these are the same fields hashCode mixes in.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as MutualFundsContainer

        if (buyNewUrl != other.buyNewUrl) return false
        if (infoUrl != other.infoUrl) return false
        if (sellUrl != other.sellUrl) return false
        if (analyticsUrl != other.analyticsUrl) return false
        if (portfolioUrl != other.portfolioUrl) return false
        if (historyUrl != other.historyUrl) return false
        if (scheduleUrl != other.scheduleUrl) return false
        if (value != other.value) return false
        if (isBrokerAccountPending != other.isBrokerAccountPending) return false

        return true
    }

    /**
     * Folds each field into the base hash with the factor 31, using 0 for a null link, to stay in
     * step with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (buyNewUrl?.hashCode() ?: 0)
        result = 31 * result + infoUrl.hashCode()
        result = 31 * result + sellUrl.hashCode()
        result = 31 * result + (analyticsUrl?.hashCode() ?: 0)
        result = 31 * result + (portfolioUrl?.hashCode() ?: 0)
        result = 31 * result + (historyUrl?.hashCode() ?: 0)
        result = 31 * result + scheduleUrl.hashCode()
        result = 31 * result + value
        result = 31 * result + isBrokerAccountPending.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<MutualFundsContainer> {
        override fun createFromParcel(`in`: Parcel): MutualFundsContainer {
            return MutualFundsContainer(`in`)
        }

        override fun newArray(size: Int): Array<MutualFundsContainer?> {
            return arrayOfNulls(size)
        }
    }
}
