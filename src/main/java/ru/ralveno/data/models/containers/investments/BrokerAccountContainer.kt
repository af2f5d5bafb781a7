/*
 * Wraps a BrokerAccount together with its OfznPortfolio as an investment container. The card id
 * comes from the account and the contract id from the portfolio, both prefixed with SALT.
 * Parceling writes the superclass state and then the portfolio, and the private parcel constructor
 * reads them back in that order. The pending flag is not written but recomputed from the model's
 * state on both paths. Most URLs are fixed empty strings; only sellUrl depends on the model.
 */
package ru.ralveno.data.models.containers.investments

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.investments.BrokerAccount
import ru.ralveno.data.models.investments.BrokerFundState
import ru.ralveno.data.models.investments.OfznPortfolio

class BrokerAccountContainer : BaseInvestmentContainer<BrokerAccount> {

    /**
     * Uses the portfolio's id rather than the account's, so card and contract ids come from
     * different models.
     */
    override fun getContractId(): String =
        SALT + ofznPortfolio.id

    override fun getDisplayName(): String =
        model.displayName

    /**
     * Both start at 0 and have private setters, so outside code can only read them; they still
     * take part in equals and hashCode.
     */
    override var profit: Long = 0
        private set
    override var value: Int = 0
        private set

    override val modelType: ContainerType
        get() = ContainerType.BROKER_ACCOUNT

    // Balance converted to minor currency units
    override val invested: Long
        get() = (model.balance * 100).toLong()

    /**
     * Same figure as invested: balance times 100, with any fraction left after scaling dropped by
     * toLong, e.g. a balance of 12.5 gives 1250.
     */
    override val amount: Long
        get() = (model.balance * 100).toLong()

    override fun isHidden(): Boolean =
        model.hidden

    override val isBrokerAccountPending: Boolean

    private var ofznPortfolio: OfznPortfolio

    override fun isPrimary(): Boolean = false

    override fun getCardId(): String =
        SALT + model.id

    override val buyNewUrl: String = ""
    override val infoUrl: String = ""

    /**
     * Initialised after the superclass constructor has set model, so it reads the account's
     * transfer URL on both construction paths and may be null.
     */
    override val sellUrl: String? = model.transferMoneyUrl

    override val analyticsUrl: String = ""
    override val portfolioUrl: String = ""
    override val historyUrl: String = ""
    override val scheduleUrl: String = ""

    constructor(ofznPortfolio: OfznPortfolio, brokerAccount: BrokerAccount) : super(brokerAccount) {
        // Pending only when the account state equals BrokerFundState.PENDING.
        this.isBrokerAccountPending = BrokerFundState.PENDING == model.state
        this.ofznPortfolio = ofznPortfolio
    }

    private constructor(parcel: Parcel) : super(parcel) {
        this.isBrokerAccountPending = BrokerFundState.PENDING == model.state
        // Must read the portfolio after super(parcel) has consumed the superclass data, matching
        // writeToParcel's order; a null read falls back to an empty OfznPortfolio.
        this.ofznPortfolio = parcel.readParcelable<OfznPortfolio>(OfznPortfolio::class.java.classLoader) ?: OfznPortfolio()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another BrokerAccountContainer can be equal; the portfolio is compared on top of
        // the superclass fields.
        if (other !is BrokerAccountContainer) return false
        if (!super.equals(other)) return false

        if (ofznPortfolio != other.ofznPortfolio) return false
        if (buyNewUrl != other.buyNewUrl) return false
        if (infoUrl != other.infoUrl) return false
        if (sellUrl != other.sellUrl) return false
        if (analyticsUrl != other.analyticsUrl) return false
        if (portfolioUrl != other.portfolioUrl) return false
        if (historyUrl != other.historyUrl) return false
        if (scheduleUrl != other.scheduleUrl) return false
        if (isBrokerAccountPending != other.isBrokerAccountPending) return false
        if (profit != other.profit) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + ofznPortfolio.hashCode()
        result = 31 * result + buyNewUrl.hashCode()
        result = 31 * result + infoUrl.hashCode()
        result = 31 * result + (sellUrl?.hashCode() ?: 0)
        result = 31 * result + analyticsUrl.hashCode()
        result = 31 * result + portfolioUrl.hashCode()
        result = 31 * result + historyUrl.hashCode()
        result = 31 * result + scheduleUrl.hashCode()
        result = 31 * result + isBrokerAccountPending.hashCode()
        result = 31 * result + profit.hashCode()
        result = 31 * result + value
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(ofznPortfolio, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrokerAccountContainer> {
        override fun createFromParcel(parcel: Parcel): BrokerAccountContainer {
            return BrokerAccountContainer(parcel)
        }

        override fun newArray(size: Int): Array<BrokerAccountContainer?> {
            return arrayOfNulls(size)
        }
    }

}
