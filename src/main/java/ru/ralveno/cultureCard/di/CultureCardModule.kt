/*
 * Registers the culture card view models and the API service in a Koin module, where each get() is
 * resolved from the container by the constructor parameter type.
 */
package ru.ralveno.cultureCard.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.cultureCard.api.CultureCardApiService
import ru.ralveno.cultureCard.ui.application.ApplicationViewModel
import ru.ralveno.cultureCard.ui.application_type.ApplicationTypeViewModel
import ru.ralveno.cultureCard.ui.pass.PassViewModel
import ru.ralveno.cultureCard.ui.pass.camera.CameraViewModel
import ru.ralveno.cultureCard.ui.pass.confirmation.ConfirmPhotoViewModel
import ru.ralveno.cultureCard.ui.promo.PromoViewModel
import ru.ralveno.cultureCard.ui.status.StatusViewModel
import ru.ralveno.data.api.gateways.IRetrofitHolder

val module = module {

    viewModel {
        PromoViewModel(get(), get(), get())
    }

    viewModel {
        ApplicationTypeViewModel(get())
    }

    viewModel {
        ApplicationViewModel(get(), get(), get(), get(), get())
    }

    viewModel {
        // StatusViewModel takes the most dependencies here, six. If any of them has no definition
        // in the loaded modules, resolution fails when the view model is requested.
        StatusViewModel(get(), get(), get(), get(), get(), get())
    }

    viewModel {
        PassViewModel(get(), get(), get())
    }

    viewModel {
        ConfirmPhotoViewModel(get(), get(), get())
    }

    viewModel {
        CameraViewModel(get(), get())
    }

    // Built once, on first request, from the IRetrofitHolder in the container, so every view model
    // that receives the service shares this one instance.
    single {
        get<IRetrofitHolder>().createService(CultureCardApiService::class.java)
    }

}
