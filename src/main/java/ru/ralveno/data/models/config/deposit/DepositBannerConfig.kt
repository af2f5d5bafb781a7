/*
 * Holds a banner title and an optional list of Meetup entries, and moves them through Android
 * Parcels. writeToParcel writes the title and then the typed meetup list, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. equals and hashCode
 * both use the two fields, and a null meetups list counts as a value of its own.
 */
package ru.ralveno.data.models.config.deposit

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.abstractdbo.BaseModel

class DepositBannerConfig : BaseModel {
    var title: String = ""
    var meetups: List<Meetup>? = null

    constructor()

    /**
     * Reads the fields in the order writeToParcel writes them; changing one side alone would
     * misalign every later read.
     */
    constructor(input: Parcel) {
        this.title = "${input.readString()}"
        this.meetups = input.createTypedArrayList(Meetup.CREATOR)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is DepositBannerConfig)
            return false

        val config = other as DepositBannerConfig?

        if (title != config!!.title)
            return false
        return if (meetups == config.meetups) true else false

    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Computes 31 * titleHash + listHash, with 0 for a null list, so configs that are equal by
        // equals also get equal hashes.
        result = 31 * result + if (meetups != null) meetups!!.hashCode() else 0
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeTypedList(meetups)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DepositBannerConfig> = object : Parcelable.Creator<DepositBannerConfig> {
            override fun createFromParcel(input: Parcel): DepositBannerConfig {
                return DepositBannerConfig(input)
            }

            override fun newArray(size: Int): Array<DepositBannerConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
