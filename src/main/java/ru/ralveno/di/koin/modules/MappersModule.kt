/*
 * Registers the two mapper factories with Koin, each get() being resolved by the parameter type of
 * its create function; a ConfigRepository and an Android Context must be defined in some loaded
 * module.
 */
package ru.ralveno.di.koin.modules

import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.mappers.PaymentMenuScannableItemMapper
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.payments.current.mainpayments.mappers.SbpLastPaymentToSbpLastPaymentUiItemMapper

private val mappersModule = module { declareMappers() }

val getMappersModule: Module get() = mappersModule

private fun Module.declareMappers() {
    // factory builds a fresh mapper on every request, so callers never share a mapper instance.
    factory { createPaymentMenuScannableItemMapper(get()) }
    factory { createSbpLastPaymentToUiItemMapper(get(), get()) }
}

private fun createPaymentMenuScannableItemMapper(
    configRepository: ConfigRepository
) = PaymentMenuScannableItemMapper(
    configRepository = configRepository
)

private fun createSbpLastPaymentToUiItemMapper(
    configRepository: ConfigRepository,
    context: Context
) = SbpLastPaymentToSbpLastPaymentUiItemMapper(
    configRepository = configRepository, context = context
)
