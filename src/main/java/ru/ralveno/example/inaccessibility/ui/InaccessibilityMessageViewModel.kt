/*
 * Holds the screen state for the inaccessibility message as a list of adapter items. Messages
 * reach the state from the interactor through loadMessage or directly through showMessage, and the
 * UI mapper converts each one into an adapter item.
 */
package ru.ralveno.example.inaccessibility.ui

import kotlin.collections.emptyList
import ru.ralveno.data.models.containers.InaccessibilityMessageContainer
import ru.ralveno.data.models.containers.InaccessibilityMessageModel
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.inaccessibility.domain.InaccessibilityMessageInteractor
import ru.ralveno.example.inaccessibility.ui.delegates.InaccessibilityMessageItemDelegate
import ru.ralveno.example.inaccessibility.ui.mapper.InaccessibilityMessageContainerToInaccessibilityMessageUiModelMapper

class InaccessibilityMessageViewModel(
    private val interactor: InaccessibilityMessageInteractor,
    private val mapper: InaccessibilityMessageContainerToInaccessibilityMessageUiModelMapper
) : BaseStateViewModel<InaccessibilityMessageViewState>() {

    /**
     * Gives the adapter the pair of view type and view holder factory, so it can build holders for
     * items in this state.
     */
    fun getItemDelegate() = InaccessibilityMessageItemDelegate.getDelegatePair()

    /**
     * With no container from the interactor, the state is reset to an empty list, which clears any
     * message shown earlier.
     */
    fun loadMessage() {
        interactor.getContainer()
            ?.let(mapper::map)
            ?.let { item -> reduceState { InaccessibilityMessageViewState(listOf(item)) } }
            ?: run { reduceState { InaccessibilityMessageViewState(emptyList()) } }
    }

    /**
     * A null message leaves the current state unchanged. A non-null message replaces any earlier
     * item with a single new item.
     */
    fun showMessage(message: String?) {
        message?.let {
            val item = mapper.map(InaccessibilityMessageContainer(InaccessibilityMessageModel(it)))
            reduceState { InaccessibilityMessageViewState(listOf(item)) }
        }
    }

}
