/*
 * Holds one client fund position, read from JSON by Gson through the SerializedName keys and
 * passed between Android components as a Parcelable. The Parcel constructor rebuilds an instance
 * by reading values in exactly the order writeToParcel writes them. Any field added, removed or
 * moved must change in both places, or the values shift into the wrong properties. The private
 * fundId is exposed only through the inherited id property.
 */
package ru.ralveno.data.models.investments

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClientFund(
    @SerializedName("fundId") private val fundId: String,
    @SerializedName("fundName") val fundName: String, // Имя фонда
    @SerializedName("priceDateActual") val priceDateActual: String, // Дата цены фонда
    @SerializedName("state") val state: ClientFundState, // Статус ордера
    @SerializedName("purchaseCost") val purchaseCost: Double, // Сумма покупки
    @SerializedName("actualCost") val actualCost: Double, // Текущая сумма пая
    @SerializedName("actualIncome") val actualIncome: Double, // Текущий доход
    @SerializedName("activeOrderNum") val activeOrderNum: String, // Активный ордер
    @SerializedName("infoURL") val infoURL: String?, // Сайт о фонде
    @SerializedName("buyURL") val buyURL: String?, // Ссылка на покупку фонда
    @SerializedName("sellURL") val sellURL: String?, // Ссылка на продажу фонда
    @SerializedName("analyticsURL") val analyticsURL: String?, // Ссылка для анализа
    @SerializedName("fundHistoryURL") val fundHistoryURL: String?, // Ссылка на историю операций с фондом
    @SerializedName("hidden") var hidden: Boolean = false, // Скрыт
    var mutualFundName: String = "", // вспомогательное поле, не приходит с бэка
    var parentId: String = "", // вспомогательное поле, не приходит с бэка

    @SerializedName("relativeIncome") val relativeIncome: Double,
    @SerializedName("numShares") val numShares: Double
) : BaseFundModel(), Parcelable {

    /**
     * Gives BaseFundModel the private fundId, so callers never reach the raw field.
     */
    override val id: String
        get() = fundId

    override val imageName: String
        get() = "pif"

    /**
     * Reads values in the order writeToParcel writes them. A null string becomes "" for non-null
     * properties, and a null state becomes UNKNOWN. A state name that matches no constant makes
     * valueOf throw.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString()?.let { ClientFundState.valueOf(it) } ?: ClientFundState.UNKNOWN,
        source.readDouble(),
        source.readDouble(),
        source.readDouble(),
        source.readString() ?: "",
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readByte().toInt() != 0,
        source.readString() ?: "",
        source.readString() ?: "",
        source.readDouble(),
        source.readDouble()
    )

    /**
     * The order of writes here must match the reads in the Parcel constructor one for one. Doubles
     * use writeDouble so they come back through readDouble.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fundId)
        writeString(fundName)
        writeString(priceDateActual)
        // Stored by enum name, so the reader's valueOf gets back the same constant, for example
        // "SOLD" to SOLD.
        writeString(state.name)
        writeDouble(purchaseCost)
        writeDouble(actualCost)
        writeDouble(actualIncome)
        writeString(activeOrderNum)
        writeString(infoURL)
        writeString(buyURL)
        writeString(sellURL)
        writeString(analyticsURL)
        writeString(fundHistoryURL)
        // Parcel has no boolean write here, so hidden is stored as one byte; the reader treats any
        // non-zero byte as true.
        writeByte(if (hidden) 1 else 0)
        writeString(mutualFundName)
        writeString(parentId)
        writeDouble(relativeIncome)
        writeDouble(numShares)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClientFund> = object : Parcelable.Creator<ClientFund> {
            override fun createFromParcel(source: Parcel): ClientFund = ClientFund(source)
            override fun newArray(size: Int): Array<ClientFund?> = arrayOfNulls(size)
        }
    }
}
