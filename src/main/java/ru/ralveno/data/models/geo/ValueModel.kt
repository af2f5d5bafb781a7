/*
 * Parcelable record with an id, a name, a validity flag that defaults to false, and optional
 * strings.
 */
package ru.ralveno.data.models.geo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValueModel(
    val id: String,
    val name: String,
    val valid: Boolean = false,
    val mForValue: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
}
