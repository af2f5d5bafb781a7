/*
 * Describes one employment record of a loan applicant as nine non-null strings that Gson maps from
 * JSON keys, and implements Parcelable by hand. The parcel constructor reads the strings in the
 * same order that writeToParcel writes them. The CREATOR companion sends Android's unparceling
 * through that constructor.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Some keys differ only by letter case, such as "fiomanager" and "fioManager", so each is a
 * separate field that receives only the key spelled exactly like it.
 */
data class EmploymentsItem(
    @SerializedName("fiomanager")
    val fiomanager: String = "",
    @SerializedName("atcemployerINN")
    val atcemployerINN: String = "",
    @SerializedName("sizeCompany")
    val sizeCompany: String = "",
    @SerializedName("atcEmployerINN")
    val atcEmployerINN: String = "",
    @SerializedName("employer")
    val employer: String = "",
    @SerializedName("fioManager")
    val fioManager: String = "",
    @SerializedName("industry")
    val industry: String = "",
    @SerializedName("position")
    val position: String = "",
    @SerializedName("startDate")
    val startDate: String = ""
) : BaseModel() {

    /**
     * A null read from the parcel becomes an empty string to fit the non-null types. The reads are
     * positional, so adding or reordering a property needs the same change in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fiomanager)
        parcel.writeString(atcemployerINN)
        parcel.writeString(sizeCompany)
        parcel.writeString(atcEmployerINN)
        parcel.writeString(employer)
        parcel.writeString(fioManager)
        parcel.writeString(industry)
        parcel.writeString(position)
        parcel.writeString(startDate)
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
       return 0
    }

    /**
     * Compares the same nine properties that hashCode combines, so objects that are equal here
     * also get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmploymentsItem) return false

        if (fiomanager != other.fiomanager) return false
        if (atcemployerINN != other.atcemployerINN) return false
        if (sizeCompany != other.sizeCompany) return false
        if (atcEmployerINN != other.atcEmployerINN) return false
        if (employer != other.employer) return false
        if (fioManager != other.fioManager) return false
        if (industry != other.industry) return false
        if (position != other.position) return false
        if (startDate != other.startDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order as 31 * result + field hash.
        var result = fiomanager.hashCode()
        result = 31 * result + atcemployerINN.hashCode()
        result = 31 * result + sizeCompany.hashCode()
        result = 31 * result + atcEmployerINN.hashCode()
        result = 31 * result + employer.hashCode()
        result = 31 * result + fioManager.hashCode()
        result = 31 * result + industry.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + startDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmploymentsItem(fiomanager=$fiomanager, atcemployerINN=$atcemployerINN, " +
                "sizeCompany=$sizeCompany, atcEmployerINN=$atcEmployerINN, employer=$employer, " +
                "fioManager=$fioManager, industry=$industry, position=$position, startDate=$startDate)"
    }

    /**
     * The companion is named CREATOR, so the JVM static field that Parcelable unparceling looks up
     * has that name. newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<EmploymentsItem> {
        override fun createFromParcel(parcel: Parcel): EmploymentsItem {
            return EmploymentsItem(parcel)
        }

        override fun newArray(size: Int): Array<EmploymentsItem?> {
            return arrayOfNulls(size)
        }
    }

}
