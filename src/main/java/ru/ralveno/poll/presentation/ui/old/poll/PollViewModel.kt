/*
 * Runs a chat-style poll screen. It loads the current poll step from PollRepository, turns its
 * questions into chat items, and emits PollViewState events through viewData. When an answer is
 * sent, it either loads the next step or appends finish messages. The isFirstQuestionProcessing
 * flag picks the feedback: the shared loading state, or a typing bubble in the chat. loadPoll,
 * sendAnswers and handleAnswerResponse call each other in a cycle, and every Rx subscription goes
 * through addToSubscription. handlePoll sets finishPollText and finishPoll reads it, so a poll
 * response must be handled before the poll can finish.
 */
package ru.ralveno.poll.presentation.ui.old.poll

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.poll.data.models.poll.PollModel
import ru.ralveno.poll.domain.repositories.PollRepository
import ru.ralveno.poll.presentation.ui.old.poll.adapter.PollChatEntityType
import ru.ralveno.poll.presentation.ui.old.poll.adapter.PollChatItem
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class PollViewModel(
    private val contactId: String,
    private val pollId: String,
    private val pollRepository: PollRepository,
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    private val _viewData = MutableLiveData<PollViewState>()
    val viewData: LiveData<PollViewState>
        get() = _viewData
    /**
     * This is a label/text pair whose nulls become empty strings. It is overwritten by each
     * handled poll response. Reading it before the first response throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var finishPollText: Pair<String, String>

    init {
        loadPoll(true)
    }

    private fun loadPoll(isFirstQuestionProcessing: Boolean) {
        // showLoading runs only when this stream is subscribed. The subscribeOn nearest the source
        // wins, so it runs on the main thread even though a later subscribeOn picks io.
        val poll = Observable.fromCallable { showLoading(isFirstQuestionProcessing) }.subscribeOn(AndroidSchedulers.mainThread())

        // The first load is not delayed. Later steps wait pollAnimationTime seconds so the typing
        // bubble stays visible.
        val timeout = Observable.just(true).delay(if (isFirstQuestionProcessing) 0L else configRepository.getCommonConfig().pollAnimationTime.toLong(), TimeUnit.SECONDS)

        val request = pollRepository.startPoll(userRepository.getUserName(), contactId, isFirstQuestionProcessing, pollId).toObservable()

        // combineLatest emits only after both the timer and the request have emitted. For example,
        // with a 2-second animation time and a 0.5-second reply, the response arrives at about 2
        // seconds.
        val responseSubject = Observable.combineLatest(timeout, request, BiFunction<Boolean, PollModel, PollModel> { _, pollModel ->
            pollModel
        })
        // flatMap subscribes to the timer and the request only after showLoading has run.
        val disposable = poll.flatMap { responseSubject }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> //next
                    if (isFirstQuestionProcessing) {
                        // The title is set only on the first load. A null title becomes an empty
                        // one.
                        _viewData.value = response.title?.let {
                            SetTitle(it)
                        } ?: SetTitle("")
                    }
                    hideLoading(isFirstQuestionProcessing)
                    handlePoll(response, isFirstQuestionProcessing)
                }, {
                    hideLoading(isFirstQuestionProcessing)
                    // The Error event carries a lambda that retries the same load.
                    _viewData.postValue(Error { loadPoll(isFirstQuestionProcessing) })
                })
        addToSubscription(disposable)
    }

    private fun handlePoll(poll: PollModel, isFirstQuestionProcessing: Boolean) {
        finishPollText = (poll.finishTextLabel ?: "") to (poll.finishText ?: "")
        poll.pollQuestions?.let {
            val chatItems = buildChatItems(it)
            // On the first load, a single chat item whose first question is at step 0 is answered
            // automatically instead of being shown.
            if (isFirstQuestionProcessing && chatItems.size == 1 && chatItems.first().pollChatListQuestions?.first()?.step == 0) {
                autoAnswer(chatItems.first())
            } else {
                val viewState = ShowChatItems(chatItems)
                _viewData.value = viewState
            }
        }
    }

    private fun autoAnswer(chatItem: PollChatItem) {
        val questions = chatItem.pollChatListQuestions
        if (!questions.isNullOrEmpty()) {
            // The answer is the value of the first available value with a nonzero answerLength, or
            // an empty string if there is none.
            val autoAnswerValue = questions.first().availableValues
                    ?.filter { it.answerLength != 0 }
                    ?.firstOrNull()
                    ?.value
                    ?: ""

            val answer = hashMapOf(questions.first().questionId.toString() to listOf(autoAnswerValue))
            val updatedQuestions = mergeAnswers(questions, answer)

            val questionHeader = chatItem.copy(pollChatListQuestions = updatedQuestions, chatType = PollChatEntityType.QUESTION_HEADER)
            val answerMessage = chatItem.copy(pollChatListQuestions = updatedQuestions, chatType = PollChatEntityType.ANSWER)

            _viewData.value = ShowChatItems(listOf(questionHeader, answerMessage))

            // Passing true makes sendAnswers show a typing bubble, not the shared loading state.
            submitAnswer(chatItem, answer, true)
        }
    }

    /**
     * The step comes from the first question, or 0 when there are no questions.
     */
    internal fun submitAnswer(chatItem: PollChatItem, answerData: Map<String, List<String>>, isFirstQuestionProcessing: Boolean = false) {
        sendAnswers(
                chatItem,
                answerData,
                userRepository.getUserName(),
                contactId,
                pollId,
                chatItem.pollChatListQuestions?.first()?.step ?: 0,
                isFirstQuestionProcessing
        )
    }

    private fun sendAnswers(chatItem: PollChatItem, answerData: Map<String, List<String>>, auth: String, contactId: String, pollId: String, step: Int, isFirstQuestionProcessing: Boolean) {
        // The flag is inverted here. User answers (false) use the shared loading state, while the
        // auto-answer (true) adds a typing bubble.
        showLoading(!isFirstQuestionProcessing)
        val sendAnswersSubject = pollRepository.sendStepAnswer(auth, answerData, contactId, pollId, step)
                .observeOn(AndroidSchedulers.mainThread())
        val disposable = sendAnswersSubject.subscribe({
            // Only user answers clear the loading state. The auto-answer's typing bubble is later
            // replaced or removed in handleAnswerResponse.
            if (!isFirstQuestionProcessing) {
                _loadingViewState.postValue(LoadingViewState.Done)
            }
            handleAnswerResponse(chatItem, answerData, it, isFirstQuestionProcessing)
        }, {
            hideLoading(!isFirstQuestionProcessing)
            // Every failure except an HttpException with status 510 offers a retry. That one just
            // hides the loading indicator.
            if (it !is HttpException || it.statusCode != 510) {
                _viewData.postValue(Error { sendAnswers(chatItem, answerData, auth, contactId, pollId, step, isFirstQuestionProcessing) })
            }
        })
        addToSubscription(disposable)
    }

    /**
     * isLastQuestion is the Boolean emitted by sendStepAnswer.
     */
    private fun handleAnswerResponse(chatItem: PollChatItem, answerData: Map<String, List<String>>, isLastQuestion: Boolean, isFirstQuestionProcessing: Boolean) {
        val questions = chatItem.pollChatListQuestions
        if (!questions.isNullOrEmpty()) {
            val updatedQuestions = mergeAnswers(questions, answerData)
            if (!isFirstQuestionProcessing) {
                val questionHeader = chatItem.copy(pollChatListQuestions = updatedQuestions, chatType = PollChatEntityType.QUESTION_HEADER)
                val answerMessage = chatItem.copy(pollChatListQuestions = updatedQuestions, chatType = PollChatEntityType.ANSWER)
                // For user answers, the original question message is swapped for the answer
                // message plus a question header built from the merged answers.
                _viewData.value = ReplaceChatMessage(chatItem, answerMessage, questionHeader)
            }
            // Only the first question with a non-empty responseValue is used. The return stops the
            // loop and skips the code after it.
            for (question in questions) {
                if (!question.responseValue.isNullOrEmpty()) {
                    val questionResponse = chatItem.copy(pollChatListQuestions = updatedQuestions, chatType = PollChatEntityType.QUESTION_RESPONSE)
                    if (!isFirstQuestionProcessing) {
                        _viewData.value = AddTypingMessage
                    }

                    // After pollAnimationTime seconds, the typing bubble is replaced by the
                    // response message. The code then finishes the poll or loads the next step.
                    val timeout = Observable.just(true).delay(configRepository.getCommonConfig().pollAnimationTime.toLong(), TimeUnit.SECONDS)

                    val disposable = timeout.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                _viewData.value = ReplaceChatMessage(PollChatItem(null, PollChatEntityType.TYPING), questionResponse)
                                if (isLastQuestion) {
                                    finishPoll(chatItem)
                                } else {
                                    loadPoll(false)
                                }
                            }, {
                            })
                    addToSubscription(disposable)
                    return
                }
            }
            // Without any response text, the poll continues at once. The auto-answer's typing
            // bubble is removed first.
            if (isLastQuestion) {
                if (isFirstQuestionProcessing) {
                    _viewData.value = RemoveTypingMessage
                }
                finishPoll(chatItem)
            } else {
                if (isFirstQuestionProcessing) {
                    _viewData.value = RemoveTypingMessage
                }
                loadPoll(false)
            }
        }
    }

    private fun finishPoll(chatItem: PollChatItem) {
        // Nothing is added when there are no questions. Both finish messages reuse the first
        // question with its responseValue cleared.
        chatItem.pollChatListQuestions?.first()?.let {
            val question = it.copy(responseValue = "")
            val finishHeader = chatItem.copy(pollChatListQuestions = listOf(question),
                    chatType = PollChatEntityType.FINISH_HEADER,
                    finishText = finishPollText
            )
            // The header goes in first and carries finishPollText, so its order before the finish
            // question matters.
            _viewData.value = AddChatMessage(finishHeader)

            val finishQuestion = chatItem.copy(pollChatListQuestions = listOf(question), chatType = PollChatEntityType.FINISH_QUESTION)
            _viewData.value = AddChatMessage(finishQuestion)
        }
    }

    /**
     * The first load posts to the shared loading state. Later steps add a typing bubble through
     * setValue, which LiveData allows only on the main thread.
     */
    private fun showLoading(isFirstQuestionProcessing: Boolean) {
        if (isFirstQuestionProcessing) {
            _loadingViewState.postValue(LoadingViewState.Loading)
        } else {
            _viewData.value = AddTypingMessage
        }
    }

    /**
     * This mirrors showLoading, so each hide must use the same flag as the matching show.
     */
    private fun hideLoading(isFirstQuestionProcessing: Boolean) {
        if (isFirstQuestionProcessing) {
            _loadingViewState.postValue(LoadingViewState.Done)
        } else {
            _viewData.value = RemoveTypingMessage
        }
    }

}
