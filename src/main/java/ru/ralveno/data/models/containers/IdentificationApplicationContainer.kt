/*
 * Wraps an IdentificationApplication as a dashboard container and passes its status, id, image
 * name, text and status URL through read-only getters. Parcelling is written by hand.
 * writeToParcel stores only the wrapped application, and the Parcel constructor, called from
 * CREATOR, reads it back, so the two must stay in step.
 */
package ru.ralveno.data.models.containers

import android.os.Parcel
import android.os.Parcelable
import ru.ralveno.data.models.postbankdbo.model.identification.IdentificationApplication
import ru.ralveno.data.models.postbankdbo.model.identification.IdentificationApplicationStatus

class IdentificationApplicationContainer(private val identificationApplication: IdentificationApplication)
    : BaseContainer() {

    override val modelType: ContainerType get() {
        return ContainerType.IDENTIFICATION_APPLICATION
    }

    /**
     * Reads the Parcelable back and casts it to the non-null type, so a null or a different type
     * in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Parcelable>(IdentificationApplication::class.java.classLoader) as IdentificationApplication
    )

    fun getStatus(): IdentificationApplicationStatus {
        return identificationApplication.status
    }

    fun getApplicationId(): String {
        return identificationApplication.applicationId
    }

    fun getImageName(): String? {
        return identificationApplication.imageName
    }

    fun getDashboardText(): String {
        return identificationApplication.dashboardText
    }

    fun getStatusUrl(): String? {
        return identificationApplication.statusUrl
    }

    /**
     * Writes the single value that the Parcel constructor reads. A new field must be written and
     * read in the same order on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(identificationApplication, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android looks up when it
     * unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<IdentificationApplicationContainer> {
        override fun createFromParcel(parcel: Parcel): IdentificationApplicationContainer {
            return IdentificationApplicationContainer(parcel)
        }

        override fun newArray(size: Int): Array<IdentificationApplicationContainer?> {
            return arrayOfNulls(size)
        }
    }
}
