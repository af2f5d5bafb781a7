/*
 * Registers ContactsRepository in a Koin module, resolving Context and CacheProvider from the
 * graph.
 */
package ru.ralveno.phone_book.di

import org.koin.core.module.Module
import org.koin.dsl.module

import ru.ralveno.data.repositories.ContactsRepository
import ru.ralveno.phone_book.data.repositories.AppContactsRepository

private val module = module {
    // factory builds a new repository on each injection, not a shared one.
    factory<ContactsRepository> {
        AppContactsRepository(
            context = get(),
            cacheProvider = get()
        )
    }
}

val getModule: Module
    get() = module
