/*
 * Cache module whose key is empty, made parcelable through CREATOR. CREATOR builds each instance
 * with the Parcel constructor, which reads nothing and delegates to the no-argument constructor.
 * Every restored instance therefore starts with an empty key, and writing is left to
 * SimpleCacheModule.
 */
package ru.lantero.Prometheus.app.manager.cache

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class AplicationsCacheModel(moduleKey: String?) : SimpleCacheModule(moduleKey) {

    constructor() : this("")

    constructor(input: Parcel) : this()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        private const val loanApplicationsKey = "LOAN_APPLICATIONS"

        @JvmField
        val CREATOR: Parcelable.Creator<AplicationsCacheModel?> =
            object : Parcelable.Creator<AplicationsCacheModel?> {
                override fun createFromParcel(source: Parcel): AplicationsCacheModel {
                    return AplicationsCacheModel(source)
                }

                override fun newArray(size: Int): Array<AplicationsCacheModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
