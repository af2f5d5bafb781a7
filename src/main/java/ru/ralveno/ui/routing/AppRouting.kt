package ru.ralveno.ui.routing

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import org.koin.java.KoinJavaComponent
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.lantero.Prometheus.ui.activity.common.FeedbackActivity
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.activity.common.ModalFragmentActivity
import ru.lantero.Prometheus.ui.activity.common.deeplink.DeeplinkHandleActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.choose_method.ClientIdentChooseFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.client_ident.ident_form.ClientIdentFormFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.dvk.termsScreen.DvkTermsScreenFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.invoices.detail.InvoiceDetailFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.insurance.InsuranceInfoFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.NeedScanBirthCertificateFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.qr.QRCodePaymentsFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit.DepositOrderFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.order.goal.GoalOrderFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.changepaymentdate.ChangePaymentDateNewFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.changepaymentdate.ChangePaymentDateSecondScreenFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.creditholidays.CreditHolidaysFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.earlyrepayment.EarlyRepaymentFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.earlyrepayment.final_screen.EarlyRepaymentFinalFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.reducepayment.ReducePaymentFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment.SkipPaymentFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.undercontrol.activate.UnderControlActivateFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.undercontrol.manage.UnderControlManageFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.ProlongationFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal.qr_dialog.QRDialogFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeAccount.CloseAccountFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeDeposit.CloseDepositFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.wallet.close.CloseWalletFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.EditPasswordFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.addemail.AddEmailFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.contact_details.ContactDetailsFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.edit_login.EditLoginFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications.InvoicesNotificationsFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.push.SelectUserPushDeviceFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.ShopperFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.ShopperTrackFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.tariffActive.infoPage.TariffActiveInfo
import ru.lantero.Prometheus.ui.fragment.screen.account.tariffActive.payAndTransfer.TariffActivePayAndTransferFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.verification.StandaloneOtpFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.verification.nativeBiometry.BiometryRegistrationFragment
import ru.lantero.Prometheus.ui.fragment.screen.authentication.ChangePinFragment
import ru.lantero.Prometheus.ui.fragment.screen.chat.gosuslugi.GosuslugiInstructionFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.common.newfeature.NewFeaturesFragment
import ru.ralveno.antifraud.presentation.ui.antifraud.AntifraudFragment
import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment
import ru.ralveno.calculate.ui.deposit.DepositCalculationFragment
import ru.ralveno.calculate.ui.deposit.detail.DepositDetailFragment
import ru.ralveno.calculate.ui.deposit.detail.detail_with_calc.DepositDetailWithCalcFragment
import ru.ralveno.camerascanner.ui.mobilePhone.MobilePhoneScanFragment
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity
import ru.ralveno.card_order.ui.card_address.CardAddressFragment
import ru.ralveno.card_order.ui.card_reissue.CardReissueFragment
import ru.ralveno.card_order.ui.card_status.CardStatusFragment
import ru.ralveno.card_order.ui.card_type.CardTypeFragment
import ru.ralveno.card_order.ui.design.DesignTypeFragment
import ru.ralveno.card_order.ui.documents.DocumentsBottomSheetDialog
import ru.ralveno.card_order.ui.final_.FinalFragment
import ru.ralveno.card_order.ui.response.ResponseFragment
import ru.ralveno.card_order.ui.start.OrderCardRouteDialog
import ru.ralveno.card_order.ui.waiting.WaitingFragment
import ru.ralveno.core.entities.AntifraudOperationType
import ru.ralveno.cultureCard.ui.application.CultureCardApplicationFragment
import ru.ralveno.cultureCard.ui.pass.PassFragment
import ru.ralveno.cultureCard.ui.pass.camera.CameraFragment
import ru.ralveno.cultureCard.ui.pass.confirmation.ConfirmPhotoFragment
import ru.ralveno.cultureCard.ui.promo.PromoFragment
import ru.ralveno.cultureCard.ui.status.StatusFragment
import ru.ralveno.data.events.SecBankEvents
import ru.ralveno.data.exceptions.entity.OtpVerificationModel
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.CheckAssignDvkModel
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.data.models.MakeOrderResponse
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.Statements
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.appwidgets.ExpandableTextViewItem
import ru.ralveno.data.models.biometry.RegistrationNativeResponse
import ru.ralveno.data.models.card_order.AvailableCard
import ru.ralveno.data.models.card_order.CardActivationResponse
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.PaySystemTypes
import ru.ralveno.data.models.card_order.PrintedDoc
import ru.ralveno.data.models.card_order.ReissueInfoModel
import ru.ralveno.data.models.card_order.ReissueReason
import ru.ralveno.data.models.chat.ActionCode
import ru.ralveno.data.models.chat.ChatImportantMessageWithButton
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ReplyMessage
import ru.ralveno.data.models.config.SkipPaymentScreen
import ru.ralveno.data.models.config.loan.ChangePaymentDateScreen
import ru.ralveno.data.models.config.loan.CreditHolidaysMobText
import ru.ralveno.data.models.config.loan.LoanRepaymentScreen
import ru.ralveno.data.models.contacts.ContactGroup
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.contract.antifraud.AdditionalStateInfoModel
import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel
import ru.ralveno.data.models.deposit.CloseDepositParamsModel
import ru.ralveno.data.models.deposit.DepositCalcModel
import ru.ralveno.data.models.deposit.detail.DepositDetailParams
import ru.ralveno.data.models.deposit.detail.DepositDetailWithCalcParams
import ru.ralveno.data.models.deposit.order.AvailableDepositsModel
import ru.ralveno.data.models.deposit.order.GoalParamsInfoModel
import ru.ralveno.data.models.documents.DocsListType
import ru.ralveno.data.models.fundraise.FundraiseGeneral
import ru.ralveno.data.models.general.BankMeetingOption
import ru.ralveno.data.models.geo.POIFiltersData
import ru.ralveno.data.models.intro.IntroScreenType
import ru.ralveno.data.models.lite.LiteFooterDescription
import ru.ralveno.data.models.loan.CreditHolidaysInfo
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.UnderControlManageModel
import ru.ralveno.data.models.loan.UnderControlPackServiceModel
import ru.ralveno.data.models.localCards.QrCodeForLocalCardUIModel
import ru.ralveno.data.models.payment_calendar.PaymentCalendarModel
import ru.ralveno.data.models.payments.finalscreen.EarlyRepaymentFinalModel
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyActionPageMenu
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardApplicationModel
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardStatus
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassScenario
import ru.ralveno.data.models.postbankdbo.model.cultureCard.ScannedPassportModel
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.data.models.postbankdbo.model.invoices.Invoice
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.ClientInfo
import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.data.models.product.Dbo2FileListModel
import ru.ralveno.data.models.products.IZPScreenModel
import ru.ralveno.data.models.products.total_balance.TotalBalanceSettingsResponseModel
import ru.ralveno.data.models.products.wallet.CloseWalletModel
import ru.ralveno.data.models.products.wallet.ReissueWalletModel
import ru.ralveno.data.models.screens.ScreenName
import ru.ralveno.data.models.show_case_lite.ShowCaseLiteResponse
import ru.ralveno.data.models.statements.AvailableDocumentsResponse
import ru.ralveno.data.models.statements.ResultScreenConfiguration
import ru.ralveno.data.models.stories.StoriesData
import ru.ralveno.data.models.stories.StoriesItem
import ru.ralveno.data.models.stories.StoriesSource
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.models.tokenize.NonTokenizedCardsForShowcase
import ru.ralveno.data.models.widgets.WidgetProductButton
import ru.ralveno.deep_search.ui.DeepSearchFragment
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.intro.presentation.ui.IntroMainActivity
import ru.ralveno.leto_card.ui.cashbackdetails.LetoCardCashbackDetailsFragment
import ru.ralveno.leto_card.ui.cashbackhistory.CashbackHistoryFragment
import ru.ralveno.leto_card.ui.cashbackpromo.LetoCardCashbackPromoFragment
import ru.ralveno.leto_card.ui.landing.LetoLandingFragment
import ru.ralveno.leto_card.ui.status.LetoStatusFragment
import ru.ralveno.loans.ui.creditline.topuplimit.TopUpLimitFragment
import ru.ralveno.loans.ui.deferredfinancing.DeferredFinancingDialog
import ru.ralveno.loans.ui.topup.TopUpFragment
import ru.ralveno.more.ui.MoreScreenFragment
import ru.ralveno.otp.ui.otp.OtpDialogFragment
import ru.ralveno.partners.presentation.ui.PartnersMainCompatActivity
import ru.ralveno.pdfrenderer.ui.PdfRenderFragment
import ru.ralveno.poll.presentation.ui.old.poll.PollFragment
import ru.ralveno.poll.presentation.ui.poll.PollAnswerFragment
import ru.ralveno.push.notification.NotificationActivity
import ru.ralveno.presentation.ui.fundraise.detailed.FundraiseDetailedBottomSheetDialog
import ru.ralveno.presentation.ui.fundraise.main.FundraiseFragment
import ru.ralveno.presentation.ui.photo.PhotoViewFragment
import ru.ralveno.presentation.ui.select.FundraiseSelectReceiptFragment
import ru.ralveno.presentation.ui.users.SelectUsersFragment
import ru.ralveno.products_showcase.ui.ShowCaseFragment
import ru.ralveno.products_showcase.ui.detail.ShowCaseDetailFragment
import ru.ralveno.products_showcase.ui.extra.refcodedetail.RefCodeDetailFragment
import ru.ralveno.products_showcase.ui.productPage.ProductPageFragment
import ru.ralveno.profile.ui.codeword.ChangeCodeWordFragment
import ru.ralveno.profile.ui.email.ChangeEmailFragment
import ru.ralveno.profile.ui.email.confirm.EmailConfirmFragment
import ru.ralveno.profile.ui.mydata.ProfileMyDataFragment
import ru.ralveno.profile.ui.profile.ProfileFragment
import ru.ralveno.profile.ui.profilesecurity.ProfileSecurityFragment
import ru.ralveno.promocode.presentation.write.WritePromoCodeFragment
import ru.ralveno.save_account.ui.SaveAccountFragment
import ru.ralveno.selfemployed.EntryActivity
import ru.ralveno.selfemployed.STATE
import ru.ralveno.statements.ui.accountstatement.AccountStatementFragment
import ru.ralveno.statements.ui.balancestatement.BalanceStatementFragment
import ru.ralveno.statements.ui.closeContractInfoStatement.CloseContractInfoFragment
import ru.ralveno.statements.ui.contractsInfoStatement.ContractsInfoFragment
import ru.ralveno.statements.ui.debtInfoStatement.DebtInfoFragment
import ru.ralveno.statements.ui.final_.FinalStatementFragment
import ru.ralveno.statements.ui.governmentEmployeeCertificate.GovernmentEmployeeCertificateFragment
import ru.ralveno.statements.ui.menustatement.MenuStatementFragment
import ru.ralveno.statements.ui.numbQualOperationsStatement.NumbQualOperationsFragment
import ru.ralveno.statements.ui.superratestatement.SuperRateStatementFragment
import ru.ralveno.subscriptions.presentation.SubscriptionsMainActivity
import ru.ralveno.tickets.ui.my_ticket.MyTicketFragment
import ru.ralveno.tickets.ui.my_tickets.MyTicketsFragment
import ru.ralveno.ui.additional_card.AdditionalCardStepFragment
import ru.ralveno.ui.agreementsdetailedmenu.AgreementsDetailedMenuFragment
import ru.ralveno.ui.appwidgets.chat.ChatAppWidget
import ru.ralveno.ui.appwidgets.products.ProductsAppWidget
import ru.ralveno.ui.archiveddocs.DocsListFragment
import ru.ralveno.ui.creditcards.ChangePaymentDateFragmentForCreditCard
import ru.ralveno.ui.creditcards.change_limit.ChangeCreditCardLimitFragment
import ru.ralveno.ui.archiveddocs.DocumentsByUrlFragment
import ru.ralveno.ui.bankmeeting.BankMeetingFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.biometry.BiometryDialogFragment
import ru.ralveno.ui.carddesign.activation.CardDesignActivationFragment
import ru.ralveno.ui.carddesign.activation.status.CardDesignActivationStatusFragment
import ru.ralveno.ui.carddesign.custom.CustomCardDesignFragment
import ru.ralveno.ui.carddesign.landing.CardDesignLandingFragment
import ru.ralveno.ui.carddesign.landing.Scenario
import ru.ralveno.ui.carddesign.status.CardDesignStatusFragment
import ru.ralveno.ui.chat.dialogs.ImportantMessageBottomDialog
import ru.ralveno.ui.chat.heads.ChatHeadsPromoBottomSheet
import ru.ralveno.ui.chat.main.ChatFragment
import ru.ralveno.ui.chat.preview.ChatRoomsFragment
import ru.ralveno.ui.contacts.ContactsFragment
import ru.ralveno.ui.contract.card.TokenizeCardDialog
import ru.ralveno.ui.contract.card.block.BlockCardFragment
import ru.ralveno.ui.contract.card.block.permanentBlock.PermanentBlockFragment
import ru.ralveno.ui.contract.card.limits.CardLimitFragment
import ru.ralveno.ui.contract.card.resetpin.ResetPinFragment
import ru.ralveno.ui.contract.loan.paymentschedule.PaymentScheduleFragment
import ru.ralveno.ui.contract.requisites.RequisitesFragment
import ru.ralveno.ui.creditcards.change_limit.final_status.FragmentChangeCreditCardLimitFinalStatus
import ru.ralveno.ui.cybercard.status.CyberCardStatusFragment
import ru.ralveno.ui.deeplink.ConfirmationFragment
import ru.ralveno.ui.detailed.ContractDetailedFragment
import ru.ralveno.ui.detailed.hide.HideConfirmationDialog
import ru.ralveno.ui.detailed.rename.ProductRenameFragment
import ru.ralveno.ui.dialogs.GeneralErrorDialog
import ru.ralveno.ui.dialogs.InfoBottomDialog
import ru.ralveno.ui.dialogs.SmallStatusDialog
import ru.ralveno.ui.early_repayment.ContractEarlyRepaymentFragment
import ru.ralveno.ui.ebs.EbsFragmentView
import ru.ralveno.ui.faqfragment.FaqFragment
import ru.ralveno.ui.invoices.InvoicesFragment
import ru.ralveno.ui.lite.already_client.LiteAlreadyClientFragment
import ru.ralveno.ui.lite.show_case.LiteShowCaseFragment
import ru.ralveno.ui.liveness.PhotoEditFragment
import ru.ralveno.ui.liveness.PhotoLivenessFragment
import ru.ralveno.ui.loyality.conversionResult.ConversionResultFragment
import ru.ralveno.ui.loyality.landing.LoyaltyLandingFragment
import ru.ralveno.ui.loyality.shop.LoyaltyShopLandingFragment
import ru.ralveno.ui.loyality.timeline.LoyaltyTimelineFragment
import ru.ralveno.ui.macrotemplates.services.MacroTemplateServicesFragment
import ru.ralveno.ui.onboarding.OnboardingFragment
import ru.ralveno.ui.payment_calendar.PaymentCalendarFragment
import ru.ralveno.ui.payments.current.mainpayments.PaymentsFragment
import ru.ralveno.ui.payments.selectors.ContractSelectorFragment
import ru.ralveno.ui.payments.current.menu.addtemplate.AddTemplateMenuFragment
import ru.ralveno.ui.payments.current.menu.list.PaymentsMenuListFragment
import ru.ralveno.ui.payments.current.operation.OperationFragment
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.ui.payments.current.templates.edit.TemplateEditFragment
import ru.ralveno.ui.pensiontransfer.PensionTransferMultistepActivity
import ru.ralveno.ui.personalservices.allservices.AllPersonalServicesFragment
import ru.ralveno.ui.personalservices.loyalties.individual_salary_project.IZPPageFragment
import ru.ralveno.ui.personalservices.loyalties.main.LoyaltyMainFragment
import ru.ralveno.ui.personalservices.loyalties.multibonus.convertion.ConvertionFragment
import ru.ralveno.ui.personalservices.loyalties.multibonus.convertion.convertroutetypes.ConvertTypeFragment
import ru.ralveno.ui.personalservices.loyalties.promo.LoyaltyPromoFragment
import ru.ralveno.ui.personalservices.loyalties.route.LoyaltyRouteFragment
import ru.ralveno.ui.photo_ebs.PhotoEditEbsFragment
import ru.ralveno.ui.poi.POIFragment
import ru.ralveno.ui.poi.details.POIDetailsFragment
import ru.ralveno.ui.poi.filters.POIFiltersFragment
import ru.ralveno.ui.products.archive.ArchiveProductsFragment
import ru.ralveno.ui.products.arrests.ArrestFragment
import ru.ralveno.ui.products.total_balance.TotalBalanceSettingsFragment
import ru.ralveno.ui.quickpay.QuickPayActivity
import ru.ralveno.ui.rate.RateBottomSheet
import ru.ralveno.ui.requisites.NewRequisitesFragment
import ru.ralveno.ui.routing.models.EmployedRouteScreen
import ru.ralveno.ui.showCaseLite.ShowCaseLiteFragment
import ru.ralveno.ui.sparewallet1000.STATE as SpareWallet1000State
import ru.ralveno.ui.sparewallet1000.SpareWallet1000Activity
import ru.ralveno.ui.sparewallet1000.parameters.ParametersFragment
import ru.ralveno.ui.sparewallet1000.personal_data.PersonalDataFragment
import ru.ralveno.ui.sparewallet1000.sparewallet.autopayment.SpareWalletAutoPaymentFragment
import ru.ralveno.ui.sparewallet1000.sparewallet.close.SpareWalletCloseFragment
import ru.ralveno.ui.sparewallet1000.sparewallet.landing.SpareWalletLandingFragment
import ru.ralveno.ui.stories.StoriesFragment
import ru.ralveno.ui.subscriptions.SubscriptionsLandingFragment
import ru.ralveno.ui.subscriptions.services.fines.FinesFragment
import ru.ralveno.ui.subscriptions.services.taxes.TaxesFragment
import ru.ralveno.ui.subscriptions.services.utilities.UtilitiesFragment
import ru.ralveno.ui.subscriptions.subscription.SubscriptionFragment
import ru.ralveno.ui.templates.TemplatesFragment
import ru.ralveno.ui.terms_of_service.TermsOfServiceFragment
import ru.ralveno.ui.timeline.detailed.TimelineDetailedFragment
import ru.ralveno.ui.timeline.filter.fragment.ChangeFiltersFragment
import ru.ralveno.ui.timeline.presentation.TimelinesFragment
import ru.ralveno.ui.timeline.search.TimelineSearchFragment
import ru.ralveno.ui.tokenize.ConnectNonTokenizedCardsFragment
import ru.ralveno.ui.tokenize_card.TokenizeCardFragment
import ru.ralveno.ui.tutorial.MacroTemplateAddAddressTutorialDialog
import ru.ralveno.ui.tutorial.MacroTemplateAddressesTutorialDialog
import ru.ralveno.ui.tutorial.MacroTemplateTutorialDialog
import ru.ralveno.ui.tutorial.PaymentsTutorialDialog
import ru.ralveno.update_app.ui.faq.AppUpdateFaqFragment
import ru.ralveno.update_app.ui.screen.AppUpdateScreenFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.FileMimeType
import ru.ralveno.utils.app.AppFileProvider

