/*
 * Parcelable action entry holding a type, its title-and-image data, and an optional Parcelable
 * extra that is null by default.
 */
package ru.ralveno.profile.ui.email.confirm.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailConfirmActionItem(
    val type: EmailConfirmActionType,
    val itemData: EmailConfirmActionData,
    val optionalData: Parcelable? = null
) : Parcelable
