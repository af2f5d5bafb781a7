/*
 * Parcelable chat file record pairing a URL with the file's original name, both defaulting to
 * empty.
 */
package ru.ralveno.data.models.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ChatFileModel(
    var url: String = "",
    var originalFileName: String = "",
) : Parcelable
