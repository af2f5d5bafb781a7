/*
 * Declares poll data access: starting a poll, sending answers step by step, fetching questions and
 * submitting a whole answer, all as RxJava streams.
 */
package ru.ralveno.poll.domain.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.poll.data.models.poll.PollModel
import ru.ralveno.poll.data.models.poll.request.PollAnswerRequest
import ru.ralveno.poll.data.models.poll.response.PollQuestions

interface PollRepository {

    fun startPoll(authHeader: String?, contractId: String?, isStart: Boolean, pollId: String?): Single<PollModel>

    /**
     * answerData maps each string key to a list of values, so one key can carry several answers.
     */
    fun sendStepAnswer(authHeader: String?, answerData: Map<String, List<String>>, contactId: String, pollId: String, step: Int): Single<Boolean>

    fun fetchPoll(pollId: String, contactId: String?): Single<PollQuestions>

    fun submitAnswer(answer: PollAnswerRequest): Completable

}
