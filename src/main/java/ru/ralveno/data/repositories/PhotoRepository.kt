/*
 * Contract holding a photo Bitmap, set with a non-null value and read back as nullable.
 */
package ru.ralveno.data.repositories

import android.graphics.Bitmap

interface PhotoRepository {
    val photo: Bitmap?

    fun setPhoto(bitmap: Bitmap)
}
