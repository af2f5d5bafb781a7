/*
 * Registers a Koin view model factory that builds OpenProductViewModel, resolving its Routing from
 * the container.
 */
package ru.ralveno.example.open_products.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.ralveno.example.open_products.ui.OpenProductViewModel

val openProductModule = module {
    viewModel {
        OpenProductViewModel(routing = get())
    }
}
