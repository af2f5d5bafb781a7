/*
 * Koin module that builds a new MobilePhoneScanViewModel and PhoneScannerRepositoryImpl on every
 * request, filling constructor arguments from other definitions by type. getModule hands the
 * module out for registration.
 */
@file:JvmName("CameraScannerDiKt")

package ru.ralveno.camerascanner.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.camerascanner.data.repository.PhoneScannerRepositoryImpl
import ru.ralveno.camerascanner.domain.repositories.PhoneScannerRepository
import ru.ralveno.camerascanner.ui.mobilePhone.MobilePhoneScanViewModel

private val cameraScannerModule = module {
    factory {
        MobilePhoneScanViewModel(
            qrScannerRepository = get(),
            resourceRepository = get(),
        )
    }
    // The binding is declared by interface type, so callers asking for PhoneScannerRepository get
    // the ML Kit implementation.
    factory<PhoneScannerRepository> {
        PhoneScannerRepositoryImpl(
            context = get(),
            logger = get(),
        )
    }
}

fun getModule(): Module {
    return cameraScannerModule
}
