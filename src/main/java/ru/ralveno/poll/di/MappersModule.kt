/*
 * Registers PollQuestionToUiModelMapper as a factory, so each injection gets a new mapper.
 */
package ru.ralveno.poll.di

import org.koin.dsl.module
import ru.ralveno.poll.presentation.mappers.PollQuestionToUiModelMapper

private val mappersModule = module {
    factory {
        PollQuestionToUiModelMapper()
    }
}

fun getMappersModule() = mappersModule
