/*
 * Registers the master-account screen's dependencies in a Koin module. The view model is a
 * factory, so each injection builds a new instance, while the interactor and both mappers are
 * singles shared by every view model. Each get() resolves a constructor argument by type from the
 * Koin graph.
 */
package ru.ralveno.example.master_account.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.master_account.MasterAccountViewModel
import ru.ralveno.example.master_account.domain.MasterAccountInteractor
import ru.ralveno.example.master_account.domain.MasterAccountInteractorImpl
import ru.ralveno.example.master_account.domain.mapper.DashboardModelToMasterAccountModelMapper
import ru.ralveno.example.master_account.ui.mapper.MasterAccountModelToMasterAccountUIModelMapper

val getModule: Module = module {

    factory { MasterAccountViewModel(get(), get(), get(), get(),get()) }

    single<MasterAccountInteractor> {
        MasterAccountInteractorImpl(get(),get())
    }

    single { DashboardModelToMasterAccountModelMapper() }

    single { MasterAccountModelToMasterAccountUIModelMapper(get(), get()) }

}
