/*
 * Parcelable screen-ready form of a local card QR code, holding the image as a Bitmap and the
 * available limit as a nullable MoneyModel.
 */
package ru.ralveno.data.models.localCards

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel

@Parcelize
data class QrCodeForLocalCardUIModel(
    val bitmap: Bitmap,
    val width: Int,
    val height: Int,
    val term: Long,
    val availableLimitAmount: MoneyModel?,
) : Parcelable