/**
 * The program's Routing: each member opens the screen its name says, through the screen's own
 * factory, on the activity ActiveContextHolder reports as current. Fragment screens open on a
 * LeafHolderActivity (modal ones on ModalFragmentActivity), the main tabs on MainActivity, web
 * pages on BrowserActivity, dialogs on the current activity's fragment manager. With no current
 * activity a call does nothing, as in AppEsiaRouting.
 */
class AppRouting(private val activeContextHolder: ActiveContextHolder) : Routing {

    private val tabs: BehaviorSubject<Int> = BehaviorSubject.create()
    private var dialogs: DialogFragmentManager? = null

    private fun active(): Activity? = activeContextHolder.getActive()

    private fun start(intent: Intent?) {
        ActivityUtils.startActivitySafely(active(), intent)
    }

    /** hideBar: the screen draws its own top (toolbar, close icon or header) or shows none (a waiting spinner, the tickets list, the card order's design choice), so the host's bar is hidden, as the app's own callers do with hideActionBar(true). */
    private fun leaf(clazz: Class<out Fragment>, args: Bundle? = null, hideBar: Boolean = false) {
        val activity = active() ?: return
        start(LeafHolderActivity.IntentBuilder(activity).hideActionBar(hideBar).build(clazz, args))
    }

    private fun leafForResult(fragment: Fragment, clazz: Class<out Fragment>, args: Bundle?, requestCode: Int, hideBar: Boolean = false) {
        val intent = LeafHolderActivity.IntentBuilder(fragment.requireContext()).hideActionBar(hideBar).build(clazz, args)
        ActivityUtils.startFragmentForResultSafely(fragment, intent, requestCode)
    }

    private fun modal(clazz: Class<out Fragment>, args: Bundle? = null) {
        ModalFragmentActivity.start(active(), clazz, args)
    }

    private fun tab(clazz: Class<out Fragment>, args: Bundle? = null) {
        MainActivity.start(active(), clazz, args)
    }

    private fun activity(clazz: Class<out Activity>) {
        val activity = active() ?: return
        start(Intent(activity, clazz))
    }

    private fun dialog(dialog: DialogFragment, fragmentManager: FragmentManager? = null) {
        val manager = fragmentManager ?: (active() as? FragmentActivity)?.supportFragmentManager ?: return
        dialog.show(manager, dialog.javaClass.simpleName)
    }

    private fun browser(url: String, title: String? = null) {
        val builder = BrowserActivity.Builder(active()).link(url)
        title?.let { builder.title(it) }
        builder.start()
    }

    private fun text(id: Int): String = active()?.getString(id).orEmpty()

