/*
 * Holds the stream, charset and buffer for decoding lines; closing empties the buffer and closes
 * the stream.
 */
package ru.ralveno.utils.diskCache

import java.io.Closeable
import java.io.InputStream
import java.nio.charset.Charset

/**
 * Построчно читает данные из InputStream, декодируя строки в заданной кодировке.
 */
class StrictLineReader : Closeable {

    companion object

    private lateinit var source: InputStream

    internal lateinit var charset: Charset
        private set

    private lateinit var buffer: ByteArray


    override fun close() {
        // Locking on the stream keeps the buffer swap and close together.
        synchronized(source) {
            buffer = ByteArray(0)
            source.close()
        }
    }
}
