/*
 * Parcelable title and image name describing one email confirmation action.
 */
package ru.ralveno.profile.ui.email.confirm.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailConfirmActionData(
    val title: String,
    val imageName: String
) : Parcelable