    private fun view(uri: String) {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    /** A transfer to the given contract on the payment web screen, as the payment menus start one. */
    private fun transfer(contractId: String?, amount: Double? = null) {
        val context = active() ?: return
        OperationWebFragment.start(context, if (amount == null) OperationWebFragment.buildArguments("p2p", "fromOther", null, contractId)
            else OperationWebFragment.buildArguments("p2p", "fromOther", null, contractId, amount))
    }

    override fun openMenuTab(order: Int) = tabs.onNext(order)

    override fun showDialog(fragment: DialogFragment) = dialog(fragment)

    override fun showDialog(
        fragmentManager: FragmentManager?,
        title: CharSequence?,
        message: CharSequence?,
        primaryText: CharSequence?,
        secondaryText: CharSequence?,
        clickSecondary: (() -> Unit)?,
        isCancelable: Boolean,
        onCloseClick: (() -> Unit)?,
        onContinueClick: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        onLinkClick: (() -> Unit)?,
        onDismissListener: (() -> Unit)?,
        onShowListener: (() -> Unit)?,
        clickPrimary: (() -> Unit)?
    ) {
        // On the given fragment manager: the primary button (a link's label, where one is given) runs its own
        // callback, the secondary one continues, the close icon closes
        val builder = GeneralErrorDialog.GeneralErrorDialogBuilder(clickPrimary ?: onLinkClick ?: {})
            .withTitle(title?.toString()).withMessage(message?.toString()).withOkButtonText(primaryText?.toString())
            .withCancelButtonText(secondaryText?.toString()).withHideTitle(title.isNullOrEmpty())
        (clickSecondary ?: onContinueClick ?: secondaryText?.let { {} })?.let { builder.withCancelAction(it) }
        onCloseClick?.let { builder.withCloseAction(it) }
        onCancel?.let { builder.withDialogCancelAction(it) }
        onDismissListener?.let { builder.withDismissAction(it) }
        dialog(builder.build().apply { this.isCancelable = isCancelable }, fragmentManager)
        onShowListener?.invoke()
    }

    override fun closeDeposit(container: BaseContractContainer<*>, model: CloseDepositParamsModel) =
        leaf(CloseDepositFragment::class.java, CloseDepositFragment.buildArguments(model, container))

    override fun contractAccountDetails(container: BaseContractContainer<*>, accountKey: AccountKey) =
        leaf(ContractDetailedFragment::class.java, ContractDetailedFragment.createArguments(accountKey), hideBar = true)

    override fun back() {
        active()?.onBackPressed()
    }

    override fun openCameraForResult(requestCode: Int) {
        ActivityUtils.startActivityForResultSafely(active(), Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode)
    }

    override fun openDeferredFinancingDialog(docModel: Dbo2FileListModel?) = dialog(DeferredFinancingDialog.createFragment(docModel))

    @Suppress("UNCHECKED_CAST")
    override fun finalStatement(
        email: String,
        statementType: Statements,
        copyInChatDeeplink: Pair<*, *>?,
        resultScreenConfiguration: ResultScreenConfiguration?,
        errorMessage: String?
    ) = leaf(FinalStatementFragment::class.java, FinalStatementFragment.createArguments(email, statementType,
        copyInChatDeeplink as Pair<ReferenceType, List<Parameter>?>?, resultScreenConfiguration, errorMessage), hideBar = true)

    override fun openPaymentReceipt(paymentGuid: String) =
        leaf(TimelineDetailedFragment::class.java, TimelineDetailedFragment.createOperationArgs(paymentGuid, ""), hideBar = true)

    override fun openMain() = tab(DividedProductsFragment::class.java, DividedProductsFragment.createFromMainBundle())

    override fun openOfferDetail(offerUid: String) {
        val activity = active() ?: return
        start(Intent(activity, PartnersMainCompatActivity::class.java).putExtra("offer_uid_key", offerUid))
    }

    override fun openLogin() {
        InitialActivity.openLoginScreen(active() ?: return, true)
    }

    /**
     * The login's end: the login info is kept for the session (UserSessionInteractor.onLoginSuccess); a full client
     * goes on to the main screen, a lite one to its showcase, whose own exits (back, nothing to offer) come back here
     * for the main screen.
     */
    override fun secBankAuth(model: Dbo2LoginInfoModel, event: SecBankEvents?) {
        val fromShowCase = (active() as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().any { it is LiteShowCaseFragment }
        if (!fromShowCase) KoinJavaComponent.get<UserSessionInteractor>(UserSessionInteractor::class.java).onLoginSuccess(model, false, event)
        if (fromShowCase || model.getClientType() == ClientType.FULL) tab(DividedProductsFragment::class.java, DividedProductsFragment.createFromLoginBundle(true))
        else leaf(LiteShowCaseFragment::class.java, bundleOf("dbo2LoginInfoModel" to model), hideBar = true)
    }

    override fun cultureCardStatus(cardUid: String?, status: CultureCardStatus) =
        leaf(StatusFragment::class.java, StatusFragment.buildArguments(cardUid, status))

    override fun openContract(container: BaseContractContainer<*>) =
        leaf(ContractDetailedFragment::class.java, ContractDetailedFragment.createArguments(container.accountKey), hideBar = true)

    override fun openSelectorForResult(parentFragment: Fragment, requestCode: Int, extras: Bundle) =
        leafForResult(parentFragment, FundraiseSelectReceiptFragment::class.java, extras, requestCode, hideBar = true)

    override fun openBiometryScan(fragment: Fragment, liveness: Boolean, entityId: String, requestCode: Int) =
        leafForResult(fragment, PhotoEditEbsFragment::class.java, PhotoEditEbsFragment.createArguments(liveness, entityId), requestCode, hideBar = true)

    override fun openMerchantFilters(ownerFragment: Fragment, requestCode: Int, activeMerchantFiltersCount: Int) =
        leafForResult(ownerFragment, TimelineSearchFragment::class.java, TimelineSearchFragment.createArguments(activeMerchantFiltersCount), requestCode)

    override fun assignDvk(checkAssignDvkModel: CheckAssignDvkModel, isUpdateAction: Boolean) =
        leaf(DvkTermsScreenFragmentView::class.java, DvkTermsScreenFragmentView.createArguments(checkAssignDvkModel, isUpdateAction), hideBar = true)

    override fun orderCardScenarioResponse(
        makeOrderResponse: MakeOrderResponse?,
        responseType: OrderResponseType,
        productType: String?,
        scenarioType: ScenarioType?
    ) = leaf(ResponseFragment::class.java, ResponseFragment.createArguments(makeOrderResponse, responseType, productType, scenarioType), hideBar = true)

    override fun openNotifications() = tab(TimelinesFragment::class.java, TimelinesFragment.argsFromMain())

    override fun aboutLoyaltyProgram(aboutProgramUrl: String) = browser(aboutProgramUrl)

    override fun openIzp(izpScreenModel: IZPScreenModel) = leaf(IZPPageFragment::class.java, IZPPageFragment.createArguments(izpScreenModel), hideBar = true)

    override fun openCardRequisites(container: BaseContractContainer<*>) =
        leaf(RequisitesFragment::class.java, RequisitesFragment.createArguments(container.accountKey), hideBar = true)

    override fun openProfile() = leaf(ProfileFragment::class.java, ProfileFragment.createArguments(), hideBar = true)

    override fun openSupport() = leaf(ContactsFragment::class.java, ContactsFragment.createArguments(false, false), hideBar = true)

    override fun accountDetails(accountKey: AccountKey) =
        leaf(ContractDetailedFragment::class.java, ContractDetailedFragment.createArguments(accountKey), hideBar = true)

    override fun openQrScan() = leaf(QRCodePaymentsFragmentView::class.java, hideBar = true)

    override fun openOffers() = activity(PartnersMainCompatActivity::class.java)

    override fun debtInfoCertificate(accountKey: AccountKey?, availableDocumentsResponse: AvailableDocumentsResponse) =
        leaf(DebtInfoFragment::class.java, DebtInfoFragment.newArguments(accountKey, availableDocumentsResponse), hideBar = true)

    override fun blockCard(container: BaseContractContainer<*>) =
        leaf(BlockCardFragment::class.java, BlockCardFragment.createArguments(container.accountKey, container), hideBar = true)

    override fun openCatalogue() = tab(ShowCaseFragment::class.java, ShowCaseFragment.createArguments(false))

    override fun openShowCase(updateShowCase: Boolean) = tab(ShowCaseFragment::class.java, ShowCaseFragment.createArguments(updateShowCase))

    override fun cultureCardPass(contractId: String?, scenario: PassScenario) =
        leaf(PassFragment::class.java, PassFragment.createArguments(contractId, scenario))

    override fun openDocuments() = leaf(DocsListFragment::class.java, DocsListFragment.createArguments(null, DocsListType.GENERAL_DOCUMENTS), hideBar = true)

    override fun openFeedback() = activity(FeedbackActivity::class.java)

    override fun openAbout() = showUnsupportedAction()

    override fun loyaltyConnect(agreeId: String, loyaltyName: String, cost: String, hasBonuses: Boolean, promoText: String) {
        LoyaltyLandingFragment.start(active() ?: return, agreeId, loyaltyName, cost, hasBonuses, false, promoText)
    }

    override fun showOtpDialog(
        childFragmentManager: FragmentManager,
        otpParams: OtpParamsModel,
        requestID: Int,
        settingsConfirmationOtp: String,
        productCode: String
    ) = dialog(StandaloneOtpFragment.newInstance(StandaloneOtpFragment.argumentsFrom(otpParams, requestID)
        .apply { putString("ShowConfirmOtpButton", settingsConfirmationOtp) }), childFragmentManager)

    override fun intro(selectOpenScreen: IntroScreenType) {
        start(IntroMainActivity.createIntent(active() ?: return, selectOpenScreen))
    }

    override fun fundraiseDetails(fundraiseGeneral: FundraiseGeneral) = dialog(FundraiseDetailedBottomSheetDialog.createFragment(fundraiseGeneral))

    @Suppress("UNCHECKED_CAST")
    override fun confirmAction(action: Consumer<*>) = showDialog(clickPrimary = { (action as Consumer<Boolean>).accept(true) })

    override fun fundraise(fundraiseId: String) = leaf(FundraiseFragment::class.java, FundraiseFragment.buildArgumentsForId(fundraiseId), hideBar = true)

    override fun openPOIDetails(pointId: String, scenarioType: ScenarioType?) =
        leaf(POIDetailsFragment::class.java, POIDetailsFragment.createArguments(pointId, scenarioType), hideBar = true)

    override fun routeToLoyalty(loyaltyCode: String, fromScreenName: ScreenName, agreeId: String?) =
        dialog(LoyaltyRouteFragment.createFragment(LoyaltyRouteFragment.buildArguments(loyaltyCode, fromScreenName, agreeId)))

    override fun cardStatement(availableDocumentsResponse: AvailableDocumentsResponse) =
        leaf(AccountStatementFragment::class.java, AccountStatementFragment.createArguments(null, availableDocumentsResponse), hideBar = true)

    override fun letoCardCashbackDetails(model: LetoCardCashbackDetailsModel, theatreCardId: String) =
        dialog(LetoCardCashbackDetailsFragment.newInstance(LetoCardCashbackDetailsFragment.buildArguments(model, theatreCardId)))

    /** A template is paid on the payment page, started by the template (as OperationWebview loads "operations?templateId="). */
    override fun paymentTemplate(templateId: String) {
        OperationWebFragment.start(active() ?: return, OperationWebFragment.buildArguments("templateId", templateId, null, null))
    }

    override fun unblockCard(container: BaseContractContainer<*>) =
        leaf(BlockCardFragment::class.java, BlockCardFragment.createArguments(container.accountKey, container), hideBar = true)

    override fun accountOperations(accountKey: AccountKey) =
        leaf(TimelinesFragment::class.java, TimelinesFragment.argsForContractDetailed(accountKey, false), hideBar = true)

    override fun cardLimits(container: BaseContractContainer<*>) = leaf(CardLimitFragment::class.java, CardLimitFragment.createArguments(container), hideBar = true)

    override fun openCardSelectForResult(fragment: Fragment, requestCode: Int) = leafForResult(fragment, ContractSelectorFragment::class.java,
        ContractSelectorFragment.newBuilder(text(R.string.card_select_title), ContainerType.CARD).build(), requestCode, hideBar = true)

    override fun openPinChange() = leaf(ChangePinFragment::class.java)

    override fun openChangePin(container: BaseContractContainer<*>) =
        leaf(ResetPinFragment::class.java, ResetPinFragment.createArguments(container.cardId, container.displayName))

    override fun depositOrder(deposits: AvailableDepositsModel, goals: GoalParamsInfoModel) =
        leaf(GoalOrderFragment::class.java, GoalOrderFragment.createArgs(null, goals, deposits), hideBar = true)

    override fun openChatList() = leaf(ChatRoomsFragment::class.java, hideBar = true)

    override fun emailVerification(verificationEmailStatus: Parcelable) =
        leaf(ChangeEmailFragment::class.java, ChangeEmailFragment.createArguments(verificationEmailStatus), hideBar = true)

    override fun openTransfers() = tab(PaymentsFragment::class.java)

    override fun changePaymentDate(container: LoanContainer, changePaymentDateScreen: ChangePaymentDateScreen) =
        leaf(ChangePaymentDateNewFragment::class.java, ChangePaymentDateNewFragment.createArguments(changePaymentDateScreen, container), hideBar = true)

    override fun openSbpSettings() = activity(QuickPayActivity::class.java)

    override fun openTemplates() = leaf(TemplatesFragment::class.java, TemplatesFragment.createArguments(), hideBar = true)

    override fun closeCard(container: BaseContractContainer<*>) =
        dialog(PermanentBlockFragment.createFragment(PermanentBlockFragment.createArguments(container.contractId, container.cardId, container)))

    override fun openHistory() = tab(TimelinesFragment::class.java, TimelinesFragment.argsFromMain())

    override fun ticketOrder(myTicketOrderModel: MyTicketOrderModel) =
        leaf(MyTicketFragment::class.java, MyTicketFragment.createArguments(myTicketOrderModel), hideBar = true)

    override fun loanApplication(alternative: Boolean) = showUnsupportedAction()

    override fun openFiltersForResult(fragment: Fragment, requestFilters: Int, extras: Bundle) =
        leafForResult(fragment, ChangeFiltersFragment::class.java, extras, requestFilters, hideBar = true)

    override fun openMap() = poiMap()

    override fun orderCardScenarioWaiting(applicationId: String, productType: String?) =
        leaf(WaitingFragment::class.java, WaitingFragment.createArguments(applicationId, productType), hideBar = true)

    override fun openCurrencyRates() = showUnsupportedAction()

    override fun enterLoyalty(enterLoyalty: EnterLoyalty, isModal: Boolean, header: String?, contractId: String) {
        val args = LoyaltyPromoFragment.createArguments(enterLoyalty, isModal, header, contractId)
        if (isModal) modal(LoyaltyPromoFragment::class.java, args) else leaf(LoyaltyPromoFragment::class.java, args, hideBar = true)
    }

    override fun macroTemplateById(macroTemplateId: String) =
        leaf(MacroTemplateServicesFragment::class.java, MacroTemplateServicesFragment.buildArguments(macroTemplateId), hideBar = true)

    override fun skipPayment(container: LoanContainer, params: LoanAgreementServicesParams, skipPaymentScreen: SkipPaymentScreen) =
        leaf(SkipPaymentFragment::class.java, SkipPaymentFragment.createArguments(skipPaymentScreen, container, params), hideBar = true)

    override fun feedbackDialog(description: String, callback: (Int, String) -> Unit, dismissListener: () -> Unit) =
        dialog(RateBottomSheet.newInstance())

    override fun openPoll(pollId: String, contactId: String, referenceValue: String) =
        dialog(PollAnswerFragment.createFragment(PollAnswerFragment.createArguments(pollId, contactId)))

    override fun changePaymentDateConfirm(
        changePaymentDateScreen: ChangePaymentDateScreen,
        paymentDueDate: String,
        paymentDueAmount: String,
        commission: String,
        contractId: String,
        planCloseDate: String,
        newPaymentDayNum: String
    ) = leaf(ChangePaymentDateSecondScreenFragment::class.java, ChangePaymentDateSecondScreenFragment.createArguments(
        changePaymentDateScreen, paymentDueDate, paymentDueAmount, commission, contractId, planCloseDate, newPaymentDayNum), hideBar = true)

    override fun openLoyaltyTypeScreen(loyaltyType: String) =
        leaf(LoyaltyTimelineFragment::class.java, LoyaltyTimelineFragment.createArguments(loyaltyType), hideBar = true)

    override fun chat(inputMessage: String?, replyMessage: ReplyMessage?, chatRoomModel: ChatRoomModel?, isFromAuth: Boolean) =
        leaf(ChatFragment::class.java, ChatFragment.buildChatRoomExtras(inputMessage, replyMessage, chatRoomModel, isFromAuth), hideBar = true)

    override fun payService(serviceId: String, context: Context, items: Map<*, *>, amount: Double) =
        OperationWebFragment.start(context, OperationWebFragment.buildArguments(OperationWebFragment.WebViewScenario.SERVICE_ID,
            serviceId, null, null, amount, items.map { Pair(it.key?.toString(), it.value?.toString()) }))

    override fun openSecurity() = leaf(ProfileSecurityFragment::class.java, Bundle(), hideBar = true)

    override fun openPassScenarioPage(scenario: PassScenario) = leaf(PassFragment::class.java, PassFragment.createArguments(null, scenario))

    override fun loyaltyTurnover(cardId: String, beginDate: Long, endDate: Long, lpNeedOborot: Number) =
        leaf(LoyaltyTimelineFragment::class.java, LoyaltyTimelineFragment.createArguments(cardId), hideBar = true)

    override fun openDevices() = leaf(SelectUserPushDeviceFragment::class.java, SelectUserPushDeviceFragment.createEmptyArgs())

    override fun openLoyaltyDetails(enterLoyalty: EnterLoyalty) =
        leaf(LoyaltyMainFragment::class.java, LoyaltyMainFragment.createArguments(enterLoyalty, null), hideBar = true)

    override fun paymentDetails(paymentGuid: String) =
        leaf(TimelineDetailedFragment::class.java, TimelineDetailedFragment.createOperationArgs(paymentGuid, ""), hideBar = true)

    override fun openProductsTab(order: Int) = tab(DividedProductsFragment::class.java, DividedProductsFragment.createFromMainBundle())

    @Suppress("UNCHECKED_CAST")
    override fun storiesList(stories: List<*>) = stories(StoriesData(stories.toMutableList() as MutableList<StoriesItem>))

    override fun webViewWithTitleRes(url: String, title: Int, needCloseAfterRedirect: Boolean) =
        BrowserActivity.Builder(active()).link(url).title(text(title)).needCloseAfterRedirect(needCloseAfterRedirect).start()

    override fun openCardAddressScreen(
        details: OrderCardDetails,
        order: Int?,
        keyId: String,
        cardType: CardTypes,
        scenarioType: ScenarioType?
    ) = leaf(CardAddressFragment::class.java, CardAddressFragment.createArguments(details, order, keyId, cardType, scenarioType), hideBar = true)

    override fun openPersonalData() = leaf(ProfileMyDataFragment::class.java, Bundle(), hideBar = true)

    override fun showPhoto(photoUrl: String) = leaf(PhotoViewFragment::class.java, PhotoViewFragment.createArguments(photoUrl), hideBar = true)

    /** The client's templates, where each one's autopayment is set (AutoPaymentsFragment itself needs a template and its autopayment). */
    override fun openAutopayments() = openTemplates()

    override fun loanRepayment(contractId: String, amount: Double) = transfer(contractId, amount)

    override fun openSubscriptions() {
        start(SubscriptionsMainActivity.createIntent(active() ?: return))
    }

    override fun navigationSubject(): BehaviorSubject<*> = tabs

    override fun productPage(catalogueItem: CatalogueItem, message: String?) =
        leaf(ProductPageFragment::class.java, ProductPageFragment.createArguments(catalogueItem, message), hideBar = true)

    override fun confirmDialog(onCancelAction: () -> Unit, onConfirmAction: (String) -> Unit) =
        showDialog(clickPrimary = { onConfirmAction("") }, clickSecondary = onCancelAction, onCancel = onCancelAction)

    override fun packageUpgrade(isUpgrade: Boolean) = leaf(TariffActivePayAndTransferFragment::class.java, hideBar = true)

    override fun letoCardCashbackDialog(fragmentManager: FragmentManager, model: LetoCardCashbackDetailsModel, theatreCardId: String) =
        LetoCardCashbackDetailsFragment.show(fragmentManager, model, theatreCardId)

    override fun operationWebView(url: String, title: String?) {
        OperationWebFragment.start(active() ?: return, OperationWebFragment.buildUrlArguments(url, true, title))
    }

    override fun depositProlongation(container: DepositContainer, canChange: Boolean, newValue: Boolean) =
        leaf(ProlongationFragment::class.java, ProlongationFragment.createArguments(container, canChange, newValue))

    override fun tokenizeCard(cardNumber: String, walletProvider: String, cardDbo2Model: CardDbo2Model) =
        dialog(TokenizeCardDialog.newInstance(cardDbo2Model, walletProvider))

    override fun orderCardDelivery(keyId: String, details: OrderCardDetails, order: Int?) =
        leaf(CardTypeFragment::class.java, CardTypeFragment.createArguments(keyId, details, order), hideBar = true)

    override fun bankContacts(embed: Boolean, isFromUnauthorizedZone: Boolean, groupName: ContactGroup) =
        leaf(ContactsFragment::class.java, ContactsFragment.createArguments(embed, isFromUnauthorizedZone, groupName), hideBar = true)

    override fun openServices() = leaf(AllPersonalServicesFragment::class.java, hideBar = true)

    override fun openProducts() = openMain()

    override fun openAction(actionParameter: String) = openDeepLink(actionParameter)

    override fun cultureCardApplication(
        scannedPassportModel: ScannedPassportModel?,
        application: CultureCardApplicationModel?,
        clientIsFull: Boolean
    ) = leaf(CultureCardApplicationFragment::class.java,
        CultureCardApplicationFragment.createArguments(scannedPassportModel, application, clientIsFull), hideBar = true)

    override fun tokenizationShowcase(walletProvider: String, nonTokenizedCardsForShowcase: NonTokenizedCardsForShowcase) =
        leaf(ConnectNonTokenizedCardsFragment::class.java, ConnectNonTokenizedCardsFragment.createArguments(walletProvider, nonTokenizedCardsForShowcase), hideBar = true)

    override fun openDeepLink(deepLinkUrl: String) {
        start(DeeplinkHandleActivity.createUrlIntent(active() ?: return, deepLinkUrl))
    }

    override fun openBrowser(url: String) = view(url)

    override fun contractOperations(container: BaseContractContainer<*>) =
        leaf(TimelinesFragment::class.java, TimelinesFragment.argsForContractDetailed(container.accountKey, false), hideBar = true)

    override fun openCards() = openMain()

    override fun letoCardCashback(model: LetoCardCashbackDetailsModel) =
        leaf(LetoCardCashbackPromoFragment::class.java, LetoCardCashbackPromoFragment.createArguments(model), hideBar = true)

    override fun walletService(accountId: String, walletId: String, serviceId: String) {
        OperationWebFragment.start(active() ?: return,
            OperationWebFragment.buildArguments(OperationWebFragment.WebViewScenario.SERVICE_ID, serviceId, accountId, walletId))
    }

    override fun openDeposits() = openMain()

    @Suppress("UNCHECKED_CAST")
    override fun chatImportantMessage(
        chatImportantMessageResponse: ChatImportantMessageWithButton,
        goToChatListener: (String) -> Unit,
        navControllerListener: (String, String, String) -> Unit,
        contentButtonClickListener: (String) -> Unit
    ) = dialog(ImportantMessageBottomDialog.create(chatImportantMessageResponse, goToChatListener as (ReplyMessage) -> Unit,
        navControllerListener as (ActionCode?, ReferenceType, List<Parameter>) -> Unit, contentButtonClickListener as (ButtonsItem) -> Unit))

    override fun stories(data: Parcelable, storiesSource: StoriesSource?, location: IntArray, bannerTypeString: String?) =
        dialog(StoriesFragment.newInstance(bundleOf("data" to data, "source" to storiesSource,
            "reveal_location" to location, "parentProductTypeString" to bannerTypeString)))

    override fun openLoans() = openMain()

    override fun openAccounts() = openMain()

    override fun openWallets() = openMain()

    override fun renameContract(container: BaseContractContainer<*>) = leaf(ProductRenameFragment::class.java,
        ProductRenameFragment.contractArguments(container.accountKey, container.contractDbo2Model, container.cardDbo2Model, container.displayName), hideBar = true)

    override fun transferOwnAccounts(isFromAccount: Boolean) {
        OperationWebFragment.start(active() ?: return,
            OperationWebFragment.buildArguments("p2p", OperationWebFragment.WebViewScenario.FROM_OWN, null, null))
    }

    override fun emailVerificationResult(verificationEmailStatus: Parcelable) =
        leaf(EmailConfirmFragment::class.java, EmailConfirmFragment.createArguments(verificationEmailStatus), hideBar = true)

    override fun liteFooterInfo(liteFooterDescription: LiteFooterDescription) =
        leaf(LiteAlreadyClientFragment::class.java, LiteAlreadyClientFragment.createArguments(liteFooterDescription), hideBar = true)

    override fun notificationResponse(agreeId: String, type: String, responseType: ResponseType) =
        leaf(TopUpFragment::class.java, TopUpFragment.createArguments(agreeId, type, responseType), hideBar = true)

    override fun reissueCard(reissueInfoModel: ReissueInfoModel, uuid: String) =
        leaf(CardReissueFragment::class.java, CardReissueFragment.createArguments(reissueInfoModel, uuid), hideBar = true)

    override fun livenessCheck(requestCode: Int, entityId: String) {
        val activity = active() ?: return
        val intent = LeafHolderActivity.IntentBuilder(activity).build(PhotoLivenessFragment::class.java, PhotoLivenessFragment.createArguments(entityId))
        ActivityUtils.startActivityForResultSafely(activity, intent, requestCode)
    }

    override fun underControlPackService(agreeId: String, model: UnderControlPackServiceModel) =
        leaf(UnderControlActivateFragment::class.java, UnderControlActivateFragment.createArguments(agreeId, model), hideBar = true)

    override fun totalBalanceSettings(totalBalanceResponse: TotalBalanceSettingsResponseModel) =
        leaf(TotalBalanceSettingsFragment::class.java, TotalBalanceSettingsFragment.createArguments(totalBalanceResponse), hideBar = true)

    override fun timelineDetailed(event: TimelineEventModel, category: TimelineEventCategoryModel?, receiptType: String) =
        leaf(TimelineDetailedFragment::class.java, TimelineDetailedFragment.createEventArgs(event, category, receiptType), hideBar = true)

    @Suppress("UNCHECKED_CAST")
    override fun openReceipt(launchTypeId: Int, receipt: Pair<*, *>?) = leaf(FundraiseFragment::class.java,
        FundraiseFragment.buildArguments(launchTypeId, receipt as Pair<TimelineEventModel, TimelineEventCategoryModel?>?), hideBar = true)

    override fun depositDetailWithCalc(params: DepositDetailWithCalcParams) {
        val activity = active() ?: return
        params.startForResult(activity, LeafHolderActivity.IntentBuilder(activity).hideActionBar(true).build(DepositDetailWithCalcFragment::class.java,
            DepositDetailWithCalcFragment.buildArguments(params.depositCode, params.draftId, params.fromCalc)))
    }

    override fun openBonuses() = leaf(AllPersonalServicesFragment::class.java, hideBar = true)

    override fun operationResult(statusSuccess: Boolean, title: String, description: String) =
        dialog(SmallStatusDialog.newInstance(title, statusSuccess))

    override fun openLimits() = showUnsupportedAction()

    override fun genericError(
        childFragmentManager: FragmentManager?,
        title: String?,
        message: String?,
        btnOkText: String?,
        btnCancelText: String?,
        imageRes: Int?,
        hideTitle: Boolean,
        onCloseAction: (() -> Unit)?,
        onDismissAction: (() -> Unit)?,
        onCancelAction: (() -> Unit)?,
        onDialogCancelAction: (() -> Unit)?,
        onRetryAction: () -> Unit
    ) {
        val builder = GeneralErrorDialog.GeneralErrorDialogBuilder(onRetryAction).withTitle(title).withMessage(message)
            .withOkButtonText(btnOkText).withCancelButtonText(btnCancelText).withHideTitle(hideTitle)
        imageRes?.let { builder.withIcon(it) }
        onCloseAction?.let { builder.withCloseAction(it) }
        onDismissAction?.let { builder.withDismissAction(it) }
        onCancelAction?.let { builder.withCancelAction(it) }
        onDialogCancelAction?.let { builder.withDialogCancelAction(it) }
        dialog(builder.build(), childFragmentManager)
    }

    override fun pinSettingsForResult(fragment: Fragment, requestCode: Int, hasPinCode: Boolean) =
        leafForResult(fragment, ChangePinFragment::class.java, null, requestCode)

    override fun editTemplate(templatesFragment: Fragment, template: Template, requestCodeEdit: Int) =
        leafForResult(templatesFragment, TemplateEditFragment::class.java, TemplateEditFragment.buildTemplateBundle(template, null, null), requestCodeEdit, hideBar = true)

    override fun openInvoices() = leaf(InvoicesFragment::class.java, InvoicesFragment.newArguments(), hideBar = true)

    override fun contractDocuments(container: BaseContractContainer<*>) =
        leaf(DocsListFragment::class.java, DocsListFragment.createArguments(container, DocsListType.DEFAULT), hideBar = true)

    override fun webView(
        url: String,
        title: Int,
        needCloseAfterRedirect: Boolean,
        screenId: String,
        enableNavButtons: Boolean,
        enableToolbar: Boolean
    ) = BrowserActivity.Builder(active()).link(url).title(text(title)).needCloseAfterRedirect(needCloseAfterRedirect)
        .screenId(screenId).needNavigationButtons(enableNavButtons).enableToolbar(enableToolbar).start()

    override fun loanStatement(availableDocumentsResponse: AvailableDocumentsResponse) =
        leaf(AccountStatementFragment::class.java, AccountStatementFragment.createArguments(null, availableDocumentsResponse), hideBar = true)

    override fun openServicePayment(serviceId: String, agreementId: String, amount: Double) {
        OperationWebFragment.start(active() ?: return,
            OperationWebFragment.buildArguments(OperationWebFragment.WebViewScenario.SERVICE_ID, serviceId, agreementId, null, amount))
    }

    override fun loyaltyRules(loyaltyType: String) =
        leaf(LoyaltyShopLandingFragment::class.java, LoyaltyShopLandingFragment.createArguments(loyaltyType, false), hideBar = true)

    override fun loanServices(container: LoanContainer, params: LoanAgreementServicesParams) =
        leaf(ReducePaymentFragmentView::class.java, ReducePaymentFragmentView.createArguments(container, params), hideBar = true)

    override fun showWaitDialog(fragmentManager: FragmentManager, title: String, description: String, error: Boolean, wait: Boolean) =
        dialog(SmallStatusDialog.newInstance(title, if (wait) null else !error), fragmentManager)

    override fun openGalleryForResult(requestCode: Int) {
        ActivityUtils.startActivityForResultSafely(active(), Intent(Intent.ACTION_PICK).setType("image/*"), requestCode)
    }

    override fun openFundraises() = leaf(FundraiseFragment::class.java, hideBar = true)

    override fun spareWalletClientInfo(supportFragmentManager: FragmentManager, clientInfo: ClientInfo) =
        leaf(PersonalDataFragment::class.java, PersonalDataFragment.createArguments(clientInfo))

    override fun paymentDeferral(available: Boolean, accountKey: AccountKey, dueDate: String) =
        leaf(SpareWalletAutoPaymentFragment::class.java, SpareWalletAutoPaymentFragment.buildArguments(available, accountKey, dueDate), hideBar = true)

    override fun openMacroTemplate(macroTemplate: MacroTemplatesModel.MacroTemplate) =
        leaf(MacroTemplateServicesFragment::class.java, MacroTemplateServicesFragment.buildArguments(macroTemplate.id.orEmpty()), hideBar = true)

    override fun accountTopUp(accountKey: AccountKey, fromSpareWallet: Boolean) = transfer(accountKey.contractId)

    override fun localCardQrCode(supportFragmentManager: FragmentManager, qrCodeForLocalCardModel: QrCodeForLocalCardUIModel) =
        leaf(QRDialogFragment::class.java, QRDialogFragment.createArguments(qrCodeForLocalCardModel))

    override fun openPackageName(packageName: String) {
        val activity = active() ?: return
        activity.packageManager.getLaunchIntentForPackage(packageName)?.let { start(it) } ?: openAppInStore(packageName)
    }

    override fun openAgreementId(agreeId: String) = accountDetails(AccountKey(agreeId, "", ""))

    override fun openHome() = openMain()

    override fun logout() = openLogin()

    override fun openSplash() {
        // No screen of the app started (a push tapped while the app was closed): from the application, in a new task.
        InitialActivity.startInitialActivity(active() ?: KoinJavaComponent.get(Context::class.java))
    }

    override fun showMessage(message: String) {
        DialogFragmentManager.of(active() as? FragmentActivity ?: return).showTextMessage(message)
    }

    override fun debitCardApplication(application: DebitCardApplication) =
        leaf(CardStatusFragment::class.java, CardStatusFragment.createArguments(application), hideBar = true)

    override fun openOnboarding() = leaf(OnboardingFragment::class.java)

    override fun paymentCalendar(paymentCalendarModel: PaymentCalendarModel) =
        leaf(PaymentCalendarFragment::class.java, PaymentCalendarFragment.createArguments(paymentCalendarModel), hideBar = true)

    override fun otpVerification(
        otpVerificationModel: OtpVerificationModel,
        title: String,
        dismissListener: () -> Unit,
        otpListener: (String) -> Unit
    ) {
        // A repeated request (a wrong code) goes to the dialog already shown, which then shows the code's error.
        val shown = (active() as? FragmentActivity)?.supportFragmentManager
            ?.findFragmentByTag(OtpDialogFragment::class.java.simpleName) as? OtpDialogFragment
        (shown ?: OtpDialogFragment()).apply {
            setVerificationModel(otpVerificationModel)
            setDismissListener(dismissListener)
            setCodeListener { otpListener(it.orEmpty()) }
        }.takeIf { it !== shown }?.let { dialog(it) }
    }

    override fun onOtpVerified() {
        val manager = (active() as? FragmentActivity)?.supportFragmentManager ?: return
        // A right code closes the dialog without the caller's dismiss listener, which stands for the user's own close.
        (manager.findFragmentByTag(OtpDialogFragment::class.java.simpleName) as? OtpDialogFragment)?.apply { setDismissListener {} }?.dismissAllowingStateLoss()
    }

    override fun openPinCreate() = leaf(ChangePinFragment::class.java)

    override fun contractMessage(container: BaseContractContainer<*>, message: String) =
        leaf(CloseAccountFragment::class.java, CloseAccountFragment.createArguments(message, container), hideBar = true)

    override fun openBiometrySettings() = openSecurity()

    override fun openNotificationSettings() {
        val activity = active() ?: return
        start(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
    }

    override fun accountRequisites(accountKey: AccountKey) =
        leaf(NewRequisitesFragment::class.java, NewRequisitesFragment.createArguments(accountKey), hideBar = true)

    override fun loanRepaymentScreen(container: LoanContainer, params: LoanAgreementServicesParams, screenModel: LoanRepaymentScreen) =
        leaf(ContractEarlyRepaymentFragment::class.java, ContractEarlyRepaymentFragment.createArguments(container, params, screenModel), hideBar = true)

    override fun openEmailSettings() = leaf(AddEmailFragment::class.java, AddEmailFragment.createArguments(), hideBar = true)

    override fun depositCalculator(calcModel: DepositCalcModel) = leaf(DepositOrderFragment::class.java, DepositOrderFragment.argumentsFrom(calcModel))

    override fun creditHolidays(creditHolidaysInfo: CreditHolidaysInfo, creditHolidaysMobText: CreditHolidaysMobText) =
        leaf(CreditHolidaysFragment::class.java, CreditHolidaysFragment.createArguments(creditHolidaysInfo, creditHolidaysMobText), hideBar = true)

    override fun payments(hasBackButton: Boolean) =
        if (hasBackButton) leaf(PaymentsFragment::class.java, hideBar = true) else tab(PaymentsFragment::class.java)

    override fun contractPayment(container: BaseContractContainer<*>, amount: Double) = transfer(container.contractId, amount)

    override fun superRateStatement(accountKey: AccountKey?, availableDocumentsResponse: AvailableDocumentsResponse) =
        leaf(SuperRateStatementFragment::class.java, SuperRateStatementFragment.buildArguments(accountKey, availableDocumentsResponse), hideBar = true)

    override fun openLoyaltyKey(key: String, loyaltyName: String) = routeToLoyalty(key)

    override fun openPhoneChange() = leaf(ContactDetailsFragmentView::class.java, hideBar = true)

    override fun openConversionForResult(fragment: Fragment, conversionInfo: ConversionInfo, conversionType: LoyaltyConversionType, requestCode: Int) =
        leafForResult(fragment, ConvertionFragment::class.java, ConvertionFragment.createArguments(conversionInfo, conversionType), requestCode, hideBar = true)

    override fun openContractId(contractId: String) = accountDetails(AccountKey(contractId, "", ""))

    override fun openAboutUrl(aboutUrl: String) = browser(aboutUrl)

    override fun openPasswordChange() = leaf(EditPasswordFragment::class.java, EditPasswordFragment.emptyBundle())

    override fun openServiceDetails(serviceId: String) {
        OperationFragment.start(active() ?: return, serviceId)
    }

    override fun openConversionResult(fragment: Fragment, pointsValue: String, convertResult: String, leftovers: String, requestCode: Int) =
        ConversionResultFragment.start(fragment, pointsValue, convertResult, leftovers, requestCode)

    override fun showStringToast(stringId: Int) {
        Toast.makeText(active() ?: return, stringId, Toast.LENGTH_SHORT).show()
    }

    override fun openPackageId(packageId: String) = leaf(TariffActiveInfo::class.java, hideBar = true)

    override fun openServiceContract(serviceId: String, contractId: String) {
        OperationWebFragment.start(active() ?: return,
            OperationWebFragment.buildArguments(OperationWebFragment.WebViewScenario.SERVICE_ID, serviceId, contractId, null))
    }

    override fun openTariffs() = leaf(TariffActiveInfo::class.java, hideBar = true)

    override fun openRequisites() = leaf(RequisitesFragment::class.java, RequisitesFragment.createArguments(null), hideBar = true)

    override fun earlyRepaymentFinal(model: EarlyRepaymentFinalModel) =
        leaf(EarlyRepaymentFinalFragment::class.java, EarlyRepaymentFinalFragment.buildArguments(model), hideBar = true)

    override fun openAgreementZ(agreeId: String) = showUnsupportedAction()

    override fun depositReplenish(container: BaseContractContainer<*>) = transfer(container.contractId)

    override fun depositWithdraw(container: BaseContractContainer<*>) {
        OperationWebFragment.start(active() ?: return,
            OperationWebFragment.buildArguments("p2p", OperationWebFragment.WebViewScenario.FROM_OWN, container.contractId, null))
    }

    override fun confirmationDialog(displayName: String, childFragmentManager: FragmentManager, function: () -> Unit) =
        dialog(HideConfirmationDialog.newInstance(displayName).apply {
            setListener(object : HideConfirmationDialog.HideConfirmationListener { override fun onConfirm() = function() })
        }, childFragmentManager)

    override fun openSpareWalletDialog(supportFragmentManager: FragmentManager, container: BaseContractContainer<*>, onCloseAction: () -> Unit) =
        leaf(SpareWalletLandingFragment::class.java, SpareWalletLandingFragment.createArguments(true), hideBar = true)

    override fun openContactsForResult(parentFragment: Fragment, requestCode: Int) {
        ActivityUtils.startFragmentForResultSafely(parentFragment, Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), requestCode)
    }

    override fun openTaxes() = leaf(TaxesFragment::class.java, hideBar = true)

    override fun depositStatement(availableDocumentsResponse: AvailableDocumentsResponse) =
        leaf(AccountStatementFragment::class.java, AccountStatementFragment.createArguments(null, availableDocumentsResponse), hideBar = true)

    override fun reissueWallet(container: BaseContractContainer<*>, model: ReissueWalletModel) =
        leaf(CloseWalletFragmentView::class.java, CloseWalletFragmentView.reissueArguments(container, model), hideBar = true)

    override fun masterDetails(masterId: String) = openContractId(masterId)

    override fun loanSchedule(container: BaseContractContainer<*>) =
        leaf(PaymentScheduleFragment::class.java, PaymentScheduleFragment.createArguments(container.accountKey), hideBar = true)

    override fun selectSubscriptionProvider(fromSubscriptions: Boolean) = leaf(SubscriptionsLandingFragment::class.java, hideBar = true)

    override fun templatePayment(templateModel: Template) = leaf(TemplateEditFragment::class.java,
        TemplateEditFragment.buildTemplateBundle(templateModel, templateModel.serviceId, templateModel.imageName), hideBar = true)

    override fun cardApplication(application: CardApplication) =
        leaf(CardDesignStatusFragment::class.java, CardDesignStatusFragment.createArguments(application, null, false), hideBar = true)

    override fun showCaseLite(showCaseLiteResponse: ShowCaseLiteResponse) =
        leaf(ShowCaseLiteFragment::class.java, ShowCaseLiteFragment.createBundle(showCaseLiteResponse), hideBar = true)

    override fun openFines() = leaf(FinesFragment::class.java, hideBar = true)

    override fun openMobilePayment() = leaf(TokenizeCardFragment::class.java, TokenizeCardFragment.createArguments(), hideBar = true)

    override fun openUtilities() = leaf(UtilitiesFragment::class.java, hideBar = true)

    override fun invoiceDetails(fragment: Fragment, resultCode: Int, invoice: Invoice) =
        leafForResult(fragment, InvoiceDetailFragment::class.java, InvoiceDetailFragment.bundleFromInvoice(invoice), resultCode, hideBar = true)

    @Suppress("UNCHECKED_CAST")
    override fun paymentParameters(parameters: ArrayList<*>) =
        leaf(ConfirmationFragment::class.java, ConfirmationFragment.createArguments(parameters as ArrayList<Parameter>))

    override fun earlyRepayment(container: BaseContractContainer<*>) = leaf(EarlyRepaymentFragmentView::class.java, hideBar = true)

    override fun expandableInfo(title: String, items: Array<ExpandableTextViewItem>) =
        leaf(FaqFragment::class.java, FaqFragment.createArguments(title, items), hideBar = true)

    override fun autopayment(container: BaseContractContainer<*>) = openAutopayments()

    override fun reissueCardConfirm(
        reissueInfoModel: ReissueInfoModel,
        uuid: String,
        commission: Int,
        selectedReason: ReissueReason,
        selectedCardType: CardTypes,
        selectedCard: AvailableCard,
        selectedPaySystem: PaySystemTypes
    ) = reissueCard(reissueInfoModel, uuid)

    override fun accountStatementsList(accountKey: AccountKey) =
        leaf(AccountStatementFragment::class.java, AccountStatementFragment.createArguments(accountKey, null), hideBar = true)

    override fun webView(
        url: String,
        title: String,
        needCloseAfterRedirect: Boolean,
        screenId: String,
        enableToolbar: Boolean,
        enableTextZoom: Boolean
    ) = BrowserActivity.Builder(active()).link(url).title(title).needCloseAfterRedirect(needCloseAfterRedirect)
        .screenId(screenId).enableToolbar(enableToolbar).textZoomEnabled(enableTextZoom).start()

    override fun shareFile(filePath: String) {
        val activity = active() ?: return
        val type = if (filePath.endsWith(".png")) FileMimeType.PNG else FileMimeType.PDF
        start(Intent.createChooser(Intent(Intent.ACTION_SEND).setType(type.type)
            .putExtra(Intent.EXTRA_STREAM, AppFileProvider.getFileUri(activity, File(filePath)))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null))
    }

    override fun depositOrderFromContract(contract: ContractDbo2Model, deposits: AvailableDepositsModel, goals: GoalParamsInfoModel) =
        leaf(GoalOrderFragment::class.java, GoalOrderFragment.createArgs(contract.id, goals, deposits), hideBar = true)

    override fun loyaltyChange(loyaltyType: String) = routeToLoyalty(loyaltyType)

    override fun accountStatement(container: BaseContractContainer<*>?, availableDocumentsResponse: AvailableDocumentsResponse?) =
        leaf(AccountStatementFragment::class.java, AccountStatementFragment.createArguments(container?.accountKey, availableDocumentsResponse), hideBar = true)

    override fun openActionParameter(actionParameter: String) = openDeepLink(actionParameter)

    override fun orderCardScenarioFinal(
        keyId: String?,
        cardType: CardTypes?,
        details: OrderCardDetails?,
        agreeId: String?,
        order: Int?,
        additionalCard: Boolean,
        scenarioType: ScenarioType?
    ) = leaf(FinalFragment::class.java, FinalFragment.createArguments(keyId, cardType, details, agreeId, order, additionalCard, scenarioType), hideBar = true)

    override fun openCardOrder() = openShowCase(false)

    override fun cardByKey(keyId: String) = dialog(OrderCardRouteDialog.createFragment(OrderCardRouteDialog.createArguments(keyId)))

    override fun openConversionTypes(conversionTypes: List<LoyaltyActionPageMenu>) =
        leaf(ConvertTypeFragment::class.java, ConvertTypeFragment.createArguments(ArrayList(conversionTypes)), hideBar = true)

    override fun timelineDetailed(operationId: String, receiptType: String) =
        leaf(TimelineDetailedFragment::class.java, TimelineDetailedFragment.createOperationArgs(operationId, receiptType), hideBar = true)

    override fun openAccount(isEbsOpenAccountEnabled: Boolean) =
        if (isEbsOpenAccountEnabled) leaf(EbsFragmentView::class.java, hideBar = true) else showLockForLiteClient(false)

    override fun closeWallet(container: BaseContractContainer<*>, model: CloseWalletModel) =
        leaf(CloseWalletFragmentView::class.java, CloseWalletFragmentView.closeArguments(container, model), hideBar = true)

    override fun openDepositOrder() = leaf(DepositCalculationFragment::class.java, DepositCalculationFragment.createArguments(), hideBar = true)

    override fun documentsList(container: BaseModelContainer<*>?, docsListType: DocsListType) =
        leaf(DocsListFragment::class.java, DocsListFragment.createArguments(container, docsListType), hideBar = true)

    override fun accountLimits(accountKey: AccountKey) = showUnsupportedAction()

    override fun showInfo(title: String, description: String) = dialog(InfoBottomDialog.create(title, description))

    override fun openPhotoEdit(applicationId: String, saveAnyPhoto: Boolean) =
        leaf(PhotoEditFragment::class.java, PhotoEditFragment.createArguments(applicationId, saveAnyPhoto), hideBar = true)

    override fun closeAccount(accountKey: AccountKey) = showUnsupportedAction()

    override fun contractAction(actionParameter: String, container: BaseContractContainer<*>) = openDeepLink(actionParameter)

    override fun subscriptionDetails(subscriptionId: String) =
        leaf(SubscriptionFragment::class.java, SubscriptionFragment.createArgs(null, subscriptionId), hideBar = true)

    override fun openLoanOrder() = openShowCase(false)

    override fun openCreditCardOrder() = openShowCase(false)

    override fun underControlManage(accountKey: AccountKey, model: UnderControlManageModel) =
        leaf(UnderControlManageFragment::class.java, UnderControlManageFragment.buildArguments(accountKey, model), hideBar = true)

    override fun openInsurance() = dialog(InsuranceInfoFragment.createFragment(null))

    @Suppress("UNCHECKED_CAST")
    override fun documentsDialog(supportFragmentManager: FragmentManager, documents: List<*>) =
        dialog(DocumentsBottomSheetDialog.newInstance(documents as List<PrintedDoc>), supportFragmentManager)

    override fun showPdfFragment(fileUrl: String, title: String?, auth: String?, documentName: String?, documentShowStateLogCategory: String?) =
        leaf(PdfRenderFragment::class.java, PdfRenderFragment.createArguments(fileUrl, auth, title, documentName, documentShowStateLogCategory), hideBar = true)

    override fun loanApplicationForContract(contractId: String, alternative: Boolean) = showUnsupportedAction()

    override fun templateDetails(templateId: String) = paymentTemplate(templateId)

    override fun cardApplicationStatus(application: CardApplication) =
        leaf(CyberCardStatusFragment::class.java, CyberCardStatusFragment.buildArguments(application))

    override fun infoBottomSheet(buttonAction: () -> Unit) = dialog(InfoBottomDialog.create("", "", buttonAction = buttonAction))

    override fun shareText(text: String) =
        start(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))

    override fun openPage(
        url: String,
        title: String?,
        enableToolbar: Boolean,
        redirectUrl: String?,
        needNavigationButtons: Boolean,
        domStorageEnabled: Boolean
    ) {
        val builder = BrowserActivity.Builder(active()).link(url).enableToolbar(enableToolbar)
            .needNavigationButtons(needNavigationButtons).needSetDomStorageEnabled(domStorageEnabled)
        title?.let { builder.title(it) }
        redirectUrl?.let { builder.returnRedirect(it, BrowserActivity.ReturnWhenRedirectToType.MATCH) }
        builder.start()
    }

    override fun chatHeadsPromoDialog(posAction: (() -> Unit)?, negAction: (() -> Unit)?) =
        dialog(ChatHeadsPromoBottomSheet.create(posAction, negAction))

    override fun contractSettings(container: BaseContractContainer<*>) = openContract(container)

    override fun openInvestments() = showUnsupportedAction()

    override fun openUrl(url: String) = browser(url)

    override fun walletStatement(availableDocumentsResponse: AvailableDocumentsResponse) =
        leaf(AccountStatementFragment::class.java, AccountStatementFragment.createArguments(null, availableDocumentsResponse), hideBar = true)

    override fun invoice(invoiceId: Long) = leaf(InvoiceDetailFragment::class.java, InvoiceDetailFragment.bundleFromInvoiceId(invoiceId), hideBar = true)

    override fun selfEmployed(routeScreen: EmployedRouteScreen, landing: Boolean) {
        start(EntryActivity.createIntent(active() ?: return,
            when (routeScreen) {
                EmployedRouteScreen.About -> STATE.ABOUT
                EmployedRouteScreen.Registration -> STATE.REGISTRATION
                EmployedRouteScreen.ReceiptList -> STATE.RECEIPT_LIST
                EmployedRouteScreen.Tax -> STATE.TAX
                EmployedRouteScreen.Main -> STATE.PROFILE
            }))
    }

    override fun openCashback() = leaf(CashbackHistoryFragment::class.java, hideBar = true)

    override fun contractTariffs(container: BaseContractContainer<*>) =
        leaf(TermsOfServiceFragment::class.java, TermsOfServiceFragment.createArguments(container, container.accountKey), hideBar = true)

    override fun cardActivationResult(debitCardApplication: DebitCardApplication, cardActivationResponse: CardActivationResponse) {
        CardDesignActivationStatusFragment.start(active() ?: return, debitCardApplication, cardActivationResponse)
    }

    @Suppress("UNCHECKED_CAST")
    override fun documentsViewer(documents: List<*>, documentShowStateLogCategory: String) = leaf(DocumentsByUrlFragment::class.java,
        DocumentsByUrlFragment.createArguments(documents as List<Pair<String, String>>, documentShowStateLogCategory), hideBar = true)

    override fun openBiometryFragment(
        id: String,
        operationType: AntifraudOperationType,
        hideExplanation: Boolean,
        resultCode: Int,
        saveAnyPhoto: Boolean
    ): Intent {
        val activity = active() ?: return Intent()
        return LeafHolderActivity.IntentBuilder(activity).build(BiometryAntifraudFragment::class.java,
            BiometryAntifraudFragment.createArgsWithOptions(id, operationType, hideExplanation, saveAnyPhoto))
    }

    override fun openPartnerOffers() = openOffers()

    override fun showLoading(cancellable: Boolean, cancelListener: (() -> Unit)?) {
        val activity = active() as? FragmentActivity ?: return
        dialogs = DialogFragmentManager.of(activity).also {
            it.showProgressDialog(cancellable, cancelListener?.let { listener -> AppRoutingProgressDialogListener(listener) })
        }
    }

    override fun openLoyaltyLabel(label: String, description: String, btn: String, amount: Double?, loyalty: EnterLoyalty, contractId: String) =
        openLoyaltyContract(loyalty, contractId)

    override fun pension(skipChoice: Boolean, skipTutorial: Boolean) {
        start(PensionTransferMultistepActivity.createIntent(active() ?: return, skipChoice, skipTutorial))
    }

    override fun openReferral() = leaf(RefCodeDetailFragment::class.java, RefCodeDetailFragment.createArguments(), hideBar = true)

    override fun taxCertificate(availableDocumentsResponse: AvailableDocumentsResponse) =
        leaf(MenuStatementFragment::class.java, MenuStatementFragment.createArguments(availableDocumentsResponse), hideBar = true)

    override fun openTransferDetail(agreeId: String, toCode: String, partner: String) =
        leaf(TopUpLimitFragment::class.java, TopUpLimitFragment.createArguments(agreeId, toCode, partner), hideBar = true)

    override fun openStatementsList() = leaf(BalanceStatementFragment::class.java, BalanceStatementFragment.createArguments(), hideBar = true)

    override fun productAction(actionParameter: String) = openDeepLink(actionParameter)

    @Suppress("UNCHECKED_CAST")
    override fun openHandleDeeplinkScreen(handleDeeplinkData: Pair<*, *>?) {
        start(DeeplinkHandleActivity.createDataIntent(active() ?: return,
            handleDeeplinkData as Pair<ReferenceType, List<String>?>?))
    }

    override fun openCertificates() =
        leaf(GovernmentEmployeeCertificateFragment::class.java, GovernmentEmployeeCertificateFragment.createArguments(null), hideBar = true)

    override fun openSettings(scrollTo: String?) = openProfile()

    override fun paymentConfirmationTypes(
        fragmentManager: FragmentManager,
        confirmationTypes: List<*>,
        choiceRequired: Boolean,
        paymentGuid: String,
        title: String,
        requestCode: Int
    ) = dialog(AntifraudFragment.createFragment(AntifraudFragment.createArgumentsWithRequestCode(AntifraudOperationType.PAYMENT.value,
        confirmationTypes.filterIsInstance<VerifyMethodModel>(), choiceRequired, paymentGuid, title, requestCode)), fragmentManager)

    override fun optionsBottomSheet(title: String, subtitle: String, options: List<*>) = showInfo(title, subtitle)

    override fun passScenarioInfo(scenario: PassScenario) = openPassScenarioPage(scenario)

    override fun openTicketsList() = leaf(MyTicketsFragment::class.java, MyTicketsFragment.createArguments(), hideBar = true)

    override fun openFromLogin(fromLogin: Boolean?) =
        tab(DividedProductsFragment::class.java, DividedProductsFragment.createFromLoginBundle(fromLogin == true))

    override fun arrests(accountKey: AccountKey, arrestNum: String) =
        leaf(ArrestFragment::class.java, ArrestFragment.createArguments(accountKey, arrestNum), hideBar = true)

    override fun webViewForScreen(url: String, title: String, needCloseAfterRedirect: Boolean, screenId: String) =
        BrowserActivity.Builder(active()).link(url).title(title).needCloseAfterRedirect(needCloseAfterRedirect).screenId(screenId).start()

    override fun showCaseDetail(activeGroup: CatalogueGroup, anotherGroup: CatalogueGroup?, message: String?) =
        leaf(ShowCaseDetailFragment::class.java, ShowCaseDetailFragment.createArguments(activeGroup, anotherGroup, message), hideBar = true)

    override fun depositDetail(params: DepositDetailParams) {
        val activity = active() ?: return
        params.startForResult(LeafHolderActivity.IntentBuilder(activity).build(DepositDetailFragment::class.java,
            DepositDetailFragment.createArguments(params.sum, params.durationNote, params.durationValue, params.depositCode, params.rate, params.draftId)))
    }

    /** The payload names a reference ({"type", "params"}), opened as a widget button is. */
    override fun handlePushPayload(json: String) = widgetProductButton(Gson().fromJson(json, WidgetProductButton::class.java))

    override fun cardApplicationDetails(application: CardApplication) = cardApplication(application)

    override fun openMenuItem(menuItemOrdinal: Int) =
        leaf(AgreementsDetailedMenuFragment::class.java, AgreementsDetailedMenuFragment.createArguments(menuItemOrdinal), hideBar = true)

    override fun antifraudStateForResult(parentFragment: Fragment, displayName: String, additionalStateInfoModel: AdditionalStateInfoModel, requestCode: Int) =
        dialog(AntifraudFragment.createFragment(AntifraudFragment.createArgumentsWithRequestCode(
            AntifraudOperationType.CLOSE_DEPOSIT.value, additionalStateInfoModel.verifyMethods,
            additionalStateInfoModel.isChoiceRequired, additionalStateInfoModel.applicationId, displayName, requestCode)),
            parentFragment.childFragmentManager)

    override fun openCultureCard() = leaf(PromoFragment::class.java, PromoFragment.newBundle(), hideBar = true)

    override fun widgetProductButton(button: WidgetProductButton) {
        start(NotificationActivity.createWidgetIntent(active() ?: return, button))
    }

    override fun openLetoCard() = leaf(LetoLandingFragment::class.java, LetoLandingFragment.newBundle(), hideBar = true)

    override fun cardApplicationFromDeeplink(applicationIdFromDeeplink: String) =
        leaf(ParametersFragment::class.java, ParametersFragment.createArguments(applicationIdFromDeeplink), hideBar = true)

    override fun paymentByParams(paymentParams: String, amount: Double?) {
        val context = active() ?: return
        OperationWebFragment.start(context, if (amount == null) OperationWebFragment.buildArguments("serviceWithAttributesId", paymentParams, null, null)
            else OperationWebFragment.buildArguments("serviceWithAttributesId", paymentParams, null, null, amount))
    }

    override fun openSpareWallet1000(registration: Boolean, applicationId: String?) {
        start(SpareWallet1000Activity.createIntent(
            active() ?: return, if (registration) SpareWallet1000State.NEW else SpareWallet1000State.IN_PROGRESS, applicationId))
    }

    override fun articleDetails(id: String) = showUnsupportedAction()

    override fun openAgreementState(isOpened: Boolean, agreeId: String) =
        leaf(SpareWalletCloseFragment::class.java, SpareWalletCloseFragment.createArguments(isOpened, agreeId))

    override fun openSpareWallet() = leaf(SpareWalletLandingFragment::class.java, SpareWalletLandingFragment.createArguments(false), hideBar = true)

    override fun openTotalBalance() = openMain()

    override fun openAppSettings(context: Context) {
        ActivityUtils.startActivitySafely(context,
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }

    override fun openLoyaltyContract(enterLoyalty: EnterLoyalty, contractId: String) =
        leaf(LoyaltyMainFragment::class.java, LoyaltyMainFragment.createArguments(enterLoyalty, contractId), hideBar = true)

    override fun openTimeline() = tab(TimelinesFragment::class.java, TimelinesFragment.argsFromMain())

    override fun openNews() {
        NewFeaturesFragment.start(active() ?: return)
    }

    override fun openPolls() = leaf(PollFragment::class.java, PollFragment.createArguments(null, null), hideBar = true)

    override fun webViewWithToolbar(url: String, title: Int, needCloseAfterRedirect: Boolean, screenId: String, enableToolbar: Boolean) =
        BrowserActivity.Builder(active()).link(url).title(text(title)).needCloseAfterRedirect(needCloseAfterRedirect)
            .screenId(screenId).enableToolbar(enableToolbar).start()

    override fun openTaxRefund() = openTaxes()

    /** The lock screen's login ending on a reply to a push: the login info kept as secBankAuth keeps it, then the chat. */
    override fun secBankChat(model: Dbo2LoginInfoModel, replyMessage: ReplyMessage, chatRoomModel: ChatRoomModel?, event: SecBankEvents?) {
        KoinJavaComponent.get<UserSessionInteractor>(UserSessionInteractor::class.java).onLoginSuccess(model, false, event)
        chat(null, replyMessage, chatRoomModel, false)
    }

    override fun openProviders(hasProviders: Boolean, hasRecommendations: Boolean, scrollScreen: (isRecommendations: Boolean) -> Unit) =
        dialog(MacroTemplateTutorialDialog(hasProviders, hasRecommendations) { scrollScreen(it == View.FOCUS_DOWN) })

    override fun openApplications() = showUnsupportedAction()

    override fun openDebts() = showUnsupportedAction()

    override fun openMenuEvent(id: String, menu: String, name: String, eventSubType: String) =
        leaf(PaymentsMenuListFragment::class.java, PaymentsMenuListFragment.buildArgs(id, menu, name, eventSubType), hideBar = true)

    override fun openAppRating() = dialog(RateBottomSheet.newInstance())

    override fun poiMap(filtersData: POIFiltersData?, isCustomFilters: Boolean, scenarioType: ScenarioType?) =
        leaf(POIFragment::class.java, POIFragment.createArguments(filtersData ?: POIFiltersData(), isCustomFilters, scenarioType), hideBar = true)

    override fun openAppInStore(packageName: String) = view("market://details?id=$packageName")

    override fun agreementDocuments(agreeId: String) = showUnsupportedAction()

    override fun hideLoading() {
        dialogs?.dismissDialog()
        dialogs = null
    }

    override fun closeFlow() {
        active()?.finish()
    }

    override fun accountSettings(accountKey: AccountKey) = accountDetails(accountKey)

    override fun openProduct(accountKey: AccountKey) = accountDetails(accountKey)

    override fun openRepaymentSchedule(accountKey: AccountKey) =
        leaf(PaymentScheduleFragment::class.java, PaymentScheduleFragment.createArguments(accountKey), hideBar = true)

    override fun openMobilePaySettings(accountKey: AccountKey) = showUnsupportedAction()

    override fun openCloseContractInfo(availableDocumentsResponse: AvailableDocumentsResponse) =
        leaf(CloseContractInfoFragment::class.java, CloseContractInfoFragment.createArguments(availableDocumentsResponse), hideBar = true)

    override fun openContractsInfo(availableDocumentsResponse: AvailableDocumentsResponse) =
        leaf(ContractsInfoFragment::class.java, ContractsInfoFragment.createArguments(availableDocumentsResponse), hideBar = true)

    override fun openQualifiedOperations(availableDocumentsResponse: AvailableDocumentsResponse) = openNumbQualOperations(availableDocumentsResponse)

    override fun openNumbQualOperations(availableDocumentsResponse: AvailableDocumentsResponse) =
        leaf(NumbQualOperationsFragment::class.java, NumbQualOperationsFragment.createArguments(availableDocumentsResponse), hideBar = true)

    override fun openGovernmentEmployeeCertificate(availableDocumentsResponse: AvailableDocumentsResponse?) =
        leaf(GovernmentEmployeeCertificateFragment::class.java, GovernmentEmployeeCertificateFragment.createArguments(availableDocumentsResponse), hideBar = true)

    override fun openCardList(isFromStatements: Boolean) = openMain()

    override fun openActivationStatus(cardActivationResponse: CardActivationResponse, debitCardApplication: DebitCardApplication) =
        cardActivationResult(debitCardApplication, cardActivationResponse)

    override fun openCardActivation(application: CardApplication) {
        CardDesignActivationFragment.start(active() ?: return, application)
    }

    override fun openAdditionalCardOrder(keyId: String?) =
        leaf(AdditionalCardStepFragment::class.java, AdditionalCardStepFragment.createArguments(keyId), hideBar = true)

    override fun openCustomizeDesign(order: Int?) = leaf(CustomCardDesignFragment::class.java, CustomCardDesignFragment.createArguments(null, order), hideBar = true)

    override fun openDesignChoice(order: Int?) = leaf(DesignTypeFragment::class.java, DesignTypeFragment.createArguments(order ?: 0), hideBar = true)

    override fun openIndDesign(design: Any?, fromCardOrder: Boolean) =
        leaf(CustomCardDesignFragment::class.java, CustomCardDesignFragment.createArguments(design as? IndividualCardDesign, null), hideBar = true)

    override fun openIndividualDesign(masterAccountId: String, fromCardOrder: Boolean) {
        CardDesignLandingFragment.start(active() ?: return, Scenario.AGREEMENT, masterAccountId, false)
    }

    override fun openIndividualDesignCard(domainId: String) {
        CardDesignLandingFragment.start(active() ?: return, Scenario.AGREEMENT, domainId, false)
    }

    override fun openCardReserveRegistration(value: String) {
        start(SpareWallet1000Activity.createIntent(active() ?: return, SpareWallet1000State.NEW, value))
    }

    override fun openPostCardReserve(registration: Boolean) = openSpareWallet1000(registration)

    override fun openDebitVirtualCardOrder() = openShowCase(false)

    override fun openLetoCardVirtual() = openLetoCard()

    override fun openCardAssigned() = leaf(LetoStatusFragment::class.java, LetoStatusFragment.createArguments(), hideBar = true)

    override fun openSaveAccount() = leaf(SaveAccountFragment::class.java, hideBar = true)

    override fun openOrder(order: Any?) = showUnsupportedAction()

    override fun startOrderCardScenario(params: Map<String, String?>) =
        params["keyId"]?.let { cardByKey(it) } ?: openShowCase(false)

    override fun onNeedToInstallMirPay() = openAppInStore("ru.jalnovio.mirpay")

    override fun openMirPayInfo() = showUnsupportedAction()

    override fun showTokenizeDialog(title: String, message: String, buttonText: String?) =
        dialog(InfoBottomDialog.create(title, message, buttonText.orEmpty()))

    override fun openCashbackHistory(model: LetoCardCashbackDetailsModel?, period: String) =
        leaf(CashbackHistoryFragment::class.java, CashbackHistoryFragment.buildArguments(model, model?.linkedCard?.cardUid.orEmpty()), hideBar = true)

    override fun openApplicationForm(scannedPassportModel: ScannedPassportModel?, docShortInfo: CultureCardApplicationModel, isFromStatus: Boolean) =
        cultureCardApplication(scannedPassportModel, docShortInfo, isFromStatus)

    override fun openClientUpgrade() = leaf(ClientIdentChooseFragmentView::class.java, hideBar = true)

    override fun openTakePhoto(scenario: PassScenario) = leaf(CameraFragment::class.java, CameraFragment.createArguments(scenario))

    override fun navigateAfterPhoto(scenario: PassScenario) = leaf(ConfirmPhotoFragment::class.java, ConfirmPhotoFragment.createArguments(scenario))

    override fun requestPassportScan(requestCode: Int, passportData: String?) {
        val activity = active() ?: return
        ActivityUtils.startActivityForResultSafely(activity,
            OCRScannerActivity.Builder(activity).createIntent(activity, null, OCRScannerActivity.SessionType.PASSPORT_SESSION), requestCode)
    }

    override fun openCreditPhotoStories(applicationId: String) = openPhotoEdit(applicationId)

    override fun openFundraiseArchive(id: String) = fundraise(id)

    override fun openCreateFundraise(fundraiseGeneral: FundraiseGeneral) = fundraiseDetails(fundraiseGeneral)

    override fun openContactsSelection() = leaf(SelectUsersFragment::class.java, SelectUsersFragment.createArguments(), hideBar = true)

    override fun openLoyaltyList() = leaf(AllPersonalServicesFragment::class.java, hideBar = true)

    /** The callers hand on the loyalty type their reference names; the loyalty route opens that programme from their screen. */
    override fun openLoyalties(loyalties: List<*>, referenceScreen: ScreenName) {
        loyalties.firstOrNull()?.let { routeToLoyalty(it.toString(), referenceScreen) }
    }

    override fun openLoyaltyPromo(enterLoyalty: EnterLoyalty, returnLoyalty: Boolean, service: String?, agreeId: String?) =
        leaf(LoyaltyPromoFragment::class.java, LoyaltyPromoFragment.createArguments(enterLoyalty, false, service, agreeId), hideBar = true)

    override fun openUseBonuses(enterLoyalty: EnterLoyalty, contractId: String?) =
        leaf(LoyaltyMainFragment::class.java, LoyaltyMainFragment.createArguments(enterLoyalty, contractId), hideBar = true)

    override fun openNovaFunction(multiBonus: Any, mainLabel: String?, isModal: Boolean) = showUnsupportedAction()

    override fun openShopLanding(loyaltyType: String) =
        leaf(LoyaltyShopLandingFragment::class.java, LoyaltyShopLandingFragment.createArguments(loyaltyType, false), hideBar = true)

    override fun openShopWaiting(loyaltyType: String) =
        leaf(LoyaltyShopLandingFragment::class.java, LoyaltyShopLandingFragment.createArguments(loyaltyType, true), hideBar = true)

    override fun openShopper() = leaf(ShopperFragment::class.java, hideBar = true)

    override fun openTicketInfo() = openTicketsList()

    override fun openShowcaseCard(itemKey: String, showcase: Any?) = openShowCase(false)

    override fun openPromoCodeInfo() = leaf(WritePromoCodeFragment::class.java)

    override fun openIdentification() = leaf(ClientIdentChooseFragmentView::class.java, hideBar = true)

    override fun openSimpleIdentification() = leaf(ClientIdentFormFragmentView::class.java, hideBar = true)

    override fun openSimpleAuth() = openLogin()

    override fun openSearch() = leaf(DeepSearchFragment::class.java, DeepSearchFragment.createBundle(), hideBar = true)

    override fun openMore() = tab(MoreScreenFragment::class.java)

    override fun openHiddenArchived() = leaf(ArchiveProductsFragment::class.java, hideBar = true)

    override fun openTutorial(fromMenu: Boolean) = intro(IntroScreenType.INTRO_LIST)

    override fun openStory(deepLinkStory: String) = openDeepLink(deepLinkStory)

    override fun refreshWidget() {
        val activity = active() ?: return
        // Each widget handles its refresh action only for the placed widget ids the intent carries.
        val productIds = AppWidgetManager.getInstance(activity).getAppWidgetIds(ComponentName(activity, ProductsAppWidget::class.java))
        activity.sendBroadcast(Intent(activity, ProductsAppWidget::class.java).setAction(ProductsAppWidget.ACTION_REFRESH)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, productIds))
        val chatIds = AppWidgetManager.getInstance(activity).getAppWidgetIds(ComponentName(activity, ChatAppWidget::class.java))
        activity.sendBroadcast(Intent(activity, ChatAppWidget::class.java).setAction("REFRESH")
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, chatIds))
    }

