// Stands for the falcon cache library's disk encryption hook (com.lorlatec.falcon, not served by any registry).
package com.lorlatec.falcon.encrypt

/** Transforms the bytes written to and read from the disk tier. */
interface EncryptStrategy {
    fun encrypt(data: ByteArray): ByteArray
    fun decrypt(data: ByteArray): ByteArray

    /** Stores the bytes as they are. */
    object None : EncryptStrategy {
        override fun encrypt(data: ByteArray) = data
        override fun decrypt(data: ByteArray) = data
    }
}
