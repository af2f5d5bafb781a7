/*
 * Extends the banner container with a list of notifications carried through a Parcel. Reading and
 * writing follow the same order, with the banner's order int first and then the typed list, so a
 * parcel produced by writeToParcel is read back correctly through CREATOR.
 */
package ru.ralveno.utils.data.container

import android.os.Parcel
import android.os.Parcelable

import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel

class NotificationBannerContainer protected constructor(input: Parcel) : BaseBannerContainer(input) {

    private var notifications: List<NotificationModel> = ArrayList()
    override val modelType: ContainerType get() = ContainerType.BANNER

    init {
        // A null result leaves notifications as the empty list it started with; otherwise toList
        // copies the items into a read-only list.
        val list = input.createTypedArrayList(NotificationModel.CREATOR)
        if (list != null) {
            notifications = list.toList()
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeTypedList(notifications)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationBannerContainer> =
            object : Parcelable.Creator<NotificationBannerContainer> {
                override fun createFromParcel(source: Parcel): NotificationBannerContainer {
                    return NotificationBannerContainer(source)
                }

                override fun newArray(size: Int): Array<NotificationBannerContainer?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
