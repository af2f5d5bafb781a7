/*
 * Wraps a single Ofzn entry as a parcelable investment container and keeps alongside it the
 * OfznPortfolio it came from. The portfolio is held outside the base model, so it is parceled by
 * hand after the base data. The contract id is drawn from the portfolio and the card id from the
 * entry. Equality and hashing cover the portfolio as well as the links.
 */
package ru.ralveno.data.models.containers.investments

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.investments.Ofzn
import ru.ralveno.data.models.investments.OfznPortfolio

class OfznContainer : BaseInvestmentContainer<Ofzn> {
    /**
     * This container always answers false here, whatever the model holds.
     */
    override fun isPrimary(): Boolean =
        false

    override val modelType: ContainerType get() {
        return ContainerType.OFZN
    }

    override fun getDisplayName(): String = model.displayName

    override var isBrokerAccountPending = false

    /**
     * The contract id comes from the parent portfolio, not the entry. getCardId below uses the
     * entry's own id, with the same "0000" prefix.
     */
    override fun getContractId(): String =
        "0000" + ofznPortfolio.id

    /**
     * These values are copied from the model once, at construction. value takes the model's
     * amount, while the amount property below is derived from price instead.
     */
    override val buyNewUrl: String = model.buyUrl
    override val sellUrl = model.sellUrl
    override val value: Int = model.amount

    override fun isHidden(): Boolean =
        model.hidden

    override val infoUrl: String = ""
    override val analyticsUrl: String = ""
    override val portfolioUrl: String = ""
    override val historyUrl: String = ""
    override val scheduleUrl = model.scheduleUrl
    /**
     * Set by both constructors. It is never null after construction, because a missing parcel
     * value falls back to a new OfznPortfolio().
     */
    private var ofznPortfolio: OfznPortfolio

    /**
     * invested and amount both come from the price times 100, cut to Long: a price of 987.65 gives
     * 98765.
     */
    override val invested: Long
        get() = (model.price * 100).toLong()

    override val profit: Long
        get() = (model.couponIncome * 100).toLong()

    override fun getCardId(): String =
        "0000" + model.id

    override val amount: Long
        get() = (model.price * 100).toLong()

    constructor(ofznPortfolio: OfznPortfolio, ofzn: Ofzn) : super(ofzn) {
        this.ofznPortfolio = ofznPortfolio
    }

    /**
     * The base data is written first and the portfolio after it. The Parcel constructor must read
     * them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(ofznPortfolio, flags)
    }

    private constructor(`in`: Parcel) : super(`in`) {
        // Reads with OfznPortfolio's class loader. A null read is replaced by a fresh
        // OfznPortfolio(), so the field stays non-null.
        ofznPortfolio = `in`.readParcelable<Parcelable>(OfznPortfolio::class.java.classLoader) as OfznPortfolio? ?: OfznPortfolio()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as OfznContainer

        // The parent portfolio counts here, so two containers for the same entry under different
        // portfolios are not equal.
        if (ofznPortfolio != other.ofznPortfolio) return false
        if (buyNewUrl != other.buyNewUrl) return false
        if (infoUrl != other.infoUrl) return false
        if (sellUrl != other.sellUrl) return false
        if (analyticsUrl != other.analyticsUrl) return false
        if (portfolioUrl != other.portfolioUrl) return false
        if (historyUrl != other.historyUrl) return false
        if (scheduleUrl != other.scheduleUrl) return false
        if (isBrokerAccountPending != other.isBrokerAccountPending) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + ofznPortfolio.hashCode()
        result = 31 * result + buyNewUrl.hashCode()
        result = 31 * result + infoUrl.hashCode()
        result = 31 * result + sellUrl.hashCode()
        result = 31 * result + analyticsUrl.hashCode()
        result = 31 * result + portfolioUrl.hashCode()
        result = 31 * result + historyUrl.hashCode()
        result = 31 * result + scheduleUrl.hashCode()
        result = 31 * result + isBrokerAccountPending.hashCode()
        result = 31 * result + value
        return result
    }

    companion object CREATOR : Parcelable.Creator<OfznContainer> {
        override fun createFromParcel(`in`: Parcel): OfznContainer {
            return OfznContainer(`in`)
        }

        override fun newArray(size: Int): Array<OfznContainer?> {
            return arrayOfNulls(size)
        }
    }
}
