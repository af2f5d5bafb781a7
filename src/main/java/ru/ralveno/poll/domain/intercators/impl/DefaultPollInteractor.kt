/*
 * Implements the poll interactor by forwarding each call unchanged to the injected repository,
 * with no mapping, scheduling or error handling of its own.
 */
package ru.ralveno.poll.domain.intercators.impl

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.poll.data.models.poll.request.PollAnswerRequest
import ru.ralveno.poll.domain.intercators.PollInteractor
import ru.ralveno.poll.domain.repositories.PollRepository

internal class DefaultPollInteractor(
   private val pollRepository: PollRepository
): PollInteractor {

    /**
     * Exposes the repository's Single<PollQuestions> as Single<*>, so callers lose the element
     * type.
     */
    override fun fetchPoll(pollId: String, contactId: String?): Single<*> =
        pollRepository.fetchPoll(pollId, contactId)

    override fun submitAnswer(answer: PollAnswerRequest): Completable =
        pollRepository.submitAnswer(answer)

}
