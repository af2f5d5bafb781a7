/*
 * Holds a profile photo's raw bytes, its optional media type and a size value.
 */
package ru.ralveno.data.models.profile

import okhttp3.MediaType

data class ProfilePhotoModel(
    val byteArray: ByteArray,
    val type: MediaType?,
    val size: Float
)
