/*
 * Declares Retrofit calls to pfService for storing and fetching files: a generic image upload
 * addressed by entity type, id and image type, a fixed faceIB avatar resource with get, delete and
 * upload, and a lookup of a file URL. Uploads are sent as multipart, and each call yields a Single
 * with either parsed JSON or the raw response body.
 */
package ru.ralveno.profile.data.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface PfServiceApi {

    /**
     * A null isOverwrite leaves the overwrite query parameter out of the request.
     */
    @POST("pfService/file/{entityType}/{entityId}/{imageType}")
    @Multipart
    fun uploadImage(
        @Path("entityType") entityType: String,
        @Path("entityId") entityId: String,
        @Path("imageType") imageType: String,
        @Query("overwrite") isOverwrite: Boolean?,
        @Part imageContent: MultipartBody.Part,
    ): Single<JsonObject>

    @GET("pfService/file/image/avatar/faceIB")
    fun getFaceIbImage(): Single<ResponseBody>

    @DELETE("pfService/file/image/avatar/faceIB")
    fun deleteFaceIbImage(): Single<ResponseBody>

    @Multipart
    @POST("pfService/file/image/avatar/faceIB")
    fun uploadFaceIbImage(
        @Query("overwrite") isOverwrite: Boolean,
        @Part imageContent: MultipartBody.Part,
    ): Single<ResponseBody>

    @GET("pfService/url/{entityType}/{entityId}/{type}")
    fun getFileUrl(
        @Path("entityType") entityType: String?,
        @Path("entityId") entityId: String?,
        @Path("type") type: String?,
    ): Single<JsonElement>
}
