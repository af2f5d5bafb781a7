/*
 * Declares the domain operations for loading a poll and submitting an answer, each returned as an
 * RxJava stream.
 */
package ru.ralveno.poll.domain.intercators

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.poll.data.models.poll.request.PollAnswerRequest

interface PollInteractor {

    fun fetchPoll(pollId: String, contactId: String?): Single<*>

    fun submitAnswer(answer: PollAnswerRequest): Completable

}
