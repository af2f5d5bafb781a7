/*
 * Describes one order card to display, and implements Parcelable and Serializable so it can pass
 * between Android components either way.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class OrderResponseType(
    @DrawableRes val icon: Int,
    val title: String?,
    val subtitles: List<Title>?,
    @ColorRes val subtitleColor: Int,
    val mainButtonTitle: String?,
    val mainButtonAction: String?,
    val nextCard: String?,
    val additionalControlList: List<AdditionalControl>?,
    val secondButtonText: String? = null,
    val secondButtonAction: ButtonActions? = null,
    val indexOfPage: Int = 0
) : Parcelable, Serializable
