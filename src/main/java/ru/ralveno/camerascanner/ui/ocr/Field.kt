/*
 * Holds one recognised field as a name, a text value, an optional bitmap and an accepted flag, and
 * is Parcelable through @Parcelize so it can travel in a Bundle or Intent.
 */
package ru.ralveno.camerascanner.ui.ocr

import android.graphics.Bitmap
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class Field(
    val name: String = "",
    val value: String = "",
    private val image: Bitmap? = null,
    private val isImage: Boolean = false,
    val accepted: Boolean = false
) : Parcelable {

    val isAccepted: Boolean
        get() = accepted

    override fun toString(): String {
        return ("Field{"
                + "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", image=" + image +
                ", is_image=" + isImage +
                ", accepted=" + accepted +
                '}')
    }

}
