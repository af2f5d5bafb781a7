// Stand-in for Yandex MapKit runtime's image source (com.yandex.runtime.image.ImageProvider).
package com.yandex.runtime.image

import android.graphics.Bitmap

abstract class ImageProvider {
    abstract fun getId(): String

    abstract fun getImage(): Bitmap?

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap?): ImageProvider = object : ImageProvider() {
            override fun getId(): String = "bitmap:" + System.identityHashCode(bitmap)
            override fun getImage(): Bitmap? = bitmap
        }
    }
}