    override fun openMeetingOptions(title: String?, subtitle: String?, options: List<BankMeetingOption>) =
        leaf(BankMeetingFragment::class.java, BankMeetingFragment.createArguments(title, subtitle, options), hideBar = true)

    override fun showLockForLiteClient(ebsOpenAccountEnabled: Boolean) = leaf(BankMeetingFragment::class.java, BankMeetingFragment.createArguments(
        null, null, BankMeetingOption.values().filter { it.isEnabled() }.sortedWith(AppRoutingLockForLiteScreenComparator())), hideBar = true)

    override fun showUnsupportedAction() = genericError()

    override fun showDepositUnavailable() = genericError()

    override fun openSelfEmployedProfile() = selfEmployed(EmployedRouteScreen.Main)

    override fun openEmployedCompleted() = selfEmployed(EmployedRouteScreen.ReceiptList)

    override fun showEmployedResult(
        parentFragmentManager: FragmentManager,
        title: String,
        content: String?,
        hasReturnHomeButton: Boolean,
        isContentResource: Boolean
    ) = dialog(InfoBottomDialog.create(title, content.orEmpty(), buttonAction = if (hasReturnHomeButton) ::openMain else null), parentFragmentManager)

    override fun openQr(qrData: String) = leaf(QRCodePaymentsFragmentView::class.java, hideBar = true)

