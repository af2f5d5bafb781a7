/*
 * Parcelable dialog entry: icon and text resource ids plus its action.
 */
package ru.ralveno.ui.dialogs

import android.os.Parcelable

interface DialogAction : Parcelable {
    fun icon(): Int
    fun string(): Int
    fun action(): () -> Unit
}
