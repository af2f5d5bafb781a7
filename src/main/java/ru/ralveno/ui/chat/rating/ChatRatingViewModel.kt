/*
 * Holds the state of a chat rating screen and turns view events into updates of that state or into
 * route events. The whole screen (title, subtitle, chosen rate with its description, marker block
 * and comment with its attention text) lives in one ChatRatingViewState, and every action reads
 * and replaces it. Picking a rate loads rate-specific settings from the chat configuration. It
 * also sets markersMaxSelect and markersSelectRequired, which marker toggling and submission rely
 * on later. Submission runs checks in a fixed order and stops at the first failure, then sends the
 * rating through ChatRateInteractor and reports the outcome through routeState.
 */
package ru.ralveno.ui.chat.rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import ru.ralveno.chat.R
import ru.ralveno.data.models.ChatRateModel
import ru.ralveno.data.models.RateState
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.chat.Rate
import ru.ralveno.data.models.chat.RateFrom
import ru.ralveno.data.models.config.chat.ChatConfigRating
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.interactor.ChatRateInteractor
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class ChatRatingViewModel(
    private val rateInfo: Rate,
    private val chatRateInteractor: ChatRateInteractor,
    private val configRepository: ConfigRepository,
    private val resourceRepository: ResourceRepository
) : BaseViewModel() {

    /**
     * Starts at 1 and is replaced from the configuration on each rate change; it caps how many
     * markers can be selected at once.
     */
    private var markersMaxSelect = 1
    private var markersSelectRequired = false
    /**
     * Counted in characters. Longer text is still stored, but it carries an attention message and
     * blocks submission.
     */
    private val commentMaxLength = 2000
    private var rateDisposable: Disposable? = null
    private val ratingViewStateData = MutableLiveData<ChatRatingViewState>()
    val ratingViewState: LiveData<ChatRatingViewState> = ratingViewStateData
    /**
     * Set only after a successful submit, so closing afterwards no longer reports a CLOSED state.
     */
    private var rateSended = false

    private val routeStateData = SingleLiveEvent<RatingRouteSate>()
    val routeState: LiveData<RatingRouteSate> = routeStateData

    init {
        // Must run before any action, because every action returns early while the state value is
        // null.
        initViewState()
    }

    // ---------- VIEW EVENTS ----------

    fun submitAction() {
        checkAndSend()
    }

    fun rateChangeAction(rate: Int) {
        loadRateSettings(rate)
    }


    fun markerCheckedAction(data: RatingMarkerUiModel, newCheckedState: Boolean) {
        // A null marker block means the chosen rate has no markers, so there is nothing to toggle.
        val state = ratingViewStateData.value ?: return
        val markers = state.markers ?: return
        val newMarkers = markers.markers.toMutableList()
        // The lookup uses data-class equality, so the passed model must match the current list
        // element exactly, including its isSelected flag.
        val changedVMIndex = newMarkers.indexOf(data)
        newMarkers[changedVMIndex] = newMarkers[changedVMIndex].copy(isSelected = newCheckedState)

        // Example with max 1: A is selected and the user checks B, so two are selected.
        // indexOfFirst finds A (selected, id differs) and unchecks it. Only one other marker is
        // cleared, and it is the first in list order.
        if (newMarkers.count { it.isSelected } > markersMaxSelect) {
            val previousMarkerIndex = newMarkers.indexOfFirst { it.isSelected && it.id != data.id }
            if (previousMarkerIndex != -1) {
                newMarkers[previousMarkerIndex] = newMarkers[previousMarkerIndex].copy(isSelected = false)
            }
        }
        val newMarkerVM = RatingMarkersBlockUiModel(
            markers.title,
            newMarkers
        )
        // The comment attention is cleared because a new marker choice can change whether a
        // comment is required.
        ratingViewStateData.value = state.copy(
            markers = newMarkerVM,
            comment = state.comment?.copy(
                attention = null
            )
        )
    }

    fun commentChangeAction(commentText: String) {
        val state = ratingViewStateData.value ?: return
        if (commentText != state.comment?.comment) {
            // Keeps a missing comment from being replaced by an empty one when nothing was typed.
            if (commentText.isEmpty() && state.comment?.comment.isNullOrEmpty()) {
                return
            }
            // Example: 2000 characters are stored with no attention, while 2001 are stored with
            // the R.string.p attention.
            if (commentText.length <= commentMaxLength) {
                ratingViewStateData.value = state.copy(
                    comment = RatingCommentUiModel(
                        commentText,
                        null
                    )
                )
            } else {
                ratingViewStateData.value = state.copy(
                    comment = RatingCommentUiModel(
                        commentText,
                        resourceRepository.getString(R.string.p)
                    )
                )
            }
        }
    }

    fun closeAction() {
        // Errors from this report are swallowed by onErrorComplete, and nothing keeps the
        // subscription.
        if (!rateSended) {
            chatRateInteractor.submitRate(
                ChatRateModel(rateInfo.chatId, state = RateState.CLOSED)
            ).onErrorComplete().subscribe()
        }
    }
    private fun checkAndSend() {
        // Drops any pending submission, so a retry never runs alongside an earlier request.
        rateDisposable?.dispose()
        val state = ratingViewStateData.value ?: return
        // 1 || rate:0
        if (state.rate.value == 0) {
            routeStateData.value = RatingRouteSate.ToRatingNotSelected(resourceRepository.getString(R.string.q))
            return
        }

        // 2 || markersSelectRequired && markersList:*_0
        if (markersSelectRequired && state.markers?.markers?.none { it.isSelected } == true) {
            ratingViewStateData.value = state.copy(
                markers = RatingMarkersBlockUiModel(
                    state.markers.title,
                    state.markers.markers,
                    resourceRepository.getString(R.string.w)
                )
            )
            return
        }

        // 3 || required comment requires:* && comment(required):* && comment:input||empty
        val config = configRepository.getChatConfiguration()?.rating
        // True only when the configuration lists the current rate value.
        val commentRequired = config?.commentRequiredRates?.any { it == state.rate.value } == true
        val selectedMarkerTexts = state.markers?.markers?.filter { it.isSelected }?.map { it.text }.orEmpty()
        val commentRequiredForSelectedText = config?.commentRequiredTexts?.any {
            selectedMarkerTexts.contains(it)
        } == true
        // All three must hold. For example, if rate 2 is listed, a selected marker text is listed,
        // and the comment is blank, an attention is shown. If either config list is missing, no
        // comment is required.
        if (commentRequired
            && commentRequiredForSelectedText
            && state.comment?.comment.isNullOrBlank()
        ) {
            // The new comment model is built with only an attention, so no comment text is passed
            // to it.
            ratingViewStateData.value = state.copy(
                comment = RatingCommentUiModel(
                    attention = resourceRepository.getString(R.string.v)
                )
            )
            return
        }

        // 4 || max length && comment:input_|MAX+1|
        if ((state.comment?.comment?.length ?: 0) > commentMaxLength) {
            ratingViewStateData.value = state.copy(
                comment = RatingCommentUiModel(
                    state.comment?.comment.toString(),
                    resourceRepository.getString(R.string.p)
                )
            )
            return
        }

        rateDisposable = chatRateInteractor.submitRate(
            ChatRateModel(
                chatId = rateInfo.chatId,
                state = RateState.RATED,
                value = state.rate.value,
                comment = state.comment?.comment,
                // Тексты маркеров, которые выбрал пользователь
                markers = state
                    .markers
                    ?.markers
                    ?.filter { it.isSelected }
                    ?.map { it.text }
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
            .doOnTerminate { _loadingViewState.value = LoadingViewState.Done }
            .subscribe({
                // Set before routing so a later closeAction skips the CLOSED report.
                rateSended = true
                routeStateData.value = RatingRouteSate.ToClose(
                    true,
                    state.rate.value
                )
            }, {
                // The retry lambda reruns every check from the start, while the other lambda
                // closes without a rating.
                routeStateData.value = RatingRouteSate.ToError(
                    {
                        checkAndSend()
                    },
                    {
                        routeStateData.value = RatingRouteSate.ToClose(false)
                    }
                )
            })
    }

    // ---------- INTERNAL LOGIC ----------

    private fun initViewState() {
        val title = resourceRepository.getString(R.string.t)
        val subTitle = resourceRepository.getString(R.string.s)
        var interTitle: String? = title
        var interSubTitle: String? = subTitle
        // Without a configuration, the string resources are used. Config titles may be null and
        // fall back through the elvis operators below.
        val config = configRepository.getChatConfiguration()?.rating
        if (config != null) {
            when (rateInfo.fromType) {
                RateFrom.AGENT -> {
                    interTitle = config.titleAgent
                    interSubTitle = config.subTitleAgent
                }
                else -> {
                    interTitle = config.titleBot
                    interSubTitle = config.subTitleBot
                }
            }
        }
        ratingViewStateData.value = ChatRatingViewState(
            interTitle ?: title,
            interSubTitle ?: subTitle,
            RatingRateUiModel(
                description = resourceRepository.getString(R.string.r)
            )
        )
    }

    private fun loadRateSettings(rate: Int) {
        // Without a configuration the rate change is ignored entirely, so the stored rate can stay
        // 0 and submission is then refused.
        val config = configRepository.getChatConfiguration()?.rating ?: return
        val title = resourceRepository.getString(R.string.t)
        val subTitle = resourceRepository.getString(R.string.s)
        var interTitle: String? = title
        var interSubTitle: String? = subTitle

        // These two fields are updated even if the state lookup below returns early.
        markersMaxSelect = config.markersParameters.markersMaxSelect

        when (rateInfo.fromType) {
            RateFrom.AGENT -> {
                interTitle = config.titleAgent
                interSubTitle = config.subTitleAgent
            }
            else -> {
                interTitle = config.titleBot
                interSubTitle = config.subTitleBot
            }
        }
        // required lists the rate values for which at least one marker must be selected.
        markersSelectRequired = config.markersParameters.required.contains(rate)
        // The description is looked up by rate, and a missing entry becomes an empty string.
        val description = config.description[rate]
        val rating = mapMarkers(rate, config)
        val state = ratingViewStateData.value ?: return

        ratingViewStateData.value = state.copy(
            title = interTitle ?: title,
            subTitle = interSubTitle ?: subTitle,
            rate = RatingRateUiModel(
                rate,
                description?.toString().orEmpty()
            ),
            markers = rating,
            comment = state.comment?.copy(
                attention = null
            )
        )
    }

    private fun mapMarkers(
        rate: Int,
        ratingConfig: ChatConfigRating
    ): RatingMarkersBlockUiModel? {
        // Stays "unknown" when the configuration has no question for this rate.
        var title = "unknown"
        val markers = when (rateInfo.fromType) {
            RateFrom.AGENT -> {
                ratingConfig.questionAgent[rate]?.let {
                    title = it
                }
                ratingConfig.markersParameters.markers.agent.values[rate]
            }
            else -> {
                ratingConfig.questionBot[rate]?.let {
                    title = it
                }
                ratingConfig.markersParameters.markers.bot.values[rate]
            }
        }
        // Ids are 1-based positions, so values ["a", "b"] get ids 1 and 2, each unselected and
        // tagged with the rate.
        val tags = (markers ?: emptyList()).mapIndexed { index, s ->
            RatingMarkerUiModel(
                rate,
                index + 1,
                s,
                false
            )
        }
        // Returns a null block when the rate has no markers, which makes the marker checks in
        // checkAndSend and markerCheckedAction skip.
        return if (!tags.isNullOrEmpty()) {
            RatingMarkersBlockUiModel(
                title,
                tags
            )
        } else {
            null
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Stops a submission still in flight so its callbacks no longer touch the state after
        // clearing.
        rateDisposable?.dispose()
    }
}
