/*
 * Parcelable BaseModel holding two strings, so minSum and rate stay as text, not parsed numbers.
 */
package ru.ralveno.data.models.postbankdbo.request.deposits

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Rate(
    val minSum: String,
    val rate: String
): BaseModel(), Parcelable
