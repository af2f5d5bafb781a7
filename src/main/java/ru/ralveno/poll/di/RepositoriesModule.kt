/*
 * Binds PollRepository to a single DefaultPollRepository built on the PollApi singleton from
 * ApiModule.
 */
package ru.ralveno.poll.di

import org.koin.dsl.module
import ru.ralveno.poll.data.repositories.DefaultPollRepository
import ru.ralveno.poll.domain.repositories.PollRepository

private val repositoriesModule = module {
    single<PollRepository> {
        DefaultPollRepository(
            api = get()
        )
    }
}

fun getRepositoriesModule() = repositoriesModule
