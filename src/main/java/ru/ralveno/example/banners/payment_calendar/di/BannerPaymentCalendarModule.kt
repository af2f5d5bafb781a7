/*
 * Koin module for the payment calendar banner. Both mappers and the interactor are registered as
 * singletons, and the view model is supplied through Koin's viewModel definition. Each get() is
 * resolved by the type of the parameter it fills, so every such type must have a definition in
 * some loaded module.
 */
package ru.ralveno.example.banners.payment_calendar.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.banners.payment_calendar.domain.BannerPaymentCalendarInteractor
import ru.ralveno.example.banners.payment_calendar.domain.BannerPaymentCalendarInteractorImpl
import ru.ralveno.example.banners.payment_calendar.domain.mapper.DashboardModelToPaymentCalendarModelMapper
import ru.ralveno.example.banners.payment_calendar.ui.BannerPaymentCalendarViewModel
import ru.ralveno.example.banners.payment_calendar.ui.mapper.BannerPaymentModelToBannerPaymentUIModelMapper

/**
 * Модуль регистрации классов, необходимых для верстки баннера платежного календаря
 */
val module: Module =
    module {

        single<DashboardModelToPaymentCalendarModelMapper> {
            DashboardModelToPaymentCalendarModelMapper()
        }

        single<BannerPaymentModelToBannerPaymentUIModelMapper> {
            BannerPaymentModelToBannerPaymentUIModelMapper()
        }

        single<BannerPaymentCalendarInteractor> {
            // The three get() calls are resolved by the types of the constructor's parameters, in
            // the constructor's order.
            BannerPaymentCalendarInteractorImpl(get(), get(), get())
        }

        viewModel {
            BannerPaymentCalendarViewModel(
                bannerPaymentCalendarInteractor = get(),
                resourceRepository = get(),
                mapper = get(),
                contractsRepository = get(),
                routing = get()
            )
        }
    }