    override fun openQrSuccess(data: Intent?) = leaf(QRCodePaymentsFragmentView::class.java, data?.extras, hideBar = true)

    override fun openAddTemplate() = leaf(AddTemplateMenuFragment::class.java, AddTemplateMenuFragment.createArguments(), hideBar = true)

    override fun openFavorites() = openTemplates()

    override fun toTemplateInvoice(favoriteId: String) = paymentTemplate(favoriteId)

    override fun openLastOperation(serviceId: String) = openServiceDetails(serviceId)

    override fun openServiceWeb(serviceId: String) {
        OperationWebFragment.start(active() ?: return,
            OperationWebFragment.buildArguments(OperationWebFragment.WebViewScenario.SERVICE_ID, serviceId, null, null))
    }

    override fun openOperation(url: String) = operationWebView(url)

    override fun openRepeatOperation(paymentGuid: String) = paymentDetails(paymentGuid)

    override fun openCreateTemplate(operationGuid: String?) = leaf(TemplateEditFragment::class.java,
        TemplateEditFragment.buildEditBundle(operationGuid, null, TemplateEditFragment.TemplateScenario.NEW, false), hideBar = true)

    override fun showServicesTutorial(activity: Activity) {
        (activity as? FragmentActivity)?.let { PaymentsTutorialDialog().show(it.supportFragmentManager, PaymentsTutorialDialog::class.java.simpleName) }
    }

