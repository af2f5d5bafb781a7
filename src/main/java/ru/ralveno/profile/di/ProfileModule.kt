/*
 * Declares the Koin module for the profile feature. The repository, the screen interactor and the
 * two API services are singletons, while each view model is a factory, so every injection gets a
 * new instance. Constructor arguments are resolved by type through get(), so each parameter type
 * needs a matching definition in a loaded module. The two email view models take an
 * EmailVerificationStatusModel passed in as a parameter at injection time rather than resolved
 * from the graph. The module is exposed only through getModule.
 */
package ru.ralveno.profile.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.profile.api.UserDataServiceApi
import ru.ralveno.profile.data.api.PfServiceApi
import ru.ralveno.profile.data.interactor.AppProfileScreenInteractor
import ru.ralveno.profile.data.interactor.ProfileScreenInteractor
import ru.ralveno.profile.data.models.email.EmailVerificationStatusModel
import ru.ralveno.profile.data.repository.AppProfileRepository
import ru.ralveno.profile.data.repository.ProfileRepository
import ru.ralveno.profile.ui.codeword.ChangeCodeWordViewModel
import ru.ralveno.profile.ui.email.ChangeEmailViewModel
import ru.ralveno.profile.ui.email.confirm.EmailConfirmViewModel
import ru.ralveno.profile.ui.mydata.ProfileMyDataViewModel
import ru.ralveno.profile.ui.profile.ProfileViewModel
import ru.ralveno.profile.ui.profilesecurity.ProfileSecurityViewModel

private val module = module {
    //Основной репозиторий, отвечающий за профиль
    single<ProfileRepository> {
        // The four get() calls resolve Context, PfServiceApi, ProfileServiceApi and
        // UserDataServiceApi in constructor order. ProfileServiceApi and Context have no
        // definition in this module.
        AppProfileRepository(
            get(),
            get(),
            get(),
            get()
        )
    }

    //основная вьюмодель профиля
    factory {
        // A new view model is built on each request, with its ten dependencies resolved by type in
        // constructor order.
        ProfileViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    //Вьюмодель для детальной информации
    factory {
        ProfileMyDataViewModel(
            get(),
            get(),
            get()
        )
    }

    //Вьюмодель для экрана безопасности
    factory {
        ProfileSecurityViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    //интерактор главного экрана профиля
    single<ProfileScreenInteractor> {
        // One shared interactor instance serves every view model that asks for
        // ProfileScreenInteractor.
        AppProfileScreenInteractor(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    //Вьюмодель осноного экрана настройки емейла
    factory { (emailVerificationStatusModel: EmailVerificationStatusModel) ->
        ChangeEmailViewModel(
            emailVerificationStatusModel,
            get(),
            get()
        )
    }

    //Вьюмодель экрана подтверждения емейла
    factory { (emailVerificationStatusModel: EmailVerificationStatusModel) ->
        EmailConfirmViewModel(
            emailVerificationStatusModel,
            get(),
            get()
        )
    }

    //Вьюмодель экрана смены кодового слова
    factory {
        // Both dependencies are resolved by type, and a new instance is built per injection.
        ChangeCodeWordViewModel(
            get(),
            get()
        )
    }

    //апи сервис для работы с пф
    single {
        // The service interface is created once from the shared IRetrofitHolder and reused by
        // every consumer, including the repository above.
        get<IRetrofitHolder>().createService(PfServiceApi::class.java)
    }
    //апи сервис для работы с данными пользователя
    single {
        get<IRetrofitHolder>().createService(UserDataServiceApi::class.java)
    }
}

/**
 * Функция для получения модуля библиотеки "Профиль"
 */
fun getModule(): Module = module
