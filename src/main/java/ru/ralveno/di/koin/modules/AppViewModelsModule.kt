/*
 * Registers the app's screen view models and presenters with Koin as factory definitions, so every
 * injection request builds a fresh instance instead of sharing one. declareViewModels fills a
 * Module, appViewModelsModule holds that Module, and getAppViewModelsModule exposes it to the code
 * that starts Koin. Constructor dependencies are resolved from the container with get(), while
 * screen-specific values come in as parameters the caller supplies at injection time.
 */
package ru.ralveno.di.koin.modules

import org.koin.core.module.Module
import org.koin.dsl.module

import ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit.OpenDepositInfoViewModel
import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal.qr_dialog.QRViewModel
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.addemail.AddEmailViewModel
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.edit_login.EditLoginViewModel
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications.InvoicesNotificationsViewModel
import ru.lantero.Prometheus.ui.fragment.screen.authentication.SuccessReusableViewModel
import ru.ralveno.data.models.lite.LiteFooterDescription
import ru.ralveno.data.models.localCards.QrCodeForLocalCardUIModel
import ru.ralveno.ui.appwidgets.products.config.AppWidgetConfigViewModel
import ru.ralveno.ui.lite.already_client.LiteAlreadyClientViewModel
import ru.ralveno.ui.lite.show_case.LiteShowCaseViewModel
import ru.ralveno.ui.liveness.PhotoLivenessDocsViewModel
import ru.ralveno.ui.liveness.PhotoLivenessViewModel
import ru.ralveno.ui.onboarding.OnboardingViewModel
import ru.ralveno.ui.payments.current.credit_autopayment.CreditAutopaymentViewModel
import ru.ralveno.ui.pensiontransfer.changepersinfofirst.PensionsChangePersInfoViewModel
import ru.ralveno.ui.pensiontransfer.esianotfound.PensionsEsiaNotFoundViewModel
import ru.ralveno.ui.pensiontransfer.finish.PensionFinishViewModel
import ru.ralveno.ui.photo_ebs.PhotoLivenessEbsViewModel
import ru.ralveno.ui.rate.RateViewModel
import ru.ralveno.ui.showCaseLite.ShowCaseLiteViewModel
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.changepaymentdate.ChangePaymentDateNewViewModel
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.creditholidays.CreditHolidaysViewModel
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment.viewmodel.SkipPaymentViewModel
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.ui.address.AddressSelectorViewModel
import ru.ralveno.ui.archiveddocs.DocsListViewModel
import ru.ralveno.ui.carddesign.activation.CardDesignActivationViewModel
import ru.ralveno.ui.carddesign.address.CardDesignAddressViewModel
import ru.ralveno.ui.carddesign.custom.CustomCardDesignViewModel
import ru.ralveno.ui.carddesign.landing.CardDesignLandingViewModel
import ru.ralveno.ui.carddesign.landing.simple.DesignSimpleLandingViewModel
import ru.ralveno.ui.carddesign.status.CardDesignStatusViewModel
import ru.ralveno.ui.deeplink.ConfirmationViewModel
import ru.ralveno.ui.pensiontransfer.PensionTransferMultistepPresenter
import ru.ralveno.ui.pensiontransfer.esiainfo.PensionsEsiaAcceptInfoFragmentViewModel
import ru.ralveno.ui.pensiontransfer.pensiontransferstatus.PensionTransferStatusPresenter
import ru.ralveno.ui.pensiontransfer.personalinfo.PersonalInfoPresenter
import ru.ralveno.ui.pensiontransfer.selectbirthplace.SelectBirthPlacePresenter
import ru.ralveno.ui.tokenize.ConnectNonTokenizedCardsViewModel

/**
 * Each get() is resolved by the type of the matching constructor parameter. A type with no
 * definition in the started container fails only when that view model is first requested, not when
 * the module is loaded.
 */
