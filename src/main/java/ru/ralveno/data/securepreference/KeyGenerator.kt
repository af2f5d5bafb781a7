package ru.ralveno.data.securepreference

import android.content.Context
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom

/**
 * Генерация ключей.
 *
 * Для обычного использования следует использовать {@link #create}, который использует {@link #FILE_NAME}
 * для генерации ключа один раз и потом его перечитывает через {#getEncodedKey}
 */
class KeyGenerator private constructor(context: Context) {

    private val keyFile: File

    /**
     * Builds the key file on construction, so the first instance in a fresh install creates it.
     */
    init {
        keyFile = File(context.filesDir, FILE_NAME)

        // Ensure unique key will be read
        getEncodedKey()
    }


    /**
     * @return чтение произвольного файла в в массив байт
     */

    private fun readFileBytes(file: File): ByteArray? {
        var stream: FileInputStream? = null

        try {
            stream = FileInputStream(file)
            val buffer = ByteArrayOutputStream()
            // Reads in 1024-byte chunks until read returns -1, so no file size is assumed.
            val readBuffer = ByteArray(BYTE_BUFFER_SIZE)
            var bytesRead = 0
            do {
                bytesRead = stream.read(readBuffer)
                if (bytesRead == -1) {
                    break
                }
                buffer.write(readBuffer, 0, bytesRead)
            } while (true)
            return buffer.toByteArray()
        } catch (e: IOException) {
            // Do nothing if failed, just return null
            return null
        } finally {
            // Closing runs on both success and failure. A failed close is ignored and does not
            // change the result.
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                }
            }
        }
    }

    /**
     * Запись массива байт в произвольный файл
     */

    private fun writeFileBytes(file: File, data: ByteArray) {
        // If the file cannot be opened, nothing is written and no error reaches the caller.
        val stream: FileOutputStream
        try {
            stream = FileOutputStream(file)
        } catch (e: IOException) {
            return
        }

        try {
            stream.write(data)
        } catch (e: IOException) {
            // Do nothing if failed, just return
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
                // Do nothing if failed, just return
            }
        }
    }

    /**
     * Если файла с общим ключом нет, то генерируем новый, а потом просто его возвращаем в base64
     */
    fun getEncodedKey(): String {
        // A key is generated only when the file is missing. Later calls, and later instances,
        // return the same 32 bytes.
        if (!keyFile.exists()) {
            val key = ByteArray(FILE_SIZE)
            SecureRandom().nextBytes(key)
            writeFileBytes(keyFile, key)
        }
        // With Base64.DEFAULT, 32 bytes encode to 44 characters followed by a newline, and the
        // newline is part of the returned string.
        return Base64.encodeToString(readFileBytes(keyFile), Base64.DEFAULT)
    }

    companion object {
        private val FILE_HASH = 166039666

        /**
         * The file name is FILE_HASH written as a decimal string.
         */
        private val FILE_NAME = FILE_HASH.toString()
        private val BYTE_BUFFER_SIZE = 1024
        private val FILE_SIZE = 32

        /**
         * Each call makes a new instance, but all instances share the one file in filesDir.
         */
        fun create(context: Context): KeyGenerator {
            return KeyGenerator(context)
        }
    }
}
