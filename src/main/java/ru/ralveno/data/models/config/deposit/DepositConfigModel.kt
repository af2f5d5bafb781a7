/*
 * Wraps an optional DepositBannerConfig that Gson fills from the deposit_banner_config key, and
 * passes it through Parcels as one nested Parcelable. writeToParcel hands the banner to
 * writeParcelable with the caller's flags. The Parcel constructor reads it back with this class's
 * class loader. equals and hashCode defer to the banner, so two models with no banner are equal.
 */
package ru.ralveno.data.models.config.deposit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.ralveno.data.models.abstractdbo.BaseModel

class DepositConfigModel : BaseModel {
    @SerializedName("deposit_banner_config")
    var depositBannerConfig: DepositBannerConfig? = null

    constructor()

    constructor(input: Parcel) {
        // A null banner written by writeParcelable reads back as null here, so the nullable field
        // survives the round trip.
        this.depositBannerConfig = input.readParcelable<DepositBannerConfig>(DepositConfigModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is DepositConfigModel)
            return false

        return if (depositBannerConfig == other.depositBannerConfig) true else false

    }

    override fun hashCode(): Int {
        return if (depositBannerConfig != null) depositBannerConfig!!.hashCode() else 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(depositBannerConfig, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DepositConfigModel> = object : Parcelable.Creator<DepositConfigModel> {
            override fun createFromParcel(input: Parcel): DepositConfigModel {
                return DepositConfigModel(input)
            }

            override fun newArray(size: Int): Array<DepositConfigModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
