/*
 * Describes one tracked parcel, with one history entry and a status string that ParcelStatusType
 * limits to three values.
 */
package ru.ralveno.data.models.shoppers

import android.os.Parcelable

import androidx.annotation.StringDef

import kotlinx.parcelize.Parcelize

@Parcelize
class ParcelInfo(
        var name: String = "",
        var imageUrl: String = "",
        var trackId: String = "",
        var mailType: String = "",
        var mass: Int = 0,
        var rcpn: String = "",
        var trackInfo: PackageHistory? = null,
        @ParcelStatusType
        var statusType: String = ""
) : Parcelable {

    /**
     * StringDef lets lint flag a statusType outside these three constants; SOURCE retention keeps
     * the annotation out of compiled code.
     */
    @StringDef(ParcelStatusType.IN_PROCESS, ParcelStatusType.WAITING_IN_POST, ParcelStatusType.DELIVERED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ParcelStatusType {
        companion object {
            const val IN_PROCESS = "В пути"
            const val WAITING_IN_POST = "Ожидают в месте вручения"
            const val DELIVERED = "Врученные"
        }
    }
}
