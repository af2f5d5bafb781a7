/*
 * Screen where the user types a new monthly payment day for a loan. The text watcher checks the
 * number against the configured range and the current due day, and records the result in `valid`
 * and `selectedDay`. The primary button sends `selectedDay` to the view model, and the view
 * model's states are routed to the confirmation, error or finish screens. Both arguments must be
 * supplied through `createArguments` before the view is created. A global layout listener hides
 * parts of the screen while the keyboard is open; it is added in `onViewCreated` and removed in
 * `onDestroyView`.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.changepaymentdate

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.lantero.Prometheus.databinding.FragmentChangePaymentDateNewBinding
import ru.ralveno.applogger.R
import ru.ralveno.data.models.config.loan.ChangePaymentDateScreen
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.firstCharOrNull
import ru.ralveno.utils.text.DateUtils

class ChangePaymentDateNewFragment :
    BaseMvvmFragment<FragmentChangePaymentDateNewBinding>(FragmentChangePaymentDateNewBinding::inflate) {

    /**
     * Read lazily from the fragment arguments under the key that `createArguments` uses, so the
     * fragment must be built with that bundle.
     */
    private val changePaymentDateScreen by argument<ChangePaymentDateScreen>(CHANGE_PAYMENT_DATE_SCREEN)
    private val loanContainer by argument<LoanContainer>(LOAN_CONTAINER)
    /**
     * Written only by the text watcher and read by the keyboard listener to decide which button to
     * show again.
     */
    private var valid: Boolean = false
    /**
     * Holds the last accepted day without a leading zero and stays empty until the first valid
     * entry.
     */
    private var selectedDay: String = ""
    /**
     * Kept so that `onDestroyView` removes the same listener instance it added.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    override val viewModel by viewModel<ChangePaymentDateNewViewModel>()
    val routing: Routing by inject()

    companion object {
        private const val CHANGE_PAYMENT_DATE_SCREEN = "changePaymentDateScreen"
        private const val LOAN_CONTAINER = "loanContainer"

        /**
         * Создание бандла с аргументами для фрагмента.
         */
        fun createArguments(
            changePaymentDateScreen: ChangePaymentDateScreen,
            loanContainer: LoanContainer
        ) = Bundle().apply {
            putParcelable(CHANGE_PAYMENT_DATE_SCREEN, changePaymentDateScreen)
            putParcelable(LOAN_CONTAINER, loanContainer)
        }

        /**
         * Создание фрагмента с аргументами.
         */
        fun newInstance(bundle: Bundle) = ChangePaymentDateNewFragment().apply {
            arguments = bundle
        }

        // Static so that Java callers can build the fragment from a bundle.
        @JvmStatic
        fun createFragment(bundle: Bundle) = newInstance(bundle)

    }

    private fun observeViewState() {
        // Observing with `viewLifecycleOwner` stops delivery when the view is destroyed. Each
        // handled state maps to one routing call, and any other state is ignored.
        viewModel.getViewState().observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ShowSecondScreen -> {
                    routing.changePaymentDateConfirm(
                        viewState.changePaymentDateScreen,
                        viewState.paymentDueDate,
                        viewState.paymentDueAmount,
                        viewState.commission,
                        viewState.contractId,
                        viewState.planCloseDate,
                        viewState.newPaymentDay
                    )
                }

                is Error -> {
                    routing.genericError()
                }

                is ShowFinish -> {
                    routing.showChangePaymentDateFinish(viewState.description, viewState.description, viewState.title)
                }
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            // Runs before every edit, so the hint is set again on each keystroke.
            binding.amountInput.setHint(getString(2132017464))
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty or null text becomes "0", so `toInt` below never receives an empty string.
            val day = if (s?.toString() == "" || s?.toString() == null) "0" else s.toString()
            // The current due day is taken as two digits, so a due date on the 7th gives "07",
            // which `toInt` turns into 7.
            val currentDay = DateUtils.Format.formatWithPattern("dd", loanContainer.paymentDueDate)
            // Both bounds are inclusive and come from the screen config. With 1 and 28, "15"
            // passes and "29" reaches the range error.
            if (day.toInt() >= changePaymentDateScreen.startNumber && day.toInt() <= changePaymentDateScreen.endNumber) {
                // Compared as integers, so typing "7" or "07" against a due day of 7 is rejected
                // alike.
                if (day.toInt() == currentDay.toInt()) {
                    binding.amountInput.setError("Новая дата платежа должна отличаться от текущей")
                    valid = false
                } else {
                    // Убираем ведущий ноль
                    val newDay = if (day.firstCharOrNull() == '0') {
                        day.substring(1)
                    } else {
                        day
                    }
                    binding.amountInput.setError(null)
                    // A valid entry swaps the placeholder secondary button for the primary button
                    // that submits.
                    binding.secondaryButton.visibility = View.GONE
                    binding.primaryButton.visibility = View.VISIBLE
                    selectedDay = newDay
                    valid = true
                }
            } else {
                binding.amountInput.setError("Укажите значение от 1 до 28")
                valid = false
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Установка текстовых значений
            subtitleText.text = changePaymentDateScreen.titleMb
            titleText.text = changePaymentDateScreen.descriptionMb

            // Блок с текущим днём платежа
            secondBenefit.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.avm_ic_gift
                )
            )
            secondBenefit.title.text = changePaymentDateScreen.paymentDueDateLabelMb
            secondBenefit.subTitle.text =
                DateUtils.Format.formatWithPattern("dd", loanContainer.paymentDueDate) + "-е число каждого месяца"
            secondBenefit.subTitle.visibility = View.VISIBLE

            // Блок с новым днём платежа
            firstBenefit.icon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.avm_ic_set_epa
                )
            )
            firstBenefit.title.text = changePaymentDateScreen.paymentDueDateNewLabelMb

            firstBenefit.subTitle.text = changePaymentDateScreen.paymentDueDateNewDescriptionMb
            firstBenefit.subTitle.visibility = View.VISIBLE
            // Until the input is valid, only the secondary button is visible.
            primaryButton.visibility = View.GONE
            secondaryButton.visibility = View.VISIBLE
            // Настройка обработчиков кликов
            secondaryButton.setOnClickListener {
                // The secondary button makes no request and only shows an error on the input.
                amountInput.setError(getString(R.string.mtrl_picker_date_header_title))
            }

            primaryButton.setOnClickListener {
                // Sends whatever `selectedDay` the watcher last accepted, together with the loan
                // and screen config.
                viewModel.requestPaymentDetails(
                    loanContainer,
                    selectedDay,
                    changePaymentDateScreen
                )
            }

            amountInput.addTextWatcher(textWatcher)

        }
        observeViewState()

        // Скрываем лишние элементы, пока открыта клавиатура
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            binding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight = binding.root.rootView.height
            val keypadHeight = screenHeight - r.bottom
            // For example, with a screen height of 2000 and `r.bottom` at 1200, the keypad height
            // is 800, which is above 300 (15%), so the extra views are hidden.
            if (keypadHeight > screenHeight * 0.15) {
                binding.secondaryButton.visibility = View.GONE
                binding.primaryButton.visibility = View.GONE
                binding.logoImage.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            } else {
                binding.logoImage.visibility = View.VISIBLE
                // Restores only the button that matches the current validity.
                if (valid) {
                    binding.primaryButton.visibility = View.VISIBLE
                } else {
                    binding.secondaryButton.visibility = View.VISIBLE
                }
                binding.subtitleText.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
            }
        }
        keyboardLayoutListener = layoutListener
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        // The listener is removed before `super.onDestroyView()`, while `binding` is still
        // reachable.
        keyboardLayoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        super.onDestroyView()
    }
}
