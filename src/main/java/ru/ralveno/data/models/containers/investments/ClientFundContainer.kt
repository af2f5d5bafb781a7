/*
 * Wraps a ClientFund together with its MutualFunds record as an investment container, exposing
 * fund costs, income, share count and price date from the model. The card id comes from the fund
 * and the contract id from the mutual funds record, both prefixed with SALT. Both constructors
 * derive the URLs from the model in the same way, replacing missing ones with empty strings, so a
 * container rebuilt from a parcel matches one built directly. Only the superclass state and the
 * MutualFunds record are written to the parcel, in that order.
 */
package ru.ralveno.data.models.containers.investments

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.investments.ClientFund
import ru.ralveno.data.models.investments.MutualFunds
import ru.ralveno.utils.text.DateUtils

class ClientFundContainer : BaseInvestmentContainer<ClientFund> {

    override fun getContractId(): String =
        SALT + mutualFunds.id

    override fun getDisplayName(): String =
        model.fundName

    /**
     * Starts at 0 with a private setter; the pending flag below is likewise fixed false for funds.
     */
    override var value: Int = 0
        private set

    // Costs converted to minor currency units
    override val invested: Long
        get() = (model.purchaseCost * 100).toLong()

    /**
     * Scaled by 100 like invested, with any fraction left after scaling dropped by toLong, e.g. an
     * actual cost of 7.5 gives 750.
     */
    override val amount: Long
        get() = (model.actualCost * 100).toLong()

    /**
     * Taken from actualIncome, not computed as amount minus invested.
     */
    override val profit: Long
        get() = (model.actualIncome * 100).toLong()

    override val modelType: ContainerType
        get() = ContainerType.CLIENT_FUND

    override fun isHidden(): Boolean =
        model.hidden

    override var isBrokerAccountPending: Boolean = false
        private set

    override fun isPrimary(): Boolean = false

    override fun getCardId(): String =
        SALT + model.id

    /**
     * Assigned in each constructor rather than inline, so neither path can leave them unset;
     * portfolioUrl and scheduleUrl are always empty for funds.
     */
    override val buyNewUrl: String
    override val infoUrl: String
    override val sellUrl: String
    override val analyticsUrl: String
    override val portfolioUrl: String
    override val historyUrl: String
    override val scheduleUrl: String

    private var mutualFunds: MutualFunds

    val numShares: Double
        get() = model.numShares

    /**
     * Parsed on every read through DateUtils.Parse.parseOrNull, so the result may be null.
     */
    val priceDateActual: Date?
        get() = DateUtils.Parse.parseOrNull(model.priceDateActual)

    val incomeInPercent: Double
        get() = model.relativeIncome

    constructor(mutualFunds: MutualFunds, clientFund: ClientFund) : super(clientFund) {
        this.buyNewUrl = model.buyURL ?: ""
        this.infoUrl = model.infoURL ?: ""
        this.sellUrl = model.sellURL ?: ""
        this.analyticsUrl = model.analyticsURL ?: ""
        this.portfolioUrl = ""
        this.historyUrl = model.fundHistoryURL ?: ""
        this.scheduleUrl = ""
        this.mutualFunds = mutualFunds
    }

    private constructor(parcel: Parcel) : super(parcel) {
        this.buyNewUrl = model.buyURL ?: ""
        this.infoUrl = model.infoURL ?: ""
        this.sellUrl = model.sellURL ?: ""
        this.analyticsUrl = model.analyticsURL ?: ""
        this.portfolioUrl = ""
        this.historyUrl = model.fundHistoryURL ?: ""
        this.scheduleUrl = ""
        // Read after super(parcel) to match writeToParcel, which writes the superclass data first;
        // a null read falls back to an empty MutualFunds.
        this.mutualFunds = parcel.readParcelable<MutualFunds>(MutualFunds::class.java.classLoader) ?: MutualFunds()
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another ClientFundContainer can be equal; the mutual funds record is compared on
        // top of the superclass fields.
        if (other !is ClientFundContainer) return false
        if (!super.equals(other)) return false

        if (mutualFunds != other.mutualFunds) return false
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
        result = 31 * result + mutualFunds.hashCode()
        result = 31 * result + value
        result = 31 * result + (buyNewUrl.hashCode())
        result = 31 * result + (infoUrl.hashCode())
        result = 31 * result + (sellUrl.hashCode())
        result = 31 * result + (analyticsUrl.hashCode())
        result = 31 * result + (portfolioUrl.hashCode())
        result = 31 * result + (historyUrl.hashCode())
        result = 31 * result + (scheduleUrl.hashCode())
        result = 31 * result + (isBrokerAccountPending.hashCode())
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(mutualFunds, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientFundContainer> {
        override fun createFromParcel(parcel: Parcel): ClientFundContainer {
            return ClientFundContainer(parcel)
        }

        override fun newArray(size: Int): Array<ClientFundContainer?> {
            return arrayOfNulls(size)
        }
    }

}
