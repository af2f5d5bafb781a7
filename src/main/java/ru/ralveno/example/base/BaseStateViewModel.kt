/*
 * Holds a screen state and a separate effect stream as LiveData, which observers can only read.
 * Subclasses change state through a reducer and post effects through the mutable getter.
 */
package ru.ralveno.example.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.ralveno.ui.base.mvvm.BaseViewModel

abstract class BaseStateViewModel<STATE : ViewState?> : BaseViewModel() {
    private val state = MutableLiveData<ViewState>()
    private val effects = MutableLiveData<ViewState>()

    val effectState: LiveData<ViewState>
        get() = effects

    val viewState: LiveData<ViewState>
        get() = state

    /**
     * The reducer receives null before any state has been set. Assigning value must happen on the
     * main thread.
     */
    protected fun reduceState(reducer: (ViewState?) -> ViewState) {
        val currentState = state.value
        state.value = reducer.invoke(currentState)
    }

    protected val mutableEffectState: MutableLiveData<ViewState>
        get() = effects
}
