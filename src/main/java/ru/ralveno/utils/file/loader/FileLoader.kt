/*
 * Contract for loading a file from a Uri. Data carries the name, raw bytes and an optional MIME
 * type, ImageData adds an orientation, and loadImageData may throw IOException.
 */
package ru.ralveno.utils.file.loader

import android.net.Uri

import java.io.IOException

interface FileLoader {
    open class Data(
        val name: String,
        val data: ByteArray,
        val mimeType: String?
    )

    class ImageData(
        name: String,
        data: ByteArray,
        mimeType: String?,
        val orientation: Int
    ) : Data(name, data, mimeType)

    @Throws(IOException::class)
    fun loadImageData(uri: Uri): ImageData
}
