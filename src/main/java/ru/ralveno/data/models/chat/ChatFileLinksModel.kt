/*
 * Parcelable wrapper for a nullable list of uploaded chat file models, where each entry may also
 * be null.
 */
package ru.ralveno.data.models.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ChatFileLinksModel(
    var uploadResults: List<ChatFileModel?>? = null
) : Parcelable
