/*
 * Declares the Retrofit endpoints of the chat service. They cover settings, unread counts, room
 * previews, tags, important messages, ratings, vocabulary, file transfer, message deletion and a
 * checkout call. Each call returns an RxJava Single or Completable, so no request is sent until it
 * is subscribed.
 */
package ru.ralveno.data

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import ru.ralveno.data.models.chat.ChatImportantMessageResponse
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatSetting
import ru.ralveno.data.models.chat.ChatTagsModel
import ru.ralveno.data.models.chat.ChatVocabularyItem
import ru.ralveno.data.models.chat.RateMessageModel

interface ChatApiService {

    @GET("communicationservice/api/v2/chat/chatsSetting")
    fun getChatSettings(): Single<List<ChatSetting>>

    /**
     * The widget variants take the Cookie header from the caller, while the api/v2 and api/v3
     * variants set no header here.
     */
    @GET("communicationservice/widget/chatsSetting")
    fun getWidgetChatSettings(@Header("Cookie") cookie: String): Single<List<ChatSetting>>

    @GET("communicationservice/widget/count")
    fun getWidgetCount(@Header("Cookie") cookie: String): Single<Int>

    @GET("communicationservice/api/v2/chat/count")
    fun getCount(): Single<Int>

    @GET("communicationservice/api/v3/chat/preview")
    fun getRoomPreview(): Single<List<ChatRoomModel>>

    @GET("communicationservice/widget/preview")
    fun getWidgetRoomPreview(@Header("Cookie") cookie: String): Single<List<ChatRoomModel>>

    @GET("communicationservice/api/v2/chat/buttons")
    fun getTags(): Single<ChatTagsModel>

    /**
     * Rating exists on both v3 and v2 paths with the same body type, and the caller chooses the
     * version.
     */
    @POST("communicationservice/api/v3/chat/rate")
    fun rateMessageV3(@Body rateMessage: RateMessageModel): Completable

    @POST("communicationservice/api/v2/chat/rate")
    fun rateMessage(@Body rateMessage: RateMessageModel): Completable

    @GET("communicationservice/api/v2/chat/important")
    fun getImportantMessages(): Single<ChatImportantMessageResponse>

    @GET("communicationservice/widget/important")
    fun getWidgetImportantMessages(@Header("Cookie") cookie: String): Single<ChatImportantMessageResponse>

    /**
     * Streaming leaves the response body unbuffered, so the caller must read and close it. The URL
     * is used as given, absolute or relative to the base URL.
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Single<ResponseBody>

    /**
     * Both path segments are filled from the arguments; messageId goes into the query string and
     * the file is sent as one multipart part.
     */
    @Multipart
    @POST("communicationservice/api/v2/chat/{chatType}/{externalId}/send/file")
    fun sendFile(
        @Path("externalId") externalId: String,
        @Path("chatType") chatType: String,
        @Query("messageId") messageId: String,
        @Part imageContent: MultipartBody.Part
    ): Completable

    /**
     * Declared with HTTP because Retrofit's DELETE annotation does not allow a request body.
     */
    @HTTP(method = "DELETE", path = "communicationservice/api/v3/chat/message", hasBody = true)
    fun deleteMessage(@Body body: JsonObject): Completable

    @GET("communicationservice/api/v2/chat/vocabulary")
    fun getVocabulary(): Single<List<ChatVocabularyItem>>

    @POST("chatservice/api/pfr/checkout")
    fun checkoutPfr(@Body params: JsonObject): Completable

    companion object
}
