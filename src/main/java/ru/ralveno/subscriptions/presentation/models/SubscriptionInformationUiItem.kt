/*
 * A title and value pair shown as one row of subscription details.
 */
package ru.ralveno.subscriptions.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.ui.recyclerview.AdapterType

@Parcelize
data class SubscriptionInformationUiItem(
    val title: String,
    val value: String?
) : AdapterType, Parcelable {

    override fun viewType() = VIEW_TYPE

    companion object {

        @JvmStatic
        val VIEW_TYPE = AdapterType.nextId()
    }
}
