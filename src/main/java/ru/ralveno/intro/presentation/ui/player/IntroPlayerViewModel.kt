/*
 * Loads the intro to play once, at construction, and exposes three streams to the player UI: media
 * state, welcome text and a route event. When an intro exists, the view model publishes its media
 * at once. It publishes the welcome text after 4 s for animated types, otherwise immediately. It
 * routes away when nothing is playable or loading fails. Otherwise routing waits for both a
 * playback-end signal from the UI and a close request from the owner. All subscriptions go through
 * `addToSubscription`.
 */
package ru.ralveno.intro.presentation.ui.player

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor
import ru.ralveno.intro.presentation.ui.player.models.IntroPlayerCaptionState
import ru.ralveno.intro.presentation.ui.player.models.IntroPlayerMediaState
import ru.ralveno.ui.base.mvvm.BaseViewModel

class IntroPlayerViewModel(
    private val interactor: IntroInteractor
) : BaseViewModel() {

    /**
     * Delay before the welcome text, used only when `isAnimation()` is true.
     */
    private val welcomeDelaySeconds = 4L
    /**
     * Pause after each playback end before a close request is checked.
     */
    private val routeDelayMillis = 3000L

    private val _mediaState = MutableLiveData<IntroPlayerMediaState>()
    private val _welcomeState = MutableLiveData<IntroPlayerCaptionState>()
    private val _routeState = SingleLiveEvent<Unit>()

    /**
     * Each playback end subscribes to _closeRequested 3000 ms later. Being a BehaviorSubject, it
     * replays an earlier close request, so the route fires once both have happened, in either
     * order. An error in this chain also routes away.
     */
    private val _mediaPlayingEnd: BehaviorSubject<Unit> = BehaviorSubject.create()
    private val _closeRequested: BehaviorSubject<Unit> = BehaviorSubject.create()

    val mediaState: LiveData<IntroPlayerMediaState> = _mediaState
    val welcomeState: LiveData<IntroPlayerCaptionState> = _welcomeState
    val routeEvent: LiveData<Unit> = _routeState

    init {

        interactor
            .getPlayableIntro()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { optionalFile ->
                    val file = optionalFile.value
                    // Nothing to play: route at once, and set up neither the caption timer nor the
                    // close chain.
                    if (file == null) {
                        close()
                    } else {
                        _mediaState.value = IntroPlayerMediaState(file.data)

                        // For example, when `isAnimation()` is true, the caption appears 4 s after
                        // the media state is set. Otherwise a 0 s timer still delivers on the main
                        // thread.
                        Completable.timer(if (file.data.type.isAnimation()) welcomeDelaySeconds else 0L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {

                                    _welcomeState.value = IntroPlayerCaptionState(
                                        welcomeText = file.welcomeText,
                                        caption = file.caption,
                                        isAnimatedShow = file.data.type.isAnimation()
                                    )
                                }, { }
                            )
                            .let { addToSubscription(it) }

                        // Routes away once playback has ended (after a pause) and the owner has asked to close
                        _mediaPlayingEnd
                            .delay(routeDelayMillis, TimeUnit.MILLISECONDS)
                            .flatMap { _closeRequested }
                            .onErrorReturnItem(Unit)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { close() },
                                { }
                            )
                            .let { addToSubscription(it) }
                    }

                },
                { error ->
                    error.printStackTrace()
                    // A failed load routes away like a missing intro.
                    close()
                }
            )
            .let { addToSubscription(it) }

    }

    fun ownerRequestedClose() {
        Log.d("testCase", "ownerRequestedClose")
        // On its own this does not route; the route also needs a playback end plus the 3000 ms
        // delay.
        _closeRequested.onNext(Unit)
    }

    fun mediaPlayingEndAction() {
        Log.d("testCase", "mediaPlayingEndAction")

        // The fragment calls this on picture display, on video completion, and on animation end,
        // cancel or failure.
        _mediaPlayingEnd.onNext(Unit)

    }

    private fun close() {
        // `LiveData` `value` must be set on the main thread. Every call of this method comes after
        // `observeOn(mainThread)`.
        _routeState.value = Unit
    }
}
