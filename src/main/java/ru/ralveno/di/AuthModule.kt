/*
 * Koin module for authentication: AuthApiService is built once from IRetrofitHolder, and each
 * AuthViewModel receives the auth, push and config repositories plus EndpointInteractor, which
 * must be defined in other loaded modules or resolution fails at creation.
 */
package ru.ralveno.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.AuthViewModel
import ru.ralveno.data.api.AuthApiService
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.interactors.EndpointInteractor
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.PushRepository

val authModule =
    module {
        single {
            val retrofit = this.get<IRetrofitHolder>()
            retrofit.createService(AuthApiService::class.java)
        }

        viewModel {
            AuthViewModel(
                this.get<AuthRepository>(),
                this.get<PushRepository>(),
                this.get<ConfigRepository>(),
                this.get<EndpointInteractor>()
            )
        }
    }
