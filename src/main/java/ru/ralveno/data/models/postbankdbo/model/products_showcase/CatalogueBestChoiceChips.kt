/*
 * A Parcelable-only data model holding a background color String and a title.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CatalogueBestChoiceChips(
    val backgroundColor: String,
    val title: String,
) : Parcelable
