/*
 * Declares the Retrofit endpoints for biometry uploads, each returning an RxJava Single: a
 * multipart image upload addressed by entity type, id and image type, and a JSON face-recognition
 * report whose response is read as a string.
 */
package ru.ralveno.biometry.data.api

import com.google.gson.JsonObject
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface BiometryApiService {

    @Multipart
    @POST("pfService/file/{entityType}/{entityId}/{imageType}")
    fun uploadFile(
        @Path(value = "entityType") entityType: String?,
        @Path(value = "entityId") entityId: String?,
        @Path(value = "imageType") imageType: String?,
        @Query(value = "overwrite") overwrite: Boolean?,
        @Part imageContent: MultipartBody.Part
    ): Single<JsonObject>

    @POST("faceRecognition/upload")
    fun uploadFaceRecognition(
        @Body data: JsonObject
    ): Single<String>
}
