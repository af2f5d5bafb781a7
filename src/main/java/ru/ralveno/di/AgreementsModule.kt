/*
 * Koin module for the agreements screens: both menu view models receive the shared
 * ContractsRepository, and the Retrofit-backed AgreementsApiService is created once from
 * IRetrofitHolder and reused as a singleton.
 */
package ru.ralveno.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.api.AgreementsApiService
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.agreementsdetailedmenu.AgreementsDetailedMenuViewModel
import ru.ralveno.ui.agreementsmenu.AgreementsMenuViewModel

val agreementsModule =
    module {
        viewModel {
            AgreementsMenuViewModel(this.get<ContractsRepository>())
        }
        viewModel {
            AgreementsDetailedMenuViewModel(this.get<ContractsRepository>())
        }
        single {
            val retrofit = this.get<IRetrofitHolder>()
            retrofit.createService(AgreementsApiService::class.java)
        }
    }
