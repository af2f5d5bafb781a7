/*
 * QR view state carrying a rendered bitmap, its width and height, and an optional available limit.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal.qr_dialog

import android.graphics.Bitmap
import ru.ralveno.data.models.abstractdbo.MoneyModel

data class ShowQRCode(
    val bitmap: Bitmap,
    val availableLimitAmount: MoneyModel?,
    val width: Int,
    val height: Int,
) : QRViewState()
