package ru.ralveno.data.models.containers

import android.os.Parcel
import android.os.Parcelable

abstract class BaseContainer : Parcelable {

    abstract val modelType: ContainerType

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nothing; subclasses call this first, then append their fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    protected constructor(`in`: Parcel)

    constructor()
}
