/*
 * Reads a whole file into a byte array sized from File.length(). An IOException propagates to the
 * caller.
 */
package ru.ralveno.utils

import java.io.File
import java.io.FileInputStream
import java.io.IOException

object ChatFileUtils {
    @JvmStatic
    @Throws(IOException::class)
    fun readFileBytes(file: File): ByteArray {
        val buffer = ByteArray(file.length().toInt())
        val fis = FileInputStream(file)
        fis.read(buffer)
        fis.close()
        return buffer
    }
}
