/*
 * Immutable receipt record, Parcelable via Parcelize so it can be put into Android Bundles or
 * Intents.
 */
package ru.ralveno.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel

@Parcelize
data class Receipt(
    val id: String,
    val title: String,
    val categoryName: String,
    val mcc: String,
    val imageUrl: String,
    val amount: MoneyModel,
    val productName: String = ""
) : Parcelable
