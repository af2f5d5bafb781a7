/*
 * Parcelable content of the result dialog: its texts, button label, state, rows and close
 * behaviour; by default (returnIdRes 0, popBack false) closing only dismisses, and it can be
 * cancelled.
 */
package ru.ralveno.selfemployed

import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogItem(
    val title: String,
    val description: String,
    @StringRes val button: Int,
    val state: State,
    val items: List<DialogAction> = emptyList(),
    @IdRes val returnIdRes: Int = 0,
    val popBack: Boolean = false,
    val cancelable: Boolean = true
) : Parcelable {

    @Parcelize
    enum class State : Parcelable {
        ACCESS,
        FAILURE,
        WAITING,
    }
}
