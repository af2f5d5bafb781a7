/*
 * Maps each bill status to the resources a history row uses to style its badge: background,
 * trailing icon, label and text colour.
 */
package ru.ralveno.selfemployed.entry.account.bill.history

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ru.ralveno.selfemployed.R

enum class BillStatus {
    NEW,
    COMPLETED,
    CANCELED, //отменен
    WILL_BE_CANCELED; //будет отменен

    /**
     * Each when has no else branch and covers all four constants, so a new constant fails to
     * compile until all four functions handle it.
     */
    @DrawableRes
    fun getBackground(): Int = when (this) {
        NEW -> R.drawable.bg_bill_status_new
        COMPLETED -> R.drawable.bg_bill_status_completed
        CANCELED -> R.drawable.bg_bill_status_canceled
        WILL_BE_CANCELED -> R.drawable.bg_bill_status_will_be_canceled
    }

    /**
     * Unlike getBackground, this returns the icon that BillHistoryViewHolder places after the
     * badge text.
     */
    @DrawableRes
    fun getDrawable(): Int = when (this) {
        NEW -> R.drawable.ic_bill_status_new
        COMPLETED -> R.drawable.ic_bill_status_completed
        CANCELED -> R.drawable.ic_bill_status_canceled
        WILL_BE_CANCELED -> R.drawable.ic_bill_status_will_be_canceled
    }

    @StringRes
    fun getText(): Int = when (this) {
        NEW -> R.string.bill_status_new
        COMPLETED -> R.string.bill_status_completed
        CANCELED -> R.string.bill_status_canceled
        WILL_BE_CANCELED -> R.string.bill_status_will_be_canceled
    }

    /**
     * Returns a colour resource id, not a colour value; the caller must resolve it, as
     * BillHistoryViewHolder does with ContextCompat.getColor.
     */
    @ColorRes
    fun getTextColor(): Int = when (this) {
        NEW -> R.color.bill_status_new_text
        COMPLETED -> R.color.bill_status_completed_text
        CANCELED -> R.color.bill_status_canceled_text
        WILL_BE_CANCELED -> R.color.bill_status_will_be_canceled_text
    }
}
