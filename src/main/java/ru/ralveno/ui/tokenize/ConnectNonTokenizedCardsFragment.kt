/*
 * Shows a list of non-tokenized cards taken from the fragment arguments and lets the user connect
 * a selected card to a wallet. When the view is created, it fills the list, texts and button from
 * the arguments, then observes the view model's results and messages. handleState turns each
 * result into a dialog, an error screen, an info route or the launch of the wallet intent. The
 * wallet activity replies through onActivityResult, which either shows an error and resets loading
 * or shows the success dialog. Confirming that dialog finishes setup and closes the flow.
 */
package ru.ralveno.ui.tokenize

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.databinding.FragmentConnectNonTokenizedCardsBinding
import ru.ralveno.applogger.R
import ru.ralveno.data.models.tokenize.NonTokenizedCardsForShowcase
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.ConfirmationDialog
import ru.ralveno.ui.non_tokenized_cards.dialogs.non_tokenize.adapter.NonTokenizedItemsAdapter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.show

class ConnectNonTokenizedCardsFragment : BaseMvvmFragment<FragmentConnectNonTokenizedCardsBinding>(FragmentConnectNonTokenizedCardsBinding::inflate) {

	override val viewModel by viewModel<ConnectNonTokenizedCardsViewModel>()

	/**
	 * A value of another type throws ClassCastException. A missing key leaves result null, and the
	 * non-null cast then throws too, so the cards argument is effectively required.
	 */
	private val nonTokenizedCardsForShowcase: NonTokenizedCardsForShowcase by BundleExtractorDelegate { thisRef: Fragment ->
		val result = thisRef.arguments?.get(ARGUMENT_NON_TOKENIZED_CARDS)
		if (result != null && result !is NonTokenizedCardsForShowcase) {
			throw ClassCastException("Property $ARGUMENT_NON_TOKENIZED_CARDS has different class type")
		}
		result as NonTokenizedCardsForShowcase
	}

	/**
	 * Unlike the cards argument, this may be null. A null provider makes the connect button do
	 * nothing beyond reporting its metric event.
	 */
	private val walletProvider: String? by BundleExtractorDelegate { thisRef: Fragment ->
		val result = thisRef.arguments?.get(ARGUMENT_WALLET_PROVIDER)
		if (result != null && result !is String) {
			throw ClassCastException("Property $ARGUMENT_WALLET_PROVIDER has different class type")
		}
		result
	}

	private val routing by inject<Routing>()

	private fun populateCards(nonTokenizedCardsModel: NonTokenizedCardsForShowcase) = binding.run {
		val adapter = NonTokenizedItemsAdapter()
		// Inside binding.run, this is the binding, so the listener receives the same binding
		// object that owns btnAdd.
		adapter.setSelectedListener { updateConnectButton(this, adapter) }
		this@ConnectNonTokenizedCardsFragment.binding.list.adapter = adapter
		// The adapter shows only the cards that pass the view model's filter, not the raw list
		// from the arguments.
		adapter.setItems(viewModel.filterNonTokenizedCards(nonTokenizedCardsModel))
		textView2.text = nonTokenizedCardsModel.text
		toolbar.title = nonTokenizedCardsModel.title
		btnAdd.text = nonTokenizedCardsModel.buttonName
		btnAdd.setDebouncedClickListener { onConnectClick(adapter) }
	}

	// Reacts to the first selection only: the listener is removed afterwards
	private fun updateConnectButton(binding: FragmentConnectNonTokenizedCardsBinding, adapter: NonTokenizedItemsAdapter) {
		// Posted so the button is shown and the listener cleared after the current selection
		// callback has returned.
		binding.btnAdd.post {
			binding.btnAdd.show()
			adapter.setSelectedListener(null)
		}
	}

	private fun onConnectClick(adapter: NonTokenizedItemsAdapter) {
		YandexMetrica.reportMetricEvent(YandexMetricaEvents.ENTER_TO_TOKENIZE_MIR_PAY_FROM_VDV)
		// Passes the adapter's current selection. Without a wallet provider this call is skipped.
		walletProvider?.let { viewModel.onWalletSelected(adapter.selectedContainer, it) }
	}

	private fun showCardAddedDialog() {
		YandexMetrica.reportMetricEvent(YandexMetricaEvents.CARD_SUCCESS_TOKENIZE_TO_MIR_PAY)
		// The lambda runs when the alert's button is pressed and receives that dialog.
		dialogManager.showAlertTitle("Уведомление", "Карта успешно добавлена") { onCardAddedDialogOk(it) }
	}

	private fun onCardAddedDialogOk(di: DialogInterface) {
		// Setup is finished in the view model before the flow is closed, so the view model can
		// still act while this screen exists.
		viewModel.finishSetup()
		routing.closeFlow()
	}

