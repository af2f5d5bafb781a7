/*
 * A Parcelable-only data model holding two name/value String pairs, labeled left and right.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All four values are Strings, so nothing here formats or checks them.
 */
@Parcelize
data class CatalogueBestChoiceOffer(
    val leftName: String,
    val leftValue: String,
    val rightName: String,
    val rightValue: String,
) : Parcelable
