package ru.ralveno.utils.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

/** Renders a decoded SVG into a bitmap of its own picture size. */
class SvgBitmapTranscoder : ResourceTranscoder<SVG, Bitmap> {
    override fun transcode(toTranscode: Resource<SVG>): Resource<Bitmap> {
        val picture = toTranscode.get().renderToPicture()
        val bitmap = Bitmap.createBitmap(maxOf(picture.width, 1), maxOf(picture.height, 1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawPicture(picture)
        return SimpleResource(bitmap)
    }

    override fun getId(): String = "SvgBitmapTranscoder.ru.ralveno.utils.glide"
}