    override fun showEmptyMacroTemplatesTutorial() = dialog(MacroTemplateAddAddressTutorialDialog())

    override fun showMacroTemplatesTutorial(openFirst: () -> Unit) = dialog(MacroTemplateAddressesTutorialDialog(openFirst))

    override fun openTimelineSearch(fragment: Fragment, requestCode: Int, searchType: Int) =
        leafForResult(fragment, TimelineSearchFragment::class.java, null, requestCode)

    override fun openPayDialog(container: LoanContainer) = transfer(container.contractId)

    override fun showChangePaymentDateFinish(message: String, details: String, title: String) = showInfo(title, message)

    override fun changeCreditCardLimit(container: BaseContractContainer<*>) =
        leaf(ChangeCreditCardLimitFragment::class.java, ChangeCreditCardLimitFragment.createArguments(container.accountKey), hideBar = true)

    override fun changeCreditCardPaymentDate(container: BaseContractContainer<*>) =
        leaf(ChangePaymentDateFragmentForCreditCard::class.java, ChangePaymentDateFragmentForCreditCard.createArguments(container))

    override fun onChangeCreditCardLimitProcessed() =
        leaf(FragmentChangeCreditCardLimitFinalStatus::class.java, FragmentChangeCreditCardLimitFinalStatus.createBundle())

