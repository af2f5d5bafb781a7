/*
 * Sends chat ratings to the chat repository and decides when a rating prompt is shown. Both submit
 * methods flatten a ChatRateModel into a RateMessageModel, joining markers into one delimited
 * string and replacing missing text fields with empty strings. They return a Completable
 * subscribed on the io scheduler and observed on computation. showRateIfNeeded keeps an in-memory
 * list of chat ids already prompted, so it prompts at most once per chat for the life of this
 * instance.
 */
package ru.ralveno.interactor

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.ChatRateModel
import ru.ralveno.data.models.chat.Rate
import ru.ralveno.data.models.chat.RateMessageModel
import ru.ralveno.data.repositories.ChatRepository

class AppChatRateInteractor(
    private val chatRepository: ChatRepository,
) : ChatRateInteractor {

    /**
     * Holds the chat ids for which the prompt already ran; it only grows, and a null chat id
     * counts as an id of its own.
     */
    private val shownChatIds: MutableList<String?> = mutableListOf()

    override fun showRateIfNeeded(rateInfo: Rate?, showMessageAction: () -> Unit) {
        // The action runs only when rating is available and the chat id is new; for example, two
        // calls for chat "7" invoke it once.
        rateInfo?.takeIf {
            it.rateAvailable && !shownChatIds.contains(it.chatId)
        }?.let {
            shownChatIds.add(it.chatId)
            showMessageAction.invoke()
        }
    }

    override fun submitRate(data: ChatRateModel): Completable =
        with(data) {
            // Markers ["a", "b"] become "a;b"; a null or empty list gives null rather than an
            // empty string.
            val markers = markers.takeIf { !it.isNullOrEmpty() }?.joinToString(RATES_DELIMITER)
            val state = state?.state ?: ""
            chatRepository.sendRating(
                RateMessageModel(
                    rateId = rateId ?: "",
                    chatId = chatId,
                    rateState = state,
                    rate = value,
                    rateComment = comment ?: "",
                    rateMarkers = markers
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
        }

    /**
     * Unlike submitRate, this method accepts a null model, sends through rateMessage and includes
     * the channel; a null model yields a message with empty ids and a null rate.
     */
    override fun submitRateFromChannel(data: ChatRateModel?): Completable {
        // takeIf runs on a possibly null list, so a null model or a null list also ends as null
        // markers.
        val markers = data?.markers.takeIf {
            !it.isNullOrEmpty()
        }?.joinToString(RATES_DELIMITER)

        return chatRepository.rateMessage(
            RateMessageModel(
                rateId = data?.rateId ?: "",
                chatId = data?.chatId ?: "",
                rateState = data?.state?.state ?: "",
                rate = data?.value,
                rateComment = data?.comment ?: "",
                channel = data?.channel,
                rateMarkers = markers
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }

    companion object {
        private const val RATES_DELIMITER = ";"
    }
}
