/*
 * Retrofit interface for the poll service with two flows: a step-based one that sends an
 * Authorization header and returns one step at a time, and a v2 one that loads all questions at
 * once and submits answers together.
 */
package ru.ralveno.poll.data.network

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ru.ralveno.poll.data.models.poll.PollAnswerBody
import ru.ralveno.poll.data.models.poll.PollModel
import ru.ralveno.poll.data.models.poll.request.PollAnswerRequest
import ru.ralveno.poll.data.models.poll.response.PollQuestions

interface PollApi {

    /**
     * The query key is contactId although the Kotlin parameter is contractId; Retrofit leaves out
     * a query parameter whose value is null.
     */
    @GET("pollservice/api/poll/step")
    fun getPollStep(
        @Header("Authorization") authHeader: String?,
        @Query("contactId") contractId: String?,
        @Query("isStart") isStart: Boolean,
        @Query("pollId") pollId: String?,

        ): Single<PollModel>

    @POST("pollservice/api/poll/answer")
    fun postPollAnswer(
        @Header("Authorization") authHeader: String?,
        @Body body: PollAnswerBody
    ): Single<Response<ResponseBody>>


    @GET("pollservice/api/v2/poll")
    fun getPollQuestions(
        @Query("pollId") pollId: String,
        @Query("contactId") contactId: String?
    ): Single<PollQuestions>

    @POST("pollservice/api/v2/poll/answers")
    fun submitAnswers(@Body body: PollAnswerRequest): Completable

}
