/*
 * Runs one poll screen. It loads the poll's questions once, then shows them step by step, keeping
 * the items of every shown step in one PollViewState.Data whose stepItems list grows as later
 * steps are appended. Each user action (marker checks, star ratings, choice answers, debounced
 * comments) copies the current Data, replaces one item and records that step's answer in
 * answersByStep. A changed star rating drops all later steps and their answers, then renders the
 * step its value points to. onNextClicked validates the shown items and either renders the linked
 * step or submits the collected answers, after which routing moves to the success screen.
 */
package ru.ralveno.poll.presentation.ui.poll

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.poll.R
import ru.ralveno.poll.data.models.poll.request.PollAnswer
import ru.ralveno.poll.data.models.poll.request.PollAnswerRequest
import ru.ralveno.poll.data.models.poll.request.PollAnswerStep
import ru.ralveno.poll.data.models.poll.response.PollQuestion
import ru.ralveno.poll.data.models.poll.response.PollQuestions
import ru.ralveno.poll.domain.intercators.PollInteractor
import ru.ralveno.poll.presentation.mappers.PollQuestionToUiModelMapper
import ru.ralveno.poll.presentation.ui.poll.models.PollChoiceTextUiItem
import ru.ralveno.poll.presentation.ui.poll.models.PollMarkersUiItem
import ru.ralveno.poll.presentation.ui.poll.models.PollRoutingState
import ru.ralveno.poll.presentation.ui.poll.models.PollStarsUiItem
import ru.ralveno.poll.presentation.ui.poll.models.PollUiItem
import ru.ralveno.poll.presentation.ui.poll.models.PollViewState
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.extensions.removeAllMatching

/**
 * pollId and contactId are used both for fetching the questions and for the submitted request.
 */
