/*
 * Holds the content and navigation flags for one dialog: texts, a button value, an outcome state,
 * actions, an optional return destination and close behaviour.
 */
package ru.ralveno.ui.dialogs

import android.os.Parcelable
import androidx.annotation.IdRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogItem(
    val title: String?,
    val description: String?,
    val button: Int,
    val state: State,
    val items: List<DialogAction> = emptyList(),
    @IdRes
    val returnIdRes: Int = 0,
    val popBack: Boolean = false,
    val returnToMain: Boolean = false,
    val showCloseButton: Boolean = true,
    val openDashboardAfterClose: Boolean = false
) : Parcelable {
    @Parcelize
    enum class State : Parcelable {
        /**
         * One outcome state per dialog, parcelled with the rest of the item.
         */
        ACCESS, FAILURE, WAITING
    }
}
