/*
 * Presents an AlfaCapitalInvestContract as an investment container. Amount, invested and profit
 * turn the contract's decimal totals into minor units, and the name, id and hidden state come from
 * the contract. Every URL is empty, and value and isBrokerAccountPending read private fields that
 * start as 0 and false. Parcelling goes through the base class only.
 */
package ru.ralveno.data.models.containers.investments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import java.util.Date
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.investments.AlfaCapitalInvestContract

class AlfaCapitalInvestContainer : BaseInvestmentContainer<AlfaCapitalInvestContract> {

    private var isBrokerAccountPendingField: Boolean = false
    private var valueField: Int = 0

    /**
     * Every URL getter returns an empty string, so these seven never set two containers apart in
     * equals or hashCode.
     */
    override val buyNewUrl get() = ""
    override val infoUrl get() = ""
    override val sellUrl get() = ""
    override val analyticsUrl get() = ""
    override val portfolioUrl get() = ""
    override val historyUrl get() = ""
    override val scheduleUrl get() = ""

    constructor(mutualFunds: AlfaCapitalInvestContract) : super(mutualFunds)

    /**
     * Equality and hashCode use the same fields, including the contract id, so containers for
     * different contracts do not compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance is never equal to an
        // AlfaCapitalInvestContainer.
        if (javaClass != other?.javaClass) return false

        other as AlfaCapitalInvestContainer

        if (buyNewUrl != other.buyNewUrl) return false
        if (infoUrl != other.infoUrl) return false
        if (sellUrl != other.sellUrl) return false
        if (analyticsUrl != other.analyticsUrl) return false
        if (portfolioUrl != other.portfolioUrl) return false
        if (historyUrl != other.historyUrl) return false
        if (scheduleUrl != other.scheduleUrl) return false
        if (value != other.value) return false
        if (isBrokerAccountPending != other.isBrokerAccountPending) return false
        if (model.id != other.model.id) return false

        return true
    }

    /**
     * Both this and getInvested come from totalAmount, in minor units, and give 0 when it is missing.
     */
    override val amount get() = model.totalAmount?.let { Math.round(it * 100) } ?: 0L

    override fun getChildImageName(): String =
        ""

    override fun getContractId(): String =
        model.id

    override fun getDisplayName(): String =
        model.strategyName ?: ""

    /**
     * Same rule as amount: a totalAmount of 10.006 gives 1000.6, rounded to 1001, and a null
     * totalAmount gives 0.
     */
    override val invested get() = model.totalAmount?.let { Math.round(it * 100) } ?: 0L

    override val modelType: ContainerType
        get() = ContainerType.ALFA_CAPITAL_INVEST

    @Suppress("MemberVisibilityCanBePrivate")
    val priceDateActual: Date?
        get() {
            // A new Gson is built on every read and parses reportDate with the pattern yyyy-MM-dd;
            // a null reportDate yields null.
            val gson = GsonBuilder().setDateFormat("yyyy-MM-dd").create()
            return gson.fromJson(model?.reportDate, Date::class.java)
        }

    /**
     * Profit uses totalYield with the same times-100 rounding, so a yield of 2.5 becomes 250 and
     * null becomes 0.
     */
    override val profit get() = model.totalYield?.let { Math.round(it * 100) } ?: 0L


    override val value: Int
        get() = valueField

    override fun hashCode(): Int {
        // The hash folds the same fields as equals with the factor 31, so equal containers get
        // equal hashes.
        var result = buyNewUrl.hashCode()
        result = 31 * result + infoUrl.hashCode()
        result = 31 * result + sellUrl.hashCode()
        result = 31 * result + analyticsUrl.hashCode()
        result = 31 * result + portfolioUrl.hashCode()
        result = 31 * result + historyUrl.hashCode()
        result = 31 * result + scheduleUrl.hashCode()
        result = 31 * result + value
        result = 31 * result + isBrokerAccountPending.hashCode()
        result = 31 * result + model.id.hashCode()
        return result
    }

    override val isBrokerAccountPending: Boolean get() = isBrokerAccountPendingField

    /**
     * The match is exact and case-sensitive, so any other state, including null, keeps the
     * container visible.
     */
    override fun isHidden(): Boolean = model.state == "CLOSED"

    override fun isPrimary(): Boolean = false

    private constructor(parcel: Parcel) : super(parcel)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only base-class state is written; the two private fields are not, so a restored copy has
        // them at 0 and false.
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlfaCapitalInvestContainer> {
        override fun createFromParcel(parcel: Parcel): AlfaCapitalInvestContainer {
            return AlfaCapitalInvestContainer(parcel)
        }

        override fun newArray(size: Int): Array<AlfaCapitalInvestContainer?> {
            return arrayOfNulls(size)
        }
    }

}
