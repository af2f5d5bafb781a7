package ru.ralveno.di.koin.modules

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.ChatApiService
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.models.chat.Rate
import ru.ralveno.interactor.AppChatRateInteractor
import ru.ralveno.interactor.ChatRateInteractor
import ru.ralveno.ui.chat.main.ChatViewModel
import ru.ralveno.ui.chat.preview.ChatRoomsViewModel
import ru.ralveno.ui.chat.rating.ChatRatingViewModel
import ru.ralveno.utils.AudioPlayer

/**
 * The chat screens' view models and the chat API. The rate interactor is single, so the chats it
 * has already prompted for a rating are remembered across screens.
 */
private val chatModule = module {
    single<ChatRateInteractor> { AppChatRateInteractor(get()) }
    single { get<IRetrofitHolder>().createService(ChatApiService::class.java) }
    factory { AudioPlayer() }
    viewModel {
        ChatViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel { ChatRoomsViewModel(get(), get(), get(), get(), get()) }
    // The Rate is the caller's parametersOf argument.
    factory { (rateInfo: Rate) -> ChatRatingViewModel(rateInfo, get(), get(), get()) }
}

fun getChatModule(): Module = chatModule
