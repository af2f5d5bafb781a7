/*
 * Holds one savings goal linked to an agreement: name, target sum, month count, image names and a
 * date. It is built from a JSON object or from a Parcel, and writeToParcel writes it back out. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so any
 * change to one must be made to the other.
 */
package ru.ralveno.data.models.deposit.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import java.util.Date
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

data class AdditionalGoalModel(

    var agreementId: Int = 0,

    var goalId: Int = 0,

    var userGoalName: String? = null,

    var goalSum: Double = 0.toDouble(),

    var monthCount: Int = 0,

    var imageName: String? = null,

    var backgroundImageName: String? = null,

    var goalDate: Date = Date()

):BaseModel(), Parcelable {

    constructor(sourceObject: JsonObject?) : this() {
        this.imageName = JsonUtils.getStringOrDefault(sourceObject, "imageName", "")
        this.userGoalName = JsonUtils.getStringOrDefault(sourceObject, "userGoalName", "")
        this.backgroundImageName = JsonUtils.getStringOrDefault(sourceObject, "backgroundImageName", "")
        this.goalId = JsonUtils.getIntOrDefault(sourceObject, "goalId", 0)
        this.agreementId = JsonUtils.getIntOrDefault(sourceObject, "agreementId", 0)
        this.monthCount = JsonUtils.getIntOrDefault(sourceObject, "monthCount", 0)
        this.goalSum = JsonUtils.getDoubleOrDefault(sourceObject, "goalSum", 0.0)
        // The "createdDate" value is read as a string of epoch milliseconds, so "1000" gives
        // Date(1000); null or empty falls back to the current time, and a non-numeric string
        // throws from toLong.
        val dateInMillis = JsonUtils.getStringOrDefault(sourceObject, "createdDate", "")
        this.goalDate = if (dateInMillis?.isEmpty() == true) {
            Date()
        } else if (dateInMillis != null) {
            Date(dateInMillis.toLong())
        } else {
            Date()
        }
    }

    /**
     * Reads in writeToParcel's order: three strings, three ints, a double, then the date as a
     * long.
     */
    constructor(input: Parcel) : this() {
        this.imageName = input.readString()
        this.userGoalName = input.readString()
        this.backgroundImageName = input.readString()
        this.goalId = input.readInt()
        this.agreementId = input.readInt()
        this.monthCount = input.readInt()
        this.goalSum = input.readDouble()
        this.goalDate = Date(input.readLong())
    }

    /**
     * True only when the name is null or empty and both goalSum and monthCount are zero; goalId,
     * agreementId, image names and date are not checked.
     */
    val isEmpty: Boolean
        get() = (userGoalName.isNullOrEmpty()) && goalSum == 0.0 && monthCount == 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.imageName)
        dest.writeString(this.userGoalName)
        dest.writeString(this.backgroundImageName)
        dest.writeInt(this.goalId)
        dest.writeInt(this.agreementId)
        dest.writeInt(this.monthCount)
        dest.writeDouble(this.goalSum)
        dest.writeLong(this.goalDate.time)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<AdditionalGoalModel> {
        override fun createFromParcel(parcel: Parcel): AdditionalGoalModel {
            return AdditionalGoalModel(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalGoalModel?> {
            return arrayOfNulls(size)
        }
    }
}