	private fun showAuthDialog() {
		ConfirmationDialog.showFromFragment(this, getString(R.string.tokenize_error_title), getString(R.string.tokenize_error_message), getString(R.string.tokenize_error_btn_title)) {
			onAuthConfirmed()
		}
	}

	private fun onAuthConfirmed() {
		// The outcome of this check comes back as a state through getResults and is handled in
		// handleState.
		viewModel.checkMirPayOpen()
	}

	private fun showOpenError() {
		routing.genericError(
			childFragmentManager,
			title = getString(R.string.dbo__title_alert_error),
			message = getString(R.string.dbo__message_mir_pay_not_open_error),
			btnOkText = getString(R.string.dbo__button_alert_close)
		)
	}

	private fun launchMirPay(state: TokenizeContinueMir) {
		AppMetricUtils.logEvent("MirPay_Tokenize_wallet_visit")
		try {
			// The wallet's answer arrives in onActivityResult with this request code.
			startActivityForResult(state.intent, REQUEST_GOOGLE_PAY)
		} catch (e: Exception) {
			routing.genericError(
				childFragmentManager,
				btnOkText = getString(R.string.dbo_oper_info_done_title),
				onDismissAction = { }
			)
		}
	}

	private fun showInaccessibilityMessage(message: String) = binding.run {
		inaccessibilityMessage.text = message
		inaccessibilityMessage.show()
	}

	/**
	 * The when has no subject: is checks match states that carry data, and == checks match
	 * single-instance states. Any other state shows the default error text.
	 */
	private fun handleState(state: ConnectNonTokenizeCardsState) = when {
		state is Error -> showError(state.message)
		state == ShowMirPayAuthDialog -> showAuthDialog()
		state == ShowMirPayInfo -> routing.openMirPayInfo()
		state == ShowMirPayOpenError -> showOpenError()
		state is TokenizeContinueMir -> launchMirPay(state)
		state == TokenizeSuccess -> showCardAddedDialog()
		else -> showError()
	}

	/**
	 * If error is null, the generic something_went_wrong text is used. For example, handleState's
	 * else branch always gets that text.
	 */
	private fun showError(error: String? = null) = routing.genericError(
		message = error ?: getString(R.string.something_went_wrong),
		btnOkText = getString(R.string.dbo_oper_info_done_title),
	)

	private fun observeData(): Unit = viewModel.run {
		// The observers are bound to viewLifecycleOwner. They stop when the view is destroyed and
		// are registered again when onViewCreated runs next.
		getResults().observe(viewLifecycleOwner, Observer { handleState(it) })
		getMessages().observe(viewLifecycleOwner, Observer { showInaccessibilityMessage(it.toString()) })
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only an OK result with data is handled. A cancelled result or null data is ignored, and
		// the screen stays as it is.
		if (requestCode == REQUEST_GOOGLE_PAY && resultCode == Activity.RESULT_OK && data != null) {
			if (viewModel.isEmptyResult(data)) {
				routing.genericError(message = "Добавление карты в MIR Pay не завершено.")
				// Loading is reset so the screen can be used again after an incomplete addition.
				viewModel.resetLoading()
			} else {
				showCardAddedDialog()
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The event is reported only on first creation, not when the fragment is restored from
		// saved state.
		if (savedInstanceState == null) {
			YandexMetrica.reportMetricEvent(YandexMetricaEvents.CLICK_MIR_PAY_BUTTON_FROM_VDV)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
		// Reading the delegated argument here means a missing cards argument fails as soon as the
		// view is created.
		populateCards(nonTokenizedCardsForShowcase)
		observeData()
	}

	companion object {

		private const val REQUEST_GOOGLE_PAY = 0x5B3C

		private const val ARGUMENT_NON_TOKENIZED_CARDS = "ARGUMENT_NON_TOKENIZED_CARDS"

		private const val ARGUMENT_WALLET_PROVIDER = "walletProvider"

		@JvmStatic
		fun createFragment(bundle: Bundle?): Fragment = newFragment(bundle)

		/**
		 * The keys must match the ones the delegates read. The provider is stored as a string and
		 * may be null.
		 */
		fun createArguments(walletProvider: String?, nonTokenizedCardsForShowcase: NonTokenizedCardsForShowcase): Bundle = Bundle().apply {
			putParcelable(ARGUMENT_NON_TOKENIZED_CARDS, nonTokenizedCardsForShowcase)
			putString(ARGUMENT_WALLET_PROVIDER, walletProvider)
		}

		/**
		 * Null extras become an empty Bundle. Reading the cards property from it would then fail
		 * at the cast.
		 */
		fun newFragment(extras: Bundle?): Fragment = ConnectNonTokenizedCardsFragment().apply { arguments = extras ?: Bundle() }

	}

}
