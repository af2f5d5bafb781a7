/*
 * Defines factories for PollAnswerViewModel and PollViewModel; each resolution creates a new
 * instance from two runtime strings plus injected dependencies.
 */
package ru.ralveno.poll.di

import org.koin.dsl.module
import ru.ralveno.poll.presentation.ui.old.poll.PollViewModel
import ru.ralveno.poll.presentation.ui.poll.PollAnswerViewModel

private val viewModelModule = module {
    // Parameters are positional: callers pass contactId first, then pollId, as in
    // parametersOf(contactId, pollId).
    factory { (contactId: String, pollId: String) ->
        PollAnswerViewModel(
            contactId = contactId,
            pollId = pollId,
            pollInteractor = get(),
            storiesInteractor = get(),
            resourceRepository = get(),
            questionToUiModelMapper = get()
        )
    }
    // The order is the same as above: the first parameter is contactId even though the constructor
    // call lists pollId first, so parametersOf(contactId, pollId) works for both.
    factory { (contactId: String, pollId: String) ->
        PollViewModel(
            pollId = pollId,
            contactId = contactId,
            pollRepository = get(),
            configRepository = get(),
            userRepository = get()
        )
    }
}

fun getViewModelModule() = viewModelModule
