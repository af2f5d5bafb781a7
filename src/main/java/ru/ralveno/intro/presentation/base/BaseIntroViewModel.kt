/*
 * Holds the three event streams that BaseIntroFragment observes: navigation routes, download
 * commands and messages.
 */
package ru.ralveno.intro.presentation.base

import androidx.lifecycle.LiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.intro.presentation.base.models.IntroCommandState
import ru.ralveno.intro.presentation.base.models.IntroMessageState
import ru.ralveno.intro.presentation.base.models.IntroRouteState
import ru.ralveno.ui.base.mvvm.BaseViewModel

abstract class BaseIntroViewModel : BaseViewModel() {
    /**
     * Each stream pairs a protected mutable event, which only subclasses post to, with a read-only
     * LiveData view for the fragment.
     */
    protected val routeEvent = SingleLiveEvent<IntroRouteState>()
    val routeState: LiveData<IntroRouteState> = routeEvent

    protected val commandEvent = SingleLiveEvent<IntroCommandState>()
    val commands: LiveData<IntroCommandState> = commandEvent

    protected val messageEvent = SingleLiveEvent<IntroMessageState>()
    val messages: LiveData<IntroMessageState> = messageEvent
}
