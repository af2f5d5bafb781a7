/*
 * A dialog row's icon and label resources, passed as a Parcelable.
 */
package ru.ralveno.selfemployed

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface DialogAction: Parcelable {

    @DrawableRes
    fun icon(): Int

    @StringRes
    fun string(): Int
}
