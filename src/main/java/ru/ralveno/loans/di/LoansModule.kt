/*
 * Registers the loan view models and the LoanApiService singleton in Koin, and getModule exposes
 * them. The view models get their services through get() and their identifiers from runtime
 * parameters.
 */
package ru.ralveno.loans.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.loans.api.LoanApiService
import ru.ralveno.loans.ui.creditline.qrcode.PaymentQrCodeViewModel
import ru.ralveno.loans.ui.creditline.topuplimit.TopUpLimitViewModel
import ru.ralveno.loans.ui.topup.TopUpViewModel

private val module = module {
    viewModel {
        TopUpViewModel(
            get(),
            get()
        )
    }

    // Parameters are destructured by position, so callers must pass contractId, bankNumber and
    // okrugId in that order.
    viewModel { (contractId: String, bankNumber: String, okrugId: String) ->
        TopUpLimitViewModel(
            get(),
            get(),
            contractId,
            bankNumber,
            okrugId
        )
    }

    viewModel { (contractId: String) ->
        PaymentQrCodeViewModel(
            get(),
            get(),
            contractId,
        )
    }

    // Every consumer shares one service instance, created from IRetrofitHolder on first request.
    single { get<IRetrofitHolder>().createService(LoanApiService::class.java) }
}

fun getModule(): Module {
    return module
}
