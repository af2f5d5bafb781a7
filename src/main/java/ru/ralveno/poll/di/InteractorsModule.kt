/*
 * Binds PollInteractor to one shared DefaultPollInteractor, whose repository Koin resolves from
 * the PollRepository binding in RepositoriesModule.
 */
package ru.ralveno.poll.di

import org.koin.dsl.module
import ru.ralveno.poll.domain.intercators.PollInteractor
import ru.ralveno.poll.domain.intercators.impl.DefaultPollInteractor

private val interactorsModule = module {
    single<PollInteractor> {
        DefaultPollInteractor(
            pollRepository = get()
        )
    }
}

fun getInteractorsModule() = interactorsModule
