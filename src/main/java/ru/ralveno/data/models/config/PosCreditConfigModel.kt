/*
 * Holds the optional list of Page entries under the JSON key pages, and it can be passed as a
 * Parcel or by Java serialization.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PosCreditConfigModel(
    @SerializedName("pages")
    val pages: List<Page>?
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }
}