class PollAnswerViewModel internal constructor(
    private val pollId: String,
    private val contactId: String,
    private val pollInteractor: PollInteractor,
    private val storiesInteractor: StoriesInteractor,
    private val resourceRepository: ResourceRepository,
    private val questionToUiModelMapper: PollQuestionToUiModelMapper
) : BaseViewModel() {

    /**
     * One-shot message, used when a required non-marker question has no answer.
     */
    private val singleErrorEvent = SingleLiveEvent<String>()
    val errorEvent: LiveData<String> = singleErrorEvent

    private val mutableViewState = MutableLiveData<PollViewState>()
    internal val viewState: LiveData<PollViewState> = mutableViewState

    private val mutableRouting = MutableLiveData<PollRoutingState>()
    val routing: LiveData<PollRoutingState> = mutableRouting

    /**
     * Set only after a successful submission; onBackPressed reads it and restartPoll resets it.
     */
    private var completed = false

    /**
     * Null until the fetch succeeds and again after restartPoll; renderStep, hasNextStepLink and
     * validateAnswers return early while it is null, while submitAnswers requires it.
     */
    private var questions: PollQuestions? = null

    /**
     * Carries (question id, comment text) pairs from onCommentChanged into the pipeline built in
     * subscribeComments.
     */
    private val commentSubject: Subject<Pair<Long, String>> = PublishSubject.create()

    /**
     * Step numbers start at 1; the view's back flag is true only for steps after this one.
     */
    private val firstStep = 1
    /**
    Ответы по шагам: ключ — номер шага, значение — ответ на вопрос этого шага.
    Шаги после изменённой оценки удаляются, шаг без выбранных ответов не хранится.
     */
    private val answersByStep = mutableMapOf<Int, List<PollAnswer>>()

    /**
     * Both calls run during construction, so the comment subscription exists before any UI
     * callback can push into the PublishSubject, which does not replay values.
     */
    init {
        loadQuestions()
        subscribeComments()
    }

    private fun loadQuestions() {
        // doOnSuccess runs before observeOn, so questions is set before renderStep reads it on the
        // main thread.
        pollInteractor.fetchPoll(pollId, contactId)
                .doOnSuccess { questions = it as PollQuestions }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mutableViewState.value = PollViewState.Loading }
                .subscribe({ renderStep(firstStep) }, {
                    // The error state hands the view references for retrying the load and for
                    // closing.
                    val viewState = PollViewState.LoadingError(
                            ::loadQuestions,
                            ::closeAction
                    )
                    mutableViewState.value = viewState
                })
                .let { addToSubscription(it) }
    }

    /**
     * Appends the step's question to the items already shown instead of replacing them, then
     * recomputes the stars and markers adjustment across the whole list.
     */
    private fun renderStep(step: Int) {
        val safeQuestions = questions ?: return

        // The step must exist among the loaded questions, otherwise first throws.
        val question = safeQuestions.pollQuestions.first { it.step == step }
        val newItems = questionToUiModelMapper.map(question)

        val uiItems = arrayListOf<PollUiItem>()
        // On the first render the state is Loading, so the list starts empty.
        val value = viewState.value as? PollViewState.Data
        value?.let { uiItems.addAll(it.stepItems) }
        uiItems.addAll(newItems)

        // The button text depends only on whether this step links to another.
        val textId = if (hasNextStepLink(step)) {
            R.string.b
        } else {
            R.string.f
        }

        /*
        Если на шаге больше двух элементов, у звезд меняется режим оценки и удаляются маркеры
         */
        val isFeedback = uiItems.size > 2
        // Example: stars plus a markers item gives 2 items, so the stars block on rate and the
        // markers stay. Once a later step adds a third item, the stars are unblocked and every
        // markers item in the list is removed.
        val feedbackItemsIterator = uiItems.listIterator()
        while (feedbackItemsIterator.hasNext()) {
            when (val item = feedbackItemsIterator.next()) {
                is PollStarsUiItem -> feedbackItemsIterator.set(item.copy(shouldBlockOnRate = !isFeedback))
                is PollMarkersUiItem -> if (isFeedback) feedbackItemsIterator.remove()
            }
        }

        mutableViewState.value = PollViewState.Data(uiItems, textId, step > firstStep)
    }

    /**
     * Grouping by question id gives each field its own debounce, so quick edits in two fields are
     * both applied. Empty results from applyComment are filtered out, so an unchanged comment
     * emits no new state.
     */
    private fun subscribeComments() {
        // Only the last comment of each field within 500 ms of quiet is applied.
        commentSubject
                .hide()
                .groupBy { it.first }
                .flatMap { group -> group.debounce(500, TimeUnit.MILLISECONDS) }
                .observeOn(AndroidSchedulers.mainThread())
                .map(::applyComment)
                .filter { it.isNotEmpty() }
                .subscribe({
                    // The state may have changed while the debounce waited, so it is read again
                    // here.
                    val value = viewState.value as? PollViewState.Data ?: return@subscribe
                    mutableViewState.value = value.copy(stepItems = it)
                }, {})
                .let { addToSubscription(it) }
    }

    /**
     * Returns the updated item list, or an empty list to mean "no update" when there is no Data,
     * no item with this id, or the comment is unchanged.
     */
    private fun applyComment(commentData: Pair<Long, String>): List<PollUiItem> {
        val (commentId, newComment) = commentData

        val data = viewState.value as? PollViewState.Data ?: return emptyList()
        val stepItems = data.stepItems.toMutableList()

        val index = stepItems.indexOfFirst { it.id == commentId }
        if (index == -1) return emptyList()

        // The id is expected to belong to a markers item; another item type would fail this cast.
        val markersItem = stepItems[index] as PollMarkersUiItem
        val currentComment = markersItem.userComment

        // Editing the comment clears its validation message.
        val newUserComment = with(currentComment) {
            copy(
                    value = newComment,
                    attention = null
            )
        }
        val updatedMarkersItem = markersItem.copy(userComment = newUserComment)

        // The step's answer is re-stored from the item's rating labels before the
        // unchanged-comment check, so it runs even when no state is emitted.
        storeAnswer(
                markersItem.step,
                commentId.toString(),
                updatedMarkersItem.ratingLabels
        )

        if (newComment == currentComment.value) return emptyList()
        stepItems[index] = updatedMarkersItem

        return stepItems
    }

    /**
     * Walks the items in order and stops at the first failure, marking only that item; items
     * without a matching question are skipped.
     */
    private fun validateAnswers(): Boolean {
        val data = viewState.value as? PollViewState.Data ?: return false
        val safeQuestions = questions ?: return false
        val items = data.stepItems.toMutableList()

        items.forEachIndexed { index, pollBaseUiItem ->
            val question = safeQuestions.pollQuestions
                    .firstOrNull { it.questionId == pollBaseUiItem.id }
                    ?: return@forEachIndexed

            when (pollBaseUiItem) {
                is PollMarkersUiItem -> {

                    if (question.answerRequired) {
                        // A required markers question needs at least one selected marker.
                        val noSelectables = pollBaseUiItem
                                .markers
                                .none { it.isSelected }

                        if (noSelectables) {
                            items[index] = pollBaseUiItem.copy(attention = resourceRepository.getString(R.string.e))
                            mutableViewState.value = data.copy(stepItems = items)
                            return false
                        }
                    }

                    for (it in pollBaseUiItem.markers) {
                        if (!it.isSelected) continue

                        // A selected marker whose id equals an available answer id (compared as
                        // strings, e.g. "7" and 7) with a non-blank linkedAnswer makes the comment
                        // mandatory.
                        val hasLinkedAnswer = question.availableValues
                                ?.any { a -> a.availableAnswerId.toString() == it.id && !a.linkedAnswer.isNullOrBlank() } == true

                        if (!hasLinkedAnswer) continue

                        if (pollBaseUiItem.userComment.value.isNullOrBlank()) {
                            val commentError = pollBaseUiItem.userComment.copy(attention = resourceRepository.getString(R.string.d))
                            items[index] = pollBaseUiItem.copy(userComment = commentError)
                            mutableViewState.value = data.copy(stepItems = items)
                            return false
                        }
                    }
                }
                else -> {
                    // Other item types report a missing required answer through the one-shot event
                    // instead of an inline message.
                    if (question.answerRequired && pollBaseUiItem.ratingLabels.isEmpty()) {
                        singleErrorEvent.value = resourceRepository.getString(R.string.d)
                        return false
                    }
                }
            }
        }
        return true
    }

    private fun hasNextStepLink(currentStep: Int): Boolean {
        val safeQuestions = questions ?: return false
        val question = safeQuestions.pollQuestions
                .firstOrNull { it.step == currentStep }
                ?: return false

        // A stars question never counts as linked here; onStarRated renders the next step from the
        // chosen value instead. For other types, any value with a nextStep counts.
        if (question.type == PollQuestion.Type.STARS) return false

        question.availableValues?.forEach {
            if (it.nextStep != null) {
                return true
            }
        }
        return false
    }

    /**
     * Keeps one PollAnswer per step and replaces any earlier one. Example: step 2, question 15,
     * ["a"] stores answersByStep[2] = [PollAnswer("2", [PollAnswerStep("15", ["a"])])]. An empty
     * list removes the step so it is not submitted.
     */
    private fun storeAnswer(
            step: Int,
            questionId: String,
            answers: List<String>
    ) {
        val answerStep = PollAnswerStep(questionId, answers)
        val answer = PollAnswer(
                step.toString(),
                listOf(answerStep)
        )

        val stepAnswer = if (answers.isNotEmpty()) listOf(answer) else null
        if (stepAnswer != null) {
            answersByStep[step] = stepAnswer
        } else {
            answersByStep.remove(step)
        }
    }

    /**
     * Answers of every stored step are flattened into one request.
     */
    private fun submitAnswers() {
        val safeQuestions = requireNotNull(questions)
        val answersList = answersByStep
                .values
                .flatten()
        val request = PollAnswerRequest(contactId, pollId, answersList)

        pollInteractor
                .submitAnswer(request)
                .subscribeLoadingCompletableSource({
                    // completed is set before routing so a later back press clears stories.
                    completed = true
                    mutableRouting.value = PollRoutingState.ToSuccess(
                            safeQuestions.finishTextLabel,
                            safeQuestions.finishText
                    )
                })
    }

    /**
     * The item is found by comparing its id as a string to groupId, and the marker by indexOf,
     * which compares by equals.
     */
    fun onMarkerChecked(data: PollMarkersUiItem.MarkerUiModel, newCheckedState: Boolean) {
        val value = viewState.value as? PollViewState.Data ?: return
        val items = value.stepItems.toMutableList()

        val index = items.indexOfFirst { it.id.toString() == data.groupId }
        if (index == -1) return
        val pollUiItem = items[index] as PollMarkersUiItem
        val markers = pollUiItem.markers.toMutableList()

        val markerIndex = markers.indexOf(data)
        if (markerIndex == -1) return

        val selectedMarker = markers[markerIndex]
        markers[markerIndex] = selectedMarker.copy(isSelected = newCheckedState)

        // Changing a marker clears both the item's and the comment's validation messages.
        val updatedUiItem = pollUiItem.copy(
                markers = markers,
                userComment = pollUiItem.userComment.copy(attention = null),
                attention = null
        )
        items[index] = updatedUiItem

        storeAnswer(
                updatedUiItem.step,
                updatedUiItem.id.toString(),
                updatedUiItem.ratingLabels
        )

        mutableViewState.value = value.copy(stepItems = items)
    }

    /**
     * Needs the question and an available value whose value string equals the rating, e.g. 4
     * matches "4"; otherwise it returns without change.
     */
    fun onStarRated(item: PollStarsUiItem, rateValue: Int) {
        val data = viewState.value as? PollViewState.Data ?: return
        val items = data.stepItems.toMutableList()

        val question = questions?.pollQuestions
                ?.firstOrNull { it.questionId == item.id }
                ?: return

        val availableValue = question.availableValues
                ?.firstOrNull { it.value == rateValue.toString() }
                ?: return

        val index = items.indexOfFirst { it.id == item.id }
        if (index == -1) return
        val selectedStarsItem = items[index] as PollStarsUiItem
        val currentRating = selectedStarsItem.rating

        // Re-tapping the same rating returns early, so later steps are kept.
        if (currentRating != null && rateValue == currentRating) return
        items[index] = selectedStarsItem.copy(
                ratingTextValue = availableValue.label,
                rating = rateValue
        )

        // Очистка вопросов следующих шагов
        items.removeAllMatching { it.step > question.step }
        // Answers of the dropped steps go too, so the submission holds only the current branch.
        answersByStep.keys.removeAll { it > question.step }

        // The trimmed state is published before renderStep runs, so the next step is appended to
        // the trimmed list.
        mutableViewState.value = data.copy(stepItems = items)

        storeAnswer(
                question.step,
                item.id.toString(),
                listOf(rateValue.toString())
        )
        availableValue.nextStep?.let { renderStep(it.toInt()) }
    }

    /**
     * Loading replaces the old Data, so the first step renders into an empty list again.
     */
    fun restartPoll() {
        questions = null
        answersByStep.clear()
        completed = false
        loadQuestions()
    }

    fun closeAction() {
        mutableRouting.value = PollRoutingState.Close
    }

    fun onNextClicked() {
        val data = viewState.value as? PollViewState.Data ?: return
        // The current step is the step of the last shown item, and item is the first item of that
        // step.
        val lastStep = data.stepItems.lastOrNull()?.step ?: return
        val item = data.stepItems.first { it.step == lastStep }

        val currentStep = item.step
        if (!validateAnswers()) return

        if (hasNextStepLink(currentStep)) {
            // For a linked non-stars question, the first available value's nextStep is used
            // whatever was chosen.
            val question = questions?.pollQuestions?.firstOrNull { it.questionId == item.id } ?: return
            val availableValue = question.availableValues?.firstOrNull() ?: return
            availableValue.nextStep?.let { renderStep(it) }
        } else {
            submitAnswers()
        }
    }

    fun onCommentChanged(questionId: Long, comment: String) {
        commentSubject.onNext(questionId to comment)
    }

    /**
     * Single choice: only the answer with the tapped id stays selected, and its text is stored as
     * the step's sole answer.
     */
    fun onChoiceAnswered(data: PollChoiceTextUiItem.Answers) {
        val value = viewState.value as? PollViewState.Data ?: return
        val items = value.stepItems.toMutableList()

        val index = items.indexOfFirst { it.id.toString() == data.groupId }
        if (index == -1) return
        val pollUiItem = items[index] as? PollChoiceTextUiItem ?: return

        storeAnswer(
                pollUiItem.step,
                pollUiItem.id.toString(),
                listOf(data.text)
        )

        val updatedAnswerItems = pollUiItem.answerItems.map { it.copy(isSelected = it.id == data.id) }
        val updatedUiItem = pollUiItem.copy(answerItems = updatedAnswerItems)
        items[index] = updatedUiItem

        mutableViewState.value = value.copy(stepItems = items)
    }

    /**
     * Stories are cleared only after a successful submission.
     */
    fun onBackPressed() {
        if (completed) {
            storiesInteractor.clearStories()
        }
    }
}
