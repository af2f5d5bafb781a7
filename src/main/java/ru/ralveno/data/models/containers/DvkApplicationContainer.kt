/*
 * Wraps a service mapping model as a DVK_APPLICATION container and implements Parcelable by hand
 * instead of through the parcelize annotation. writeToParcel stores only the wrapped model, and
 * CREATOR rebuilds the container through the Parcel constructor, so the two must read and write
 * the same single value.
 */
package ru.ralveno.data.models.containers

import android.os.Parcel
import android.os.Parcelable

import ru.ralveno.data.models.dashboard.ServiceMappingModel

class DvkApplicationContainer(
    val dvkApplication: ServiceMappingModel
) : BaseContainer() {
    override val modelType get() = ContainerType.DVK_APPLICATION

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(dvkApplication, flags)
    }

    /**
     * Reads the model with ServiceMappingModel's class loader and casts it; a null in the parcel
     * makes this non-null cast throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Parcelable>(ServiceMappingModel::class.java.classLoader) as ServiceMappingModel
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DvkApplicationContainer> {
        override fun createFromParcel(parcel: Parcel): DvkApplicationContainer {
            return DvkApplicationContainer(parcel)
        }

        override fun newArray(size: Int): Array<DvkApplicationContainer?> {
            return arrayOfNulls(size)
        }
    }
}
