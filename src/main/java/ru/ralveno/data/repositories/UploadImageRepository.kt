/*
 * Contract for uploading raw bytes for an entity and file type, with nullable content, id and
 * overwrite flag and a required extension string.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single

import ru.ralveno.data.models.antifraud.pfService.PfServiceEntityType
import ru.ralveno.data.models.antifraud.pfService.PfServiceFileType

interface UploadImageRepository {
    fun uploadImage(
        content: ByteArray?,
        id: String?,
        entityType: PfServiceEntityType,
        overwrite: Boolean?,
        saveExtension: String,
        fileType: PfServiceFileType
    ): Single<*>
}
