/*
 * Parcelable config holding a JSON "pagesUrl" list of MagnitPageUrlModel entries, kept private and
 * exposed read-only through pages().
 */
package ru.ralveno.data.models.product.marka.magnit

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class MagnitConfigModel(
    @SerializedName("pagesUrl")
    private val pages: List<MagnitPageUrlModel>?
) : BaseModel(), Parcelable {

    fun pages(): List<MagnitPageUrlModel>? = pages
}