private fun declareViewModels(module: Module) {
    module.factory { PhotoLivenessViewModel(get(), get(), get()) }
    module.factory { OnboardingViewModel(get(), get()) }
    module.factory { ShowCaseLiteViewModel(get()) }
    module.factory { PhotoLivenessEbsViewModel(get(), get()) }
    module.factory { PhotoLivenessDocsViewModel(get(), get()) }
    // The widget id cannot come from the container, so the caller must pass it as the first
    // injection parameter; for example, parametersOf(42) gives widgetId 42.
    module.factory { (widgetId: Int) -> AppWidgetConfigViewModel(get(), get(), widgetId) }
    module.factory { CreditAutopaymentViewModel(get(), get()) }
    module.factory { OpenDepositInfoViewModel(get()) }
    module.factory { SuccessReusableViewModel(get()) }
    // Built only from the passed UI model, with nothing resolved from the container.
    module.factory { (model: QrCodeForLocalCardUIModel) -> QRViewModel(model) }
    module.factory { EditLoginViewModel(get(), get()) }
    module.factory { InvoicesNotificationsViewModel(get(), get()) }
    module.factory { AddEmailViewModel(get()) }
    module.factory { RateViewModel(get()) }
    module.factory { LiteShowCaseViewModel(get(), get(), get(), get(), get(), get()) }
    // The caller supplies only the description, and the remaining constructor dependency is
    // resolved from the container.
    module.factory { (description: LiteFooterDescription) -> LiteAlreadyClientViewModel(description, get()) }
    // These pension screens take no constructor arguments, so their factories look up nothing in
    // the container.
    module.factory { PensionsEsiaNotFoundViewModel() }
    module.factory { PensionsChangePersInfoViewModel() }
    module.factory { PensionFinishViewModel() }
    module.factory { PensionsEsiaAcceptInfoFragmentViewModel() }
    // Presenters are registered as factories like the view models, so each request gets its own
    // presenter instance.
    module.factory { PensionTransferMultistepPresenter(get(), get()) }
    module.factory { PensionTransferStatusPresenter(get()) }
    module.factory { PersonalInfoPresenter(get()) }
    module.factory { SelectBirthPlacePresenter(get(), get()) }
    module.factory { CreditHolidaysViewModel() }
    module.factory { SkipPaymentViewModel(get(), get()) }
    module.factory { ChangePaymentDateNewViewModel(get(), get()) }
    module.factory { ConfirmationViewModel(get(), get()) }
    module.factory { ConnectNonTokenizedCardsViewModel(get(), get(), get()) }
    module.factory { DocsListViewModel(get(), get(), get(), get(), get()) }
    module.factory { CardDesignLandingViewModel(get(), get()) }
    module.factory { DesignSimpleLandingViewModel(get(), get()) }
    module.factory { CustomCardDesignViewModel(get(), get(), get(), get()) }
    // These screens pass their models through parametersOf, in this order.
    module.factory { (cardDesign: IndividualCardDesign) -> CardDesignAddressViewModel(cardDesign, get(), get(), get()) }
    // The debit card application is nullable, so a caller may pass null in the second position,
    // but the first value must be a non-null CardApplication.
    module.factory { (card: CardApplication, debitCard: DebitCardApplication?) ->
        CardDesignActivationViewModel(card, debitCard, get(), get())
    }
    // Both values may be null here, unlike the activation screen, where the card application is
    // required.
    module.factory { (card: CardApplication?, debitCard: DebitCardApplication?) ->
        CardDesignStatusViewModel(card, debitCard, get())
    }
    // Both parameters are Strings, so only their position tells them apart. parametersOf("Title",
    // "query") gives screenTitle "Title" and preselectedQuery "query", and swapping the arguments
    // would swap the values without any error.
    module.factory { (screenTitle: String, preselectedQuery: String) ->
        AddressSelectorViewModel(screenTitle, preselectedQuery, get())
    }
}

/**
 * Inside module { } the new Module is the receiver this, which declareViewModels then fills with
 * every definition above.
 */
private val appViewModelsModule: Module = module {
    declareViewModels(this)
}

/**
 * The getter returns the stored appViewModelsModule on each read instead of building a new Module.
 */
val getAppViewModelsModule
    get(): Module = appViewModelsModule
