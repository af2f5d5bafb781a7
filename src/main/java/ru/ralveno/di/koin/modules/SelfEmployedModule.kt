package ru.ralveno.di.koin.modules

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.api.SelfemployedApiService
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.selfemployed.entry.account.bill.history.BillHistoryViewModel
import ru.ralveno.selfemployed.entry.account.bill.history.PayHistoryInteractor
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.DetailedBillInteractor
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.DetailedBillViewModel
import ru.ralveno.selfemployed.entry.account.bill.main.BillsViewModel
import ru.ralveno.selfemployed.entry.account.bill.paybycash.PayByCashInteractor
import ru.ralveno.selfemployed.entry.account.bill.paybycash.PayByCashViewModel
import ru.ralveno.selfemployed.entry.account.bill.timeline.TimelineViewModel
import ru.ralveno.selfemployed.entry.account.deregister.CauseDialogViewModel
import ru.ralveno.selfemployed.entry.account.deregister.CauseSelfEmployedInteractor
import ru.ralveno.selfemployed.entry.account.deregister.DeregisterInteractor
import ru.ralveno.selfemployed.entry.account.deregister.DeregisterViewModel
import ru.ralveno.selfemployed.entry.account.info.InfoViewInteractor
import ru.ralveno.selfemployed.entry.account.info.InfoViewModel
import ru.ralveno.selfemployed.entry.account.main.AccountViewModel
import ru.ralveno.selfemployed.entry.account.notifications.FtsNotificationInfoInteractor
import ru.ralveno.selfemployed.entry.account.notifications.FtsNotificationInfoViewModel
import ru.ralveno.selfemployed.entry.account.notifications.FtsNotificationsViewModel
import ru.ralveno.selfemployed.entry.account.spravka_about_credit.CreditInteractor
import ru.ralveno.selfemployed.entry.account.spravka_about_credit.CreditViewModel
import ru.ralveno.selfemployed.entry.account.spravka_about_credit.EnterCreditViewModel
import ru.ralveno.selfemployed.entry.account.spravka_about_credit.ReadySpravkiViewModel
import ru.ralveno.selfemployed.entry.account.tax.TaxInfoInteractor
import ru.ralveno.selfemployed.entry.account.tax.TaxInfoViewModel
import ru.ralveno.selfemployed.entry.account.tax.detailed.DetailedTaxInteractor
import ru.ralveno.selfemployed.entry.account.tax.detailed.DetailedTaxViewModel
import ru.ralveno.selfemployed.entry.account.templates.TemplatesInteractor
import ru.ralveno.selfemployed.entry.account.templates.TemplatesViewModel
import ru.ralveno.selfemployed.entry.registration.AboutStepViewModel
import ru.ralveno.selfemployed.entry.registration.first.FirstStepInteractor
import ru.ralveno.selfemployed.entry.registration.first.FirstStepViewModel
import ru.ralveno.selfemployed.entry.registration.second.RegistrationCache
import ru.ralveno.selfemployed.entry.registration.second.SecondStepInteractor
import ru.ralveno.selfemployed.entry.registration.second.SecondStepViewModel
import ru.ralveno.selfemployed.entry.registration.second.selector.region.RegionSelfEmployedInteractor
import ru.ralveno.selfemployed.entry.registration.second.selector.region.SecondStepSelectorRegionViewModel
import ru.ralveno.selfemployed.entry.registration.second.selector.region.SelfEmployedInteractor
import ru.ralveno.selfemployed.entry.registration.second.selector.vid.SecondStepSelectorVidViewModel
import ru.ralveno.selfemployed.entry.registration.second.selector.vid.VidSelfEmployedInteractor

/**
 * The self-employed screens. RegistrationCache is single, so the registration steps share the
 * answers given so far; the interactors read through it or the SelfEmployedRepository.
 */
private val selfEmployedModule = module {
    single { RegistrationCache() }
    single { get<IRetrofitHolder>().createService(SelfemployedApiService::class.java) }

    factory { FirstStepInteractor(get(), get()) }
    factory { SecondStepInteractor(get(), get()) }
    factory { SelfEmployedInteractor(get(), get()) }
    factory { RegionSelfEmployedInteractor(get(), get()) }
    factory { VidSelfEmployedInteractor(get(), get()) }
    factory { PayHistoryInteractor(get()) }
    factory { DetailedBillInteractor(get()) }
    factory { PayByCashInteractor(get()) }
    factory { CreditInteractor(get()) }
    factory { TaxInfoInteractor(get()) }
    factory { DetailedTaxInteractor(get()) }
    factory { TemplatesInteractor(get()) }
    factory { FtsNotificationInfoInteractor(get()) }
    factory { DeregisterInteractor(get()) }
    factory { CauseSelfEmployedInteractor(get()) }
    factory { InfoViewInteractor(get()) }

    viewModel { AboutStepViewModel() }
    viewModel { FirstStepViewModel(get()) }
    viewModel { SecondStepViewModel(get()) }
    viewModel { SecondStepSelectorRegionViewModel(get()) }
    viewModel { SecondStepSelectorVidViewModel(get()) }
    viewModel { BillHistoryViewModel(get()) }
    viewModel { DetailedBillViewModel(get()) }
    viewModel { TimelineViewModel() }
    viewModel { PayByCashViewModel(get()) }
    viewModel { BillsViewModel() }
    viewModel { ReadySpravkiViewModel(get()) }
    viewModel { CreditViewModel(get()) }
    viewModel { EnterCreditViewModel() }
    viewModel { TaxInfoViewModel(get()) }
    viewModel { DetailedTaxViewModel(get()) }
    viewModel { TemplatesViewModel(get()) }
    viewModel { FtsNotificationsViewModel(get()) }
    viewModel { FtsNotificationInfoViewModel(get()) }
    viewModel { AccountViewModel(get()) }
    viewModel { DeregisterViewModel(get(), get()) }
    viewModel { CauseDialogViewModel(get()) }
    viewModel { InfoViewModel(get(), get()) }
}

fun getSelfEmployedModule(): Module = selfEmployedModule
