/*
 * Models a bill to pay, built from a Gson JsonObject, from explicit values or from a Parcel. The
 * JSON constructor puts defaults in place of missing keys. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them. billDate stays private and reaches callers only
 * as a parsed Date or a month-year label.
 */
package ru.ralveno.data.models.postbankdbo.model.invoices

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import java.util.Date
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.text.DateUtils

open class Invoice : Parcelable {
    val id: Long
    val payhubId: Long
    /**
     * The only mutable field, so the view status can change after construction.
     */
    var viewStatus: ViewStatus?
    val amount: Double
    private val billDate: String?
    val description: String?
    val presentationValue: String?
    val category: String?
    val subscriptionName: String?
    val image: String?
    val extSystem: String?

    constructor(id: Long, payhubId: Long, category: String?, subscriptionName: String?, amount: Double,
                description: String?, viewStatus: ViewStatus?, billDate: String?, image: String?,
                extSystem: String?, presentationValue: String?) {
        this.id = id
        this.payhubId = payhubId
        this.category = category
        this.subscriptionName = subscriptionName
        this.amount = amount
        this.description = description
        this.viewStatus = viewStatus
        this.billDate = billDate
        this.image = image
        this.extSystem = extSystem
        this.presentationValue = presentationValue
    }

    constructor(jsonObject: JsonObject?) {
        id = JsonUtils.getLongOrDefault(jsonObject, "id", -1)
        payhubId = JsonUtils.getLongOrDefault(jsonObject, "payhubId", -1)
        category = JsonUtils.getStringOrDefault(jsonObject, "category", "")
        subscriptionName = JsonUtils.getStringOrDefault(jsonObject, "subscriptionName", "")
        amount = JsonUtils.getDoubleOrDefault(jsonObject, "amount", 0.0)
        description = JsonUtils.getStringOrDefault(jsonObject, "description", "")
        // A missing viewStatus becomes NEW. A string that names no ViewStatus constant makes
        // valueOf throw IllegalArgumentException.
        viewStatus = ViewStatus.valueOf(JsonUtils.getStringOrDefault(jsonObject, "viewStatus", "NEW").toString())
        billDate = JsonUtils.getStringOrDefault(jsonObject, "billDate", "")
        image = JsonUtils.getStringOrDefault(jsonObject, "image", "")
        extSystem = JsonUtils.getStringOrDefault(jsonObject, "extSystem", "")
        presentationValue = JsonUtils.getStringOrDefault(jsonObject, "presentationValue", "")
    }

    /**
     * Month names are indexed by Date's zero-based month, so the array needs twelve entries
     * starting with January. Date's year counts from 1900, which is why 1900 is added back. An
     * absent or unparsable billDate yields an empty string.
     */
    fun getDateString(russianMonths: Array<String>): String {
        val date = date
        return if (date != null) {
            russianMonths[date.month] + " " + (date.year + 1900)
        } else {
            ""
        }
    }

    /**
     * Parses billDate again on every access. The result is null when billDate is null or when the
     * parser returns null.
     */
    val date: Date?
        get() = if (billDate != null) {
            DateUtils.Parse.parseOrNull(billDate)
        } else null

    /**
     * Example: extSystem X and id 42 give XinvoiceId#42.
     */
    val operationStartParam: String
        get() = extSystem + "invoiceId#" + idString

    val idString: String
        get() = id.toString()

    /**
     * Reads must keep the same order and types as writeToParcel, or fields receive each other's
     * values.
     */
    constructor(parcel: Parcel) {
        id = parcel.readLong()
        payhubId = parcel.readLong()
        category = parcel.readString()
        subscriptionName = parcel.readString()
        amount = parcel.readDouble()
        description = parcel.readString()
        viewStatus = parcel.readString()?.let { ViewStatus.valueOf(it) }
        billDate = parcel.readString()
        image = parcel.readString()
        extSystem = parcel.readString()
        presentationValue = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(payhubId)
        parcel.writeString(category)
        parcel.writeString(subscriptionName)
        parcel.writeDouble(amount)
        parcel.writeString(description)
        // Stored by name so the Parcel constructor can restore it with valueOf; a null status
        // stays null.
        parcel.writeString(viewStatus?.name)
        parcel.writeString(billDate)
        parcel.writeString(image)
        parcel.writeString(extSystem)
        parcel.writeString(presentationValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel): Invoice {
            return Invoice(parcel)
        }

        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }
    }

}
