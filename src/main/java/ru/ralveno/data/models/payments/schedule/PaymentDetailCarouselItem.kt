/*
 * Holds one carousel entry: a date string paired with a color resource ID.
 */
package ru.ralveno.data.models.payments.schedule

import androidx.annotation.ColorRes

data class PaymentDetailCarouselItem(val strDate: String, @ColorRes val color: Int)
