/*
 * Parcelable name and URL pair inside MagnitConfigModel; unlike MarkaPage, the name stays a plain
 * nullable String, read through accessor functions.
 */
package ru.ralveno.data.models.product.marka.magnit

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class MagnitPageUrlModel(
    private val name: String?,
    private val pageUrl: String?,
) : BaseModel(), Parcelable {

    fun name(): String? = name

    fun pageUrl(): String? = pageUrl
}
