package ru.ralveno.ezp.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.ezp.domain.interactors.EzpInteractor
import ru.ralveno.ezp.presentation.detail.EzpDetailViewModel
import ru.ralveno.ezp.presentation.detail.models.mappers.EzpDetailResponseToUiContentItemsMapper

/**
 * The letter detail screen. EzpInteractor needs an EzpRepository from the graph.
 */
private val ezpModule = module {
    factory { EzpInteractor(get()) }
    factory { EzpDetailResponseToUiContentItemsMapper(get()) }
    // The letter id is the fragment's parametersOf argument.
    viewModel { (letterId: String) -> EzpDetailViewModel(letterId, get(), get()) }
}

fun getEzpDiModules(): List<Module> = listOf(ezpModule)
