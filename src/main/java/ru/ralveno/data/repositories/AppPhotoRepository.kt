/*
 * Holds one Bitmap in the inherited cache under "photo", stored without a validity period and read
 * back with a safe cast.
 */
package ru.ralveno.data.repositories

import android.content.Context
import android.graphics.Bitmap

class AppPhotoRepository(private val context : Context) : AppBaseRepository(context), PhotoRepository {
    override val photo: Bitmap?
        get() = cache.get("photo") as? Bitmap

    override fun setPhoto(bitmap: Bitmap) {
        cache.put("photo", bitmap)
    }
}
