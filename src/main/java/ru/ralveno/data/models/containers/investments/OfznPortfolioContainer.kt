/*
 * Wraps an OfznPortfolio as a parcelable investment container. Its totals, coupon profit,
 * first-entry image and links all come from the model. Whether a broker account is pending is
 * worked out once from the model's broker accounts. That flag also zeroes
 * investedWithoutApplications. No fields are parceled beyond the base data, so a container rebuilt
 * from a Parcel works out its links and pending flag again from the model.
 */
package ru.ralveno.data.models.containers.investments

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.roundToLong
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.investments.BrokerFundState
import ru.ralveno.data.models.investments.Ofzn
import ru.ralveno.data.models.investments.OfznPortfolio

class OfznPortfolioContainer : BaseInvestmentContainer<OfznPortfolio> {
    override val modelType: ContainerType get() {
        return ContainerType.OFZN_PORTFOLIO
    }

    /**
     * Returns 0 while any broker account is pending. Otherwise it is the total times 100, cut by
     * toLong. The check runs on each read, so it is safe even though the flag is declared further
     * down.
     */
    val investedWithoutApplications: Long
        get() = if (isBrokerAccountPending) 0L else (model.totalAmount * 100).toLong()

    /**
     * This rounds where amount truncates, and the two can differ by one. A total of 0.29 gives
     * 28.999999999999996 when times 100, so invested is 29 and amount is 28.
     */
    override val invested: Long
        get() = model.totalAmount.run {
            (this * 100).roundToLong()
        }


    /**
     * Takes the first Ofzn in ofzns and returns its imageName. A null or empty list, or a null or
     * empty name, gives "".
     */
    override fun getChildImageName(): String {
            val fundModel: Ofzn? = model.ofzns?.run {
                if (size > 0) {
                    get(0)
                } else null
            }
            return if (!fundModel?.imageName.isNullOrEmpty())
                fundModel?.imageName ?: ""
            else ""
        }

    override val amount: Long
        get() = (model.totalAmount * 100).toLong()

    override val profit: Long
        get() = (model.totalCouponIncome * 100).toLong()

    override fun getDisplayName(): String = model.displayName

    override fun getContractId(): String =
        "0000" + model.id

    override val buyNewUrl: String = model.buyNewUrl
    override val value: Int = 0
    override val infoUrl: String = ""
    override val sellUrl: String = ""
    override val analyticsUrl: String = ""
    override val portfolioUrl: String = ""
    override val historyUrl: String = ""
    override val scheduleUrl = model.totalScheduleUrl
    /**
     * True as soon as any broker account has state PENDING. It is false when the list is null or
     * no account matches.
     */
    override val isBrokerAccountPending: Boolean = model.brokerAccounts?.any { it.state == BrokerFundState.PENDING } ?: false
    override fun isHidden(): Boolean =
        model.hidden

    constructor(ofznPortfolio: OfznPortfolio) : super(ofznPortfolio)

    /**
     * Adds nothing beyond the base data. Every field declared here is rebuilt from the model when
     * the Parcel constructor runs.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    private constructor(`in`: Parcel) : super(`in`)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Needs the same runtime class and a true super.equals, then compares the same fields that
        // hashCode mixes in.
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as OfznPortfolioContainer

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

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + buyNewUrl.hashCode()
        result = 31 * result + infoUrl.hashCode()
        result = 31 * result + sellUrl.hashCode()
        result = 31 * result + analyticsUrl.hashCode()
        result = 31 * result + portfolioUrl.hashCode()
        result = 31 * result + historyUrl.hashCode()
        result = 31 * result + scheduleUrl.hashCode()
        result = 31 * result + value
        result = 31 * result + isBrokerAccountPending.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<OfznPortfolioContainer> {
        override fun createFromParcel(`in`: Parcel): OfznPortfolioContainer {
            return OfznPortfolioContainer(`in`)
        }

        override fun newArray(size: Int): Array<OfznPortfolioContainer?> {
            return arrayOfNulls(size)
        }
    }
}
