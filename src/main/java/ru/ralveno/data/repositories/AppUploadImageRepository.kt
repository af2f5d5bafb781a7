/*
 * Uploads image bytes to the pf service and reduces the JSON reply to the stored path. uploadImage
 * wraps the bytes in a multipart part, passes it with the entity and file type names to
 * PfServiceApi, and maps the response through extractPath. The request runs on the io scheduler,
 * and the result is delivered on the Android main thread.
 */
package ru.ralveno.data.repositories

import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.lantero.Prometheus.util.util.JsonUtils
import ru.ralveno.data.models.antifraud.pfService.PfServiceEntityType
import ru.ralveno.data.models.antifraud.pfService.PfServiceFileType
import ru.ralveno.profile.data.api.PfServiceApi
import java.util.UUID

class AppUploadImageRepository(
    private val pfServiceApi: PfServiceApi
) : UploadImageRepository, BaseRepository {
    override fun uploadImage(
        content: ByteArray?,
        id: String?,
        entityType: PfServiceEntityType,
        overwrite: Boolean?,
        saveExtension: String,
        fileType: PfServiceFileType
    ): Single<String> {
        // content and id are force-unwrapped, so a null for either throws NullPointerException at
        // once, before any Single is returned.
        val body = content!!.toRequestBody("multipart/form-data".toMediaType())
        // The form field is "multipartFile", and the file name is a fresh random UUID plus the
        // extension, e.g. "<uuid>.jpg" for saveExtension "jpg".
        val file = MultipartBody.Part.createFormData(
            "multipartFile",
            "${UUID.randomUUID()}.${saveExtension ?: "png"}",
            body
        )
        return pfServiceApi.uploadImage(
            entityType = entityType.toString(),
            entityId = id!!,
            imageType = fileType.toString(),
            isOverwrite = overwrite,
            imageContent = file
        ).map {
            extractPath(it)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        /**
         * A reply with no "path" key yields "" instead of an error, so callers must treat an empty
         * string as a missing path.
         */
        private fun extractPath(response: JsonObject): String =
            JsonUtils.getStringOrDefault(response, "path", defaultVal = "")
    }
}
