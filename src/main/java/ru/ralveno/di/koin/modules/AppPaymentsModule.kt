/*
 * Declares a Koin module of payment and loan-schedule view models, each as a factory, so every
 * lookup builds a new instance. Callers supply runtime values through parametersOf in the order
 * each lambda destructures them. Every get() is resolved by Koin from the loaded definitions by
 * the type the constructor expects.
 */
package ru.ralveno.di.koin.modules

import org.koin.dsl.module
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments.AutoPaymentsViewModel
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleItem
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.operation.SubscriptionPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.ui.contract.loan.paymentschedule.PaymentScheduleViewModel
import ru.ralveno.ui.contract.loan.paymentschedule.detail.PaymentDetailViewModel
import ru.ralveno.ui.payments.current.autopayment.AutoPaymentDialogViewModel
import ru.ralveno.ui.payments.current.menu.addtemplate.AddTemplateViewModel
import ru.ralveno.ui.payments.current.menu.list.PaymentsMenuListViewModel

private val paymentsModule = module {
	factory { (subscriptionPayment: SubscriptionPayment) ->
		AutoPaymentDialogViewModel(
			subscriptionPayment,
			get()
		)
	}
	// The four parameters are matched by position and must be passed in this order. The
	// AutoPayment may be null, and the remaining six constructor arguments come from the
	// container.
	factory { (from: Template, then: AutoPayment?, oneClick: Boolean, swipeToDelete: Int) ->
		AutoPaymentsViewModel(
			from, then, oneClick, swipeToDelete,
			get(),
			get(),
			get(),
			get(),
			get(),
			get()
		)
	}
	// The list, the selected item and the account key are passed straight into the constructor in
	// the order they are destructured.
	factory { (templates: ArrayList<PaymentScheduleItem>, item: PaymentScheduleItem, key: AccountKey) ->
		PaymentDetailViewModel(
			templates,
			item,
			key,
			get(),
			get()
		)
	}
	factory { (key: AccountKey) -> PaymentScheduleViewModel(get(), get(), key) }
	factory { (contractsVisible: Boolean) ->
		PaymentsMenuListViewModel(
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			contractsVisible
		)
	}

	// Takes no runtime parameters, so it can be requested without parametersOf.
	factory { AddTemplateViewModel(get(), get(), get(), get(), get(), get(), get()) }

}

/**
 * Exposes the private module so it can be handed to Koin for registration.
 */
fun getAppPaymentsModule() = paymentsModule
