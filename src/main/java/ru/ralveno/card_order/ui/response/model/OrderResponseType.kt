/*
 * Holds what is needed to render one order response, including the main button and an optional
 * second button, each with a ButtonActions value. It is Parcelable, so it can be passed in a
 * Bundle.
 */
package ru.ralveno.card_order.ui.response.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrderResponseType(
    val icon: Int,
    val title: String?,
    val subtitle: List<Parcelable>?,
    val subtitleColor: Int,
    val mainButtonTitle: String?,
    val nextCard: String?,
    val additionalControlList: List<Parcelable>?,
    val buttonIcon: Int?,
    val mainButtonText: String,
    val mainButtonAction: ButtonActions,
    val secondButtonText: String?,
    val secondButtonAction: ButtonActions?,
) : Parcelable
