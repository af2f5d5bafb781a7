/*
 * Defines a banner container that carries an order int through a Parcel by hand: the constructor
 * reads it after the superclass has taken its share of the parcel, writeToParcel writes it back,
 * and CREATOR rebuilds instances from a parcel.
 */
package ru.ralveno.utils.data.container

import android.os.Parcel
import android.os.Parcelable

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.ContainerType

open class BaseBannerContainer protected constructor(input: Parcel) : BaseContainer(input) {

    private var order: Int = 0
    override val modelType: ContainerType get() = ContainerType.BASE_BANNER_CONTAINER

    init {
        // Runs only after BaseContainer(input) has returned, so this int comes from wherever the
        // superclass stopped reading.
        order = input.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(order)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseBannerContainer> = object : Parcelable.Creator<BaseBannerContainer> {
            override fun createFromParcel(source: Parcel): BaseBannerContainer {
                return BaseBannerContainer(source)
            }

            override fun newArray(size: Int): Array<BaseBannerContainer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
