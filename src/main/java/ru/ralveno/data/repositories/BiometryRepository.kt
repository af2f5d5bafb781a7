/*
 * Declares biometry operations: uploading image bytes for an entity, which yields a string, and
 * submitting a record of one attempt with its source, attempt number, camera resolution, action,
 * status reason, duration and optional bitmap.
 */
package ru.ralveno.data.repositories

import android.graphics.Bitmap
import io.reactivex.Single
import ru.ralveno.core.sources.biometry.SourceType
import ru.ralveno.data.models.antifraud.pfService.PfServiceEntityType

interface BiometryRepository {
    fun uploadImage(
        content: ByteArray,
        id: String,
        entityType: PfServiceEntityType,
        overwrite: Boolean?,
        saveExtension: String?
    ): Single<String>

    fun submitBiometryAttempt(
        operationType: String,
        sourceType: SourceType,
        currentAttempt: Int,
        cameraResolution: Double,
        currentAction: String,
        statusReason: String?,
        duration: Int,
        image: Bitmap?
    ): Single<*>
}