    override fun onChangeCreditCardLimitFinished() = closeFlow()

    override fun onRequestFailed() = genericError()

    override fun openMobilePhoneScanner(fragment: Fragment, requestCode: Int) =
        leafForResult(fragment, MobilePhoneScanFragment::class.java, MobilePhoneScanFragment.createArguments(), requestCode, hideBar = true)

    /** The payment page's openServicePayment: the service, attributes and amount its JSON names, paid as paymentByParams opens them. */
    override fun openJsonScreen(json: String) {
        val payment = org.json.JSONObject(json)
        paymentByParams("serviceId=${payment.getString("serviceId")}" + (payment.optJSONArray("attributes")?.let { "&attributes=$it" } ?: ""),
            payment.optDouble("amount").takeUnless { it.isNaN() })
    }

    override fun openDefaultScreen() = openMain()

    override fun openPoiFilters() = leaf(POIFiltersFragment::class.java, Bundle(), hideBar = true)

    override fun openPoiSelection() = poiMap()

    override fun openChangeEmail(email: String) = openEmailSettings()

    override fun openEmailConfirm(email: String) = openEmailSettings()

    override fun openInfoScreen() = showUnsupportedAction()

    override fun openCodeWordSettings() = leaf(ChangeCodeWordFragment::class.java, Bundle(), hideBar = true)

