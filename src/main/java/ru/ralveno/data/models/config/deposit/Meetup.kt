/*
 * Describes one meetup entry of a deposit banner: a percent, a bubble count and an optional list
 * of Label entries. writeToParcel writes the double, then the int, then the typed label list. The
 * Parcel constructor reads them back in that order through CREATOR. equals compares all three
 * fields, and hashCode mixes them in the same order.
 */
package ru.ralveno.data.models.config.deposit

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.abstractdbo.BaseModel

class Meetup : BaseModel {
    var percent: Double = 0.toDouble()
    var bubbleNum: Int = 0
    var label: List<Label>? = null

    constructor()

    constructor(input: Parcel) {
        this.percent = input.readDouble()
        this.bubbleNum = input.readInt()
        this.label = input.createTypedArrayList(Label.CREATOR)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is Meetup)
            return false

        val meetup = other as Meetup?

        if (percent != meetup!!.percent)
            return false
        if (bubbleNum != meetup.bubbleNum)
            return false
        return if (label == meetup.label) true else false

    }

    override fun hashCode(): Int {
        var result: Int
        var temp: Long
        // Folds the 64 bits of percent into an int by XOR of the high and low halves. It then adds
        // bubbleNum and the label list hash, each after multiplying by 31, with 0 for a null list.
        temp = java.lang.Double.doubleToLongBits(percent)
        result = (temp xor temp.ushr(32)).toInt()
        result = 31 * result + bubbleNum
        result = 31 * result + if (label != null) label!!.hashCode() else 0
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(percent)
        dest.writeInt(bubbleNum)
        dest.writeTypedList(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Meetup> = object : Parcelable.Creator<Meetup> {
            override fun createFromParcel(input: Parcel): Meetup {
                return Meetup(input)
            }

            override fun newArray(size: Int): Array<Meetup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
