/*
 * Declares the Koin module for the deposit calculation and detail screens. It holds one shared
 * DepositDetailMainInfoMapper and a viewModel definition for each deposit view model, with
 * constructor arguments resolved from the Koin graph by get(). getModule exposes the private
 * module so it can be loaded elsewhere.
 */
package ru.ralveno.calculate.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.calculate.ui.deposit.DepositCalculationViewModel
import ru.ralveno.calculate.ui.deposit.detail.DepositDetailViewModel
import ru.ralveno.calculate.ui.deposit.detail.detail_with_calc.DepositDetailWithCalcViewModel
import ru.ralveno.calculate.ui.deposit.detail.dialog.ShowDocumentDialogViewModel
import ru.ralveno.calculate.ui.deposit.detail.main_info.DepositDetailMainInfoViewModel
import ru.ralveno.calculate.ui.deposit.detail.main_info.mapper.DepositDetailMainInfoMapper
import ru.ralveno.calculate.ui.deposit.detail.rate_info.DepositDetailRateInfoViewModel

private val calculateModule = module {

    // single keeps one mapper instance per Koin container, and every get() of that type receives
    // it.
    single {
        DepositDetailMainInfoMapper(get())
    }

    viewModel {
        DepositCalculationViewModel(get(), get())
    }

    viewModel {
        DepositDetailViewModel(get(), get(), get(), get())
    }

    viewModel {
        DepositDetailRateInfoViewModel(get())
    }

    viewModel {
        DepositDetailMainInfoViewModel(get(), get(), get())
    }

  // fileTitle and filePath come from the parameters passed when the view model is requested, not
  // from the graph. They are read by position, so callers must pass the title first.
  viewModel { (fileTitle: String, filePath: String) -> ShowDocumentDialogViewModel(fileTitle, filePath) }

    viewModel {
        DepositDetailWithCalcViewModel(get(), get(), get(), get())
    }

}

fun getModule() = calculateModule
