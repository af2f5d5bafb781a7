/*
 * Holds a label's text and color strings. They are written to a Parcel as two strings, text first,
 * and rebuilt by the Parcel constructor through CREATOR. Unlike the other models here, its only
 * constructor takes a Parcel. equals and hashCode use both strings.
 */
package ru.ralveno.data.models.config.deposit

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.abstractdbo.BaseModel

class Label : BaseModel {
    var text: String = ""
    var color: String = ""

    constructor(input: Parcel) {
        this.text = "${input.readString()}"
        this.color = "${input.readString()}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is Label)
            return false

        val label = other as Label?

        if (text != label!!.text)
            return false
        return if (color == label.color) true else false

    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // Example: text "a" (hash 97) and color "" (hash 0) give 31 * 97 + 0 = 3007.
        result = 31 * result + color.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Label> = object : Parcelable.Creator<Label> {
            override fun createFromParcel(input: Parcel): Label {
                return Label(input)
            }

            override fun newArray(size: Int): Array<Label?> {
                return arrayOfNulls(size)
            }
        }
    }
}
