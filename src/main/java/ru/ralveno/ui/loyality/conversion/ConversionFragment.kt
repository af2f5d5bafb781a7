/*
 * Shows the screen where a user picks how many loyalty points to convert into rubles with a
 * numeric progress-bar field, acting as the passive view for ConversionPresenter. The presenter
 * pushes the balance, rate and limits in through the view methods. showLimits sets up the field
 * and hands its starting value to the presenter, and later edits reach the presenter through
 * onSumChanged. Convert sends the selected value on, and any result coming back under
 * REQUEST_CONFIRM_PIN closes the screen.
 */
package ru.ralveno.ui.loyality.conversion

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentLoyalityConversionBinding
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.loyality.conversionResult.ConversionResultFragment
import ru.ralveno.ui.widgets.NumericProgressBarField
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.SoftkeyboardEvent
import ru.ralveno.utils.extensions.observeSoftKeyboard
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ConversionFragment : BaseAuthorizedFragmentView<ConversionView, ConversionPresenter, FragmentLoyalityConversionBinding>(FragmentLoyalityConversionBinding::inflate),
    ColoredStatusBar,
    ConversionView,
    NumericProgressBarField.OnSumChangeListener {

    override val disposables = CompositeDisposable()

    override fun onSumChanged(sum: Long) {
        presenter?.onPointsEntered(sum)
    }

    override fun showBalance(balance: String) {
        // balance must be an integer string that fits an Int, because it picks the plural form of
        // the bonus word. units is null when the fragment is detached.
        val units = context?.resources?.getQuantityString(R.plurals.pluralBonuses, balance.toInt())
        binding.titleText.text = "$balance $units"
        // The listener is attached only once the balance has arrived, so edits made before then
        // never reach the presenter.
        binding.progressBar.onSumChangeListener = this
    }

    override fun showExchangeRate(convRule: String) {
        binding.subtitleText.text = "$convRule бонус = 1 ₽"
    }

    override fun showLimits(limitation: String, minValue: String, maxPoints: Long) {
        binding.progressBar.apply {
            // Both strings must parse as Long. For example, limitation "100" and minValue "500"
            // start the field at 500 and move it in steps of 100 up to maxPoints.
            this.step = limitation.toLong()
            this.minValue = minValue.toLong()
            maxValue = maxPoints
            setValue(minValue.toLong())
        }

        binding.balanceText.text = "Введите сумму, кратную $limitation, не менее $minValue"
        // Reports the starting value to the presenter directly instead of relying on the field's
        // listener.
        presenter?.onPointsEntered(minValue.toLong())
    }

    override fun showConvertedAmount(amount: Long) {
        // amount is taken as minor units, so 1050 is shown as 10.50 RUB.
        binding.labelText.text = MoneyUtils.MoneyStringBuilder()
            .setAmountFromMinor(amount)
            .setCurrencyCode("RUB")
            .build()
    }

    override fun showError(requestError: RequestError) {
        dialogManager?.showRequestError(requestError) { onDialogCancel(it) }
    }

    override fun showProgress() {
        dialogManager?.showProgressDialog(true, object : DialogFragmentManager.ProgressDialogListener {
            override fun onCancel(dialog: DialogInterface?) {
                // Cancelling the progress dialog leaves the screen rather than just hiding the
                // dialog.
                activity?.onBackPressed()
            }
            override fun onDismiss(dialog: DialogInterface?) {}
        })
    }

    override fun hideProgress() {
        dialogManager?.dismissDialog()
    }

    override fun showConversion(pointsValue: String, convertResult: String, leftovers: String) {
        ConversionResultFragment.start(this, pointsValue, convertResult, leftovers, REQUEST_CONFIRM_PIN)
    }

    override fun showLoadFailure() {}

    override fun showValidationResult(validationResult: ValidationResult, limitation: String, minValue: String) {
        val color = ContextCompat.getColor(
            requireContext(),
            if (validationResult == ValidationResult.OK) R.color.positive else R.color.negative
        )
        // OK falls through to the else branch, which shows the original hint in the positive
        // colour.
        val text = when (validationResult) {
            ValidationResult.MULTIPLICITY -> "Сумма должна быть кратна $limitation"
            ValidationResult.LIMIT -> "Минимальная сумма $minValue"
            ValidationResult.OVERSHOOT -> "Недостаточно бонусов для конвертации"
            else -> "Введите сумму, кратную $limitation, не менее $minValue"
        }
        binding.balanceText.text = text
        binding.balanceText.setTextColor(color)
        // Convert is enabled only for OK, so invalid amounts cannot be submitted.
        binding.convertButton.isEnabled = validationResult == ValidationResult.OK
    }

    override fun statusBarColor() = R.color.prym_dark

    /**
     * A missing loyaltyType throws IllegalArgumentException when the presenter is created.
     * createArguments and start always supply it.
     */
    override fun createPresenter() = ConversionPresenter(loyaltyType = requireNotNull(arguments?.getString(ARG_LOYALTY_TYPE)) { "Обязательное значение loyaltyType отсутствует в аргументах" })

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is ignored, so any return from the result screen closes this one.
        if (requestCode == REQUEST_CONFIRM_PIN) {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // Detaching the listener stops the field from calling back into a fragment whose view is
        // gone.
        binding.progressBar.onSumChangeListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field shows raw point counts rather than money, and the widget's own auto-correction
        // is off.
        binding.progressBar.formatAsMoney = false
        binding.progressBar.autoCorrectEnabled = false

        binding.convertButton.setDebouncedClickListener { onConvertClick() }

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // If there is no activity, nothing is subscribed and nothing is added to disposables.
        val disposable = activity?.let { observeSoftKeyboard(it) }?.subscribe { onKeyboardEvent(it) }
        disposable?.let { disposables.add(it) }
    }

    // Keeps the input visible above the soft keyboard
    private fun onKeyboardEvent(softkeyboardEvent: SoftkeyboardEvent) {
        if (softkeyboardEvent == SoftkeyboardEvent.VISIBLE) {
            // Scrolls by a fixed 450 pixels on every keyboard-shown event.
            binding.scrollView.smoothScrollBy(0, 450)
        }
    }

    private fun onConvertClick() {
        presenter?.convertPoints(binding.progressBar.selectedValue)
    }

    private fun onDialogCancel(di: DialogInterface?) {
        activity?.onBackPressed()
    }

    companion object {

        private const val ARG_LOYALTY_TYPE = "loyaltyType"

        private const val REQUEST_CONFIRM_PIN = 122

        @JvmStatic
        fun createFragment(arguments: Bundle?) = newFragment(arguments)

        fun newFragment(args: Bundle?) = ConversionFragment().apply { arguments = args ?: Bundle() }

        fun createArguments(loyaltyType: String): Bundle {
            return Bundle().apply { putString(ARG_LOYALTY_TYPE, loyaltyType) }
        }

        fun start(context: Context, loyaltyType: String) {
            // Hosts the fragment in LeafHolderActivity with the leaf animation and no action bar.
            val intent = LeafHolderActivity.IntentBuilder(context).animationType(LeafHolderActivity.AnimationType.LEAF).hideActionBar(true).build(ConversionFragment::class.java, createArguments(loyaltyType))
            ActivityUtils.startActivitySafely(context, intent)
        }
    }
}
