/*
 * Contract for submitting chat ratings as Completables, with or without a channel, and for
 * deciding whether to show a rating prompt.
 */
package ru.ralveno.interactor

import io.reactivex.Completable
import ru.ralveno.data.models.ChatRateModel
import ru.ralveno.data.models.chat.Rate

interface ChatRateInteractor {
    fun submitRate(data: ChatRateModel): Completable

    fun submitRateFromChannel(data: ChatRateModel?): Completable

    fun showRateIfNeeded(rateInfo: Rate?, showMessageAction: () -> Unit)
}
