package ru.ralveno.poll.domain.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.poll.data.models.poll.request.PollAnswerRequest

interface PollRepository {

    /**
     * Here every id is nullable, while fetchPoll requires pollId; only isStart and step are always
     * given.
     */
    fun startPoll(authHeader: String?, contractId: String?, isStart: Boolean, pollId: String?): Single<*>

    fun sendStepAnswer(authHeader: String?, answerData: Map<*, *>, contactId: String?, pollId: String?, step: Int): Single<*>

    fun fetchPoll(pollId: String, contactId: String?): Single<*>

    internal fun submitAnswer(answer: PollAnswerRequest): Completable

}
