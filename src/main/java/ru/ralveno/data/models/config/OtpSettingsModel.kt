/*
 * Carries one-time-password settings: timeout, mask, delay before next, attempt count and repeat
 * count. Gson fills them by the SerializedName keys, and the class writes and reads its own Parcel
 * by hand.
 */
package ru.ralveno.data.models.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import ru.ralveno.data.models.abstractdbo.BaseModel

data class OtpSettingsModel(
    @SerializedName("otpTimeout")
    val otpTimeout: Int = 0,
    @SerializedName("otpMask")
    val otpMask: String? = "",
    @SerializedName("delayBeforeNext")
    val delayBeforeNext: Int = 0,
    @SerializedName("attemptCount")
    val attemptCount: Int = 0,
    @SerializedName("repeatCount")
    val repeatCount: Int = 0
) : BaseModel() {

    /**
     * Reads values in the same order that writeToParcel writes them. Reordering either side shifts
     * every field that is read back.
     */
    constructor(source: Parcel) : this(
        otpTimeout = source.readInt(),
        otpMask = source.readString(),
        delayBeforeNext = source.readInt(),
        attemptCount = source.readInt(),
        repeatCount = source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(otpTimeout)
        dest.writeString(otpMask)
        dest.writeInt(delayBeforeNext)
        dest.writeInt(attemptCount)
        dest.writeInt(repeatCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The platform looks up this static CREATOR field to rebuild instances from a Parcel.
         * JvmField exposes it as a plain static field rather than a companion getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OtpSettingsModel> = object : Parcelable.Creator<OtpSettingsModel> {
            override fun createFromParcel(source: Parcel): OtpSettingsModel = OtpSettingsModel(source)
            override fun newArray(size: Int): Array<OtpSettingsModel?> = arrayOfNulls(size)
        }
    }
}
