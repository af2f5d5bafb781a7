/*
 * Implements BiometryRepository on top of BiometryApiService by turning domain arguments into the
 * two network calls. An image upload is wrapped as one multipart part with a random file name, and
 * the server's JSON reply is reduced to its path string. A biometry attempt is first assembled
 * into a JSON object, optionally with the frame as Base64 JPEG, and then posted. Both chains
 * subscribe on the io scheduler, so callers get a Single that does its work off the calling
 * thread.
 */
package ru.ralveno.biometry.data.repository

import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.ralveno.biometry.data.api.BiometryApiService
import ru.ralveno.core.sources.biometry.SourceType
import ru.ralveno.data.models.antifraud.pfService.PfServiceEntityType
import ru.ralveno.data.models.antifraud.pfService.PfServiceFileType
import ru.ralveno.data.repositories.BiometryRepository
import ru.ralveno.utils.data.JsonUtils
import java.io.ByteArrayOutputStream
import java.util.UUID

internal class AppBiometryRepository(private val apiService: BiometryApiService) : BiometryRepository {

    companion object {
        private fun buildRequestBody(
            attemptsTaken: Int,
            resolution: Double,
            status: String,
            statusReason: String?,
            attemptsDuration: Int,
            sourceType: SourceType,
            bitmap: Bitmap?
        ): JsonObject = JsonObject().apply {
            addProperty("attemptsTaken", attemptsTaken)
            // Joins the two build strings with a space into one value.
            addProperty("deviceModel", "${Build.MANUFACTURER} ${Build.MODEL}")
            addProperty("resolution", resolution)
            addProperty("status", status)
            // A null or empty reason leaves the key out of the JSON rather than sending an empty
            // string.
            if (!statusReason.isNullOrEmpty()) {
                addProperty("statusReason", statusReason)
            }
            addProperty("attemptsDuration", attemptsDuration)
            // Only these three source types set "source"; any other value sends the request
            // without that key.
            when (sourceType) {
                SourceType.REGISTRATION -> addProperty("source", "REGISTRATION")
                SourceType.CREDIT -> addProperty("source", "CREDIT")
                SourceType.TARGET_CREDIT -> addProperty("source", "TARGET_CREDIT")
                else -> {}
            }
            bitmap?.let {
                val outputStream = ByteArrayOutputStream()
                // Quality 100 keeps the JPEG at maximum quality, at the cost of a larger payload.
                it.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                // NO_WRAP and NO_PADDING give a single-line string with no trailing '='
                // characters.
                val encodedImage = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_PADDING or Base64.NO_WRAP)
                addProperty("file", encodedImage)
            }
        }
    }

    override fun uploadImage(
        content: ByteArray,
        id: String,
        entityType: PfServiceEntityType,
        overwrite: Boolean?,
        saveExtension: String?
    ) = apiService.uploadFile(
        entityType = entityType.toString(),
        entityId = id,
        imageType = PfServiceFileType.FACE.toString(),
        overwrite = overwrite,
        imageContent = MultipartBody.Part.createFormData(
            "multipartFile",
            "${UUID.randomUUID()}.${saveExtension ?: "jpg"}",
            content.toRequestBody("multipart/form-data".toMediaType())
        )
    )
        .map { it.extractPath() }
        .subscribeOn(Schedulers.io())

    override fun submitBiometryAttempt(
        operationType: String,
        sourceType: SourceType,
        currentAttempt: Int,
        cameraResolution: Double,
        currentAction: String,
        statusReason: String?,
        duration: Int,
        image: Bitmap?
    ): Single<String> = Single.fromCallable {
        // Building inside fromCallable delays the bitmap compression until subscription, so
        // subscribeOn moves that work onto the io thread as well.
        buildRequestBody(
            attemptsTaken = currentAttempt,
            resolution = cameraResolution,
            status = currentAction,
            statusReason = statusReason,
            attemptsDuration = duration,
            sourceType = sourceType,
            bitmap = image
        )
    }
        .flatMap { apiService.uploadFaceRecognition(it) }
        .subscribeOn(Schedulers.io())

    /**
     * A missing or null "path" gives "", so uploadImage emits a string and never null.
     */
    private fun JsonObject.extractPath() = JsonUtils.getStringOrDefault(this, "path", null) ?: ""
}
