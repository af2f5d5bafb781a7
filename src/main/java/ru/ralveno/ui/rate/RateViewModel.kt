/*
 * Drives the rating sheet through one LiveData of RateViewState. Low ratings set the feedback-form
 * state. Submission sets the email state, built from the repository's last login, and then the
 * status state.
 */
package ru.ralveno.ui.rate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class RateViewModel(
    private val userRepository: UserRepository
): BaseViewModel() {

    private val state = MutableLiveData<RateViewState>()

    fun getState(): LiveData<RateViewState> = state

    fun requestNegativeFeedback() {
        state.value = RateViewState.ShowNegativeFeedback
    }

    fun submitFeedback() {
        state.value = RateViewState.OpenEmailFeedback(userRepository.getLastLogin())
        // The second synchronous assignment reaches active observers after the first, but only
        // ShowNegativeFeedbackStatus stays as the held value.
        state.value = RateViewState.ShowNegativeFeedbackStatus
    }
}
