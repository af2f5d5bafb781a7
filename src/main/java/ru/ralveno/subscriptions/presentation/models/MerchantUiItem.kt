/*
 * A merchant row with a check mark that can be passed in a Parcel.
 */
package ru.ralveno.subscriptions.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.ui.recyclerview.AdapterType

@Parcelize
data class MerchantUiItem(
    val name: String,
    val id: String,
    val checked: Boolean
) : AdapterType, Parcelable {

    override fun viewType() = VIEW_TYPE

    /**
     * toString includes checked, so toggling a merchant gives it a new key.
     */
    override fun key() = toString()

    companion object {

        @JvmStatic
        val VIEW_TYPE = AdapterType.nextId()
    }
}
