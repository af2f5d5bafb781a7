/*
 * Adapts PollApi to the PollRepository contract by passing each call through and moving its
 * subscription to the IO scheduler. Only sendStepAnswer reshapes data: it packs its arguments into
 * a PollAnswerBody and turns the raw HTTP response into a boolean.
 */
package ru.ralveno.poll.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.poll.data.models.poll.PollAnswerBody
import ru.ralveno.poll.data.models.poll.PollModel
import ru.ralveno.poll.data.models.poll.request.PollAnswerRequest
import ru.ralveno.poll.data.models.poll.response.PollQuestions
import ru.ralveno.poll.data.network.PollApi
import ru.ralveno.poll.domain.repositories.PollRepository

/**
 * Every request is subscribed on Schedulers.io(); no observeOn is applied, so callers choose the
 * result thread.
 */
class DefaultPollRepository(private val api: PollApi) : PollRepository {

    override fun fetchPoll(pollId: String, contactId: String?): Single<PollQuestions> {
        return api.getPollQuestions(pollId, contactId)
            .subscribeOn(Schedulers.io())
    }

    override fun submitAnswer(answer: PollAnswerRequest): Completable {
        return api.submitAnswers(answer)
            .subscribeOn(Schedulers.io())

    }

    /**
     * isStart is forwarded unchanged, so the caller decides between starting and continuing a
     * poll.
     */
    override fun startPoll(
        authHeader: String?,
        contractId: String?,
        isStart: Boolean,
        pollId: String?
    ): Single<PollModel> =
        api.getPollStep(authHeader, contractId, isStart, pollId)
            .subscribeOn(Schedulers.io())



    /**
     * Emits true only for status 200; other statuses such as 201 or 204 emit false rather than an
     * error, because a Response<ResponseBody> result does not fail on a non-2xx code. Network
     * failures still arrive as errors.
     */
    override fun sendStepAnswer(
        authHeader: String?,
        answerData: Map<String, List<String>>,
        contactId: String,
        pollId: String,
        step: Int
    ): Single<Boolean> {
        val body = PollAnswerBody(answerData, contactId, pollId, step)
        return api.postPollAnswer(authHeader, body)
            .subscribeOn(Schedulers.io())
            .map(::isOkResponse)
    }


    private fun isOkResponse(response: Response<ResponseBody>): Boolean = response
        .code() == HttpURLConnection.HTTP_OK


}
