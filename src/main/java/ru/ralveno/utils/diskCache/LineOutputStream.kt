package ru.ralveno.utils.diskCache

import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException

/**
 * OutputStream, который отбрасывает завершающий CR, а также декодирует считанные данные
 * в кодировке StrictLineReader.
 */
internal class LineOutputStream : ByteArrayOutputStream() {

    lateinit var reader: StrictLineReader

    override fun toString(): String {
        // Drops one trailing CR so CRLF lines match LF lines: 5 bytes ending in '\r' decode as 4,
        // and an empty stream gives "".
        val length = if (0 < count && this.buf[count - 1] == '\r'.code.toByte()) count - 1 else count
        return try {
            String(this.buf, 0, length, reader.charset)
        } catch (e: UnsupportedEncodingException) {
            throw AssertionError(e)
        }
    }
}
