/*
 * Extends an invoice with a service id, a paid date and a list of invoice data entries, built from
 * either a Gson JSON object or a Parcel. Both constructors run the parent constructor first.
 * writeToParcel writes the parent's fields and then these three, in the order the Parcel
 * constructor reads them back.
 */
package ru.ralveno.data.models.postbankdbo.model.invoices

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import ru.ralveno.utils.data.JsonUtils

class InvoiceDetailed : Invoice, Parcelable{

    constructor(parcel: Parcel) : super(parcel) {
        serviceId=parcel.readString()
        paidDate=parcel.readString()
        // A null list read from the parcel becomes an empty list, so invoiceData is never null.
        invoiceData=parcel.readArrayList(InvoiceData::class.java.classLoader) as List<InvoiceData>? ?: emptyList()
    }

    override fun describeContents(): Int {
        return super.describeContents()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(this.serviceId)
        parcel.writeString(this.paidDate)
        parcel.writeList(this.invoiceData)
    }

    constructor(jsonObject: JsonObject?) : super(jsonObject) {
        serviceId = JsonUtils.getStringOrDefault(jsonObject, "serviceId", "")
        paidDate = JsonUtils.getStringOrDefault(jsonObject, "paid", "")
        val invoiceDataResult = ArrayList<InvoiceData>()
        // If the key is absent, the null default skips the loop and invoiceData ends up empty;
        // each array element is read as a JSON object.
        val invoiceData = JsonUtils.getJsonArrayOrDefault(jsonObject, "invoiceData", null)
        if (invoiceData != null) {
            for (item in invoiceData) {
                invoiceDataResult.add(InvoiceData(item.asJsonObject))
            }
        }
        this.invoiceData = invoiceDataResult
    }

    companion object CREATOR : Parcelable.Creator<InvoiceDetailed> {
        override fun createFromParcel(parcel: Parcel): InvoiceDetailed {
            return InvoiceDetailed(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceDetailed?> {
            return arrayOfNulls(size)
        }
    }

    val serviceId: String?
    val paidDate: String?
    val invoiceData: List<InvoiceData>

}