    override fun openLoginSettings() = leaf(EditLoginFragment::class.java, EditLoginFragment.createArguments(), hideBar = true)

    override fun openAuthIb(parameters: List<*>) = openLogin()

    override fun openEzpScreen(screen: Any) = dialog(screen as DialogFragment)

    override fun openAddChild() =
        leaf(NeedScanBirthCertificateFragmentView::class.java, NeedScanBirthCertificateFragmentView.createArguments(""), hideBar = true)

    override fun openParcelTracking() = leaf(ShopperTrackFragment::class.java, ShopperTrackFragment.buildArguments(false), hideBar = true)

    override fun openP2pCyberplat() = showUnsupportedAction()

    override fun openUsefulVideo() = openNews()

    override fun openBillNotifications() = leaf(InvoicesNotificationsFragment::class.java, InvoicesNotificationsFragment.createArguments(), hideBar = true)

    override fun openGosuslugiInstruction() = leaf(GosuslugiInstructionFragmentView::class.java, hideBar = true)

    override fun openContentRoute() = openMain() // the dashboard takes the deep link the content button left

    override fun openUnauthorizedContentRoute() = openLogin()

    override fun openRuStore() {
        view("https://apps.rustore.ru/app/${active()?.packageName ?: return}")
    }

    override fun openFaq() = leaf(AppUpdateFaqFragment::class.java, hideBar = true)

    override fun openAfterUpdate() = openNews()

    override fun openAppUpdateScreen() = leaf(AppUpdateScreenFragment::class.java, hideBar = true)

    /** With no screen of the app started (a widget tapped while the app was closed) the app starts first; the dashboard then opens what was handed on. */
    override fun returnToApp() = if (active() == null) openSplash() else openMain()

    override fun returnToChat() = openChatList()

    override fun exitLockScreen() = closeFlow()

    override fun onBiometryVerified() = closeFlow()

    override fun showNativeBiometryVerification(description: String?, callback: (String?, Boolean) -> Unit, failureListener: () -> Unit) =
        dialog(BiometryDialogFragment.newInstance(description, callback, failureListener))

    override fun showNativeBiometryRegistration(failureListener: () -> Unit, callback: (RegistrationNativeResponse?) -> Unit) =
        dialog(BiometryRegistrationFragment.newInstance(null).apply {
            setDismissListener(failureListener)
            setConfirmListener(callback)
        })

    override fun closeNativeBiometryDialog() {
        val manager = (active() as? FragmentActivity)?.supportFragmentManager ?: return
        (manager.findFragmentByTag(BiometryDialogFragment::class.java.simpleName) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun createAntifraudRequest(id: String, operationType: AntifraudOperationType, hideExplanation: Boolean, requestCode: Int): Int {
        ActivityUtils.startActivityForResultSafely(active(), openBiometryFragment(id, operationType, hideExplanation, requestCode), requestCode)
        return requestCode
    }

    override fun pickImage(onPicked: (android.graphics.Bitmap?) -> Unit) {
        val activity = active() as? androidx.activity.ComponentActivity ?: return onPicked(null)
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register("pickImage", androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri ->
            launcher?.unregister()
            onPicked(uri?.let { activity.contentResolver.openInputStream(it)?.use(android.graphics.BitmapFactory::decodeStream) })
        }
        launcher.launch("image/*")
    }

    override fun openLink() = browser(Uri.parse(ru.ralveno.api.Config.baseUrl).let { "${it.scheme}://${it.host}" })
}
