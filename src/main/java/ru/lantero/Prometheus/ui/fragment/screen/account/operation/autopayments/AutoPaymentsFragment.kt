/*
 * Shows a screen for setting up or editing an auto payment, built from a template and an optional
 * existing auto payment passed in the fragment arguments. Input flows one way: text watchers on
 * the two sum fields and the click listeners call the view model, and the fragment redraws itself
 * from the observed uiState. One-off toasts and errors come through events. Navigation comes
 * through routingState, which opens the final or minimum-sum screens, views a file or finishes the
 * activity. The autoPayment field is filled from the arguments in onViewCreated before the key
 * listener and the delete button read it, and the minimum-sum choice comes back through
 * onActivityResult under request code 20021.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentAutoPaymentsBinding
import ru.lantero.Prometheus.ui.activity.account.root.BackStackFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments.utils.CustomDigitsKeyListener
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments.utils.DecimalDigitsInputFilter
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.regautofinscreen.RegAutoFinalFragment
import ru.ralveno.data.models.operation.ScheduledPayStatus
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoRegPayment
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoRegPaymentType
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

class AutoPaymentsFragment : BaseMvvmFragment<FragmentAutoPaymentsBinding>(FragmentAutoPaymentsBinding::inflate), FragmentBackPressed, BackStackFragment.GoBackListener, ColoredStatusBar {

    // Reads the arguments and remembers the auto payment while building the view model parameters
    @Suppress("DEPRECATION")
    override val viewModel: AutoPaymentsViewModel by viewModel {
        val extras = requireArguments()
        val template = if (!extras.containsKey(EXTRAS_TEMPLATE)) null else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(EXTRAS_TEMPLATE, Template::class.java)
            } else {
                extras.getParcelable(EXTRAS_TEMPLATE) as? Template
            }
        }
        // Assigning the field here is a side effect of creating the view model, so it does not
        // happen when a retained view model is reused. onViewCreated reads the field as well.
        autoPayment = if (!extras.containsKey(EXTRAS_AUTO_PAYMENT)) null else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(EXTRAS_AUTO_PAYMENT, AutoPayment::class.java)
            } else {
                extras.getParcelable(EXTRAS_AUTO_PAYMENT) as? AutoPayment
            }
        }
        parametersOf(
            template,
            autoPayment,
            extras.getBoolean(EXTRAS_FROM_OPERATIONS, false),
            ContextCompat.getColor(requireContext(), R.color.filterGreyTextColor)
        )
    }

    /**
     * Held only for this fragment: it feeds the digits key listener, the initial delete button
     * visibility and the list of minimum balances offered on the selection screen. It stays null
     * when the arguments carry no auto payment.
     */
    private var autoPayment: AutoPayment? = null

    /**
     * Same lookup as in the view model factory, kept separate so it can run on every view
     * creation. A missing key gives null, and a stored object of another type also gives null
     * through the safe cast on older platforms.
     */
    @Suppress("DEPRECATION")
    private fun readAutoPayment(extras: Bundle): AutoPayment? =
        if (!extras.containsKey(EXTRAS_AUTO_PAYMENT)) null else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(EXTRAS_AUTO_PAYMENT, AutoPayment::class.java)
            } else {
                extras.getParcelable(EXTRAS_AUTO_PAYMENT) as? AutoPayment
            }
        }

    private val fileUtil : IRequestFileUtil by inject()

    /**
     * Resolves the first attribute of attr against the current theme and returns its resource id,
     * or 0 when the theme does not set it. The TypedArray is recycled before returning because it
     * is a shared, pooled object.
     */
    private fun getResIdFromAttribute(attr: IntArray): Int {
        val typedArray = requireContext().obtainStyledAttributes(attr)
        val attributeResourceId = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        return attributeResourceId
    }

    // Drops the two trailing currency characters and the surrounding whitespace
    private fun getTrimmedSumText(): String {
        // A plain number, such as a fractional "150.5", has no suffix and is kept whole.
        binding.sixthTextView.text.toString().trim().let { if (it.toDoubleOrNull() != null) return it }
        // Example: "150 ₽" is not a number, so its last two characters " ₽" are cut and "150" is
        // returned. The length is taken from the untrimmed text, so any trailing space counts as
        // one of the two characters.
        return binding.sixthTextView.text.toString().substring(0, binding.sixthTextView.text.length - 2).trim { it <= ' ' }
    }

    /**
     * Both sum fields get the same setup: decimal number input, a DecimalDigitsInputFilter built
     * with 2, and the currency symbol for the code "RUR" shown as a suffix. Setting filters
     * replaces any filters the field already had.
     */
    private fun setupSumFields() {
        binding.textPaymentSum.setTextColor(ContextCompat.getColor(requireContext(), R.color.text))
        binding.textPaymentSum.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.textPaymentSum.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(2)))
        binding.textPaymentSum.setSuffix(MoneyUtils.getCurrencySymbol("RUR"))

        binding.secondEditText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text))
        binding.secondEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.secondEditText.setFilters(arrayOf<InputFilter>(DecimalDigitsInputFilter(2)))
        binding.secondEditText.setSuffix(MoneyUtils.getCurrencySymbol("RUR"))

        // renderUiState overwrites this with state.isButtonDeleteEnabled on every emitted state.
        binding.buttonDelete.isVisible = autoPayment != null
    }

    /**
     * Each event shows a single toast or dialog. The observer is tied to viewLifecycleOwner, so it
     * is removed when the view is destroyed and added again on the next onViewCreated.
     */
    private fun observeEvents() {
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AutoPaymentsEvents.ShowAppNotFoundErrorToast -> showToast(R.string.reg_auto_minitoast_app_not_found)
                is AutoPaymentsEvents.ShowDocumentLoadingErrorToast -> showToast(R.string.common_loading_document_failed)
                is AutoPaymentsEvents.ShowPdfLoadingErrorToast -> showToast(R.string.reg_auto_minitoast_pdf_loading_error)
                is AutoPaymentsEvents.ShowError -> showError(event.error)
            }
        }
    }

    private fun showToast(message: Int) {
        Toast.makeText(context, getString(message), Toast.LENGTH_SHORT).show()
    }

    /**
     * ShowFinalScreen reads the current text of the sum fields at the moment the state arrives,
     * not values stored in the view model.
     */
    private fun observeRoutingState() {
        viewModel.routingState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AutoPaymentsRoutingState.ShowFinalScreen -> openRegAutoFinal(state.paymentType)
                is AutoPaymentsRoutingState.OpenFileOutsideApp -> fileUtil.viewFile(state.contentUri)
                is AutoPaymentsRoutingState.Finish -> finishWithStatus(state.status)
                is AutoPaymentsRoutingState.ShowSelectMinSum -> openMinSumSelection(state.lessSum)
            }
        }
    }

    private fun observeUiState() {
        viewModel.uiState.observe(viewLifecycleOwner, ::renderUiState)
    }

    /**
     * Does nothing if the fragment is detached. The minimum sum is sent as Double.toString, so
     * 150.0 arrives as "150.0". The list of choices is empty when there is no auto payment or it
     * has no operator config.
     */
    private fun openMinSumSelection(lessPaymentSum: Double) {
        val context = context ?: return
        startActivityForResult(
            LeafHolderActivity.IntentBuilder(context).animationType(LeafHolderActivity.AnimationType.LEAF).hideActionBar(true)
                .build(
                    SelectMinSumFragment::class.java,
                    SelectMinSumFragment.createArguments(
                        minSum = lessPaymentSum.toString(),
                        minSumList = autoPayment?.operatorConfig?.minBalanceList ?: emptyList()
                    )
                ),
            20021
        )
    }

    /**
     * The caller of startForResult receives RESULT_OK and the status under the key "status", which
     * may be null. After that the hosting activity is closed.
     */
    private fun finishWithStatus(status: ScheduledPayStatus?) {
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("status", status))
        requireActivity().finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Results with other request codes or a cancelled result are ignored. A null sum is
            // passed on as null, while text that does not parse as a number is logged and dropped,
            // so the view model is not called.
            requestCode == 20021 && resultCode == Activity.RESULT_OK -> {
                try {
                    val sum = SelectMinSumFragment.getMinSumFromResult(data)
                    viewModel.onMinBalanceChanged(sum?.toDouble(), ContextCompat.getColor(requireContext(), R.color.filterGreyTextColor))
                } catch (e: NumberFormatException) {
                    Log.e(AutoPaymentsFragment::class.simpleName, e::class.simpleName, e)
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return onHomePressed()
    }

    /**
     * Always returns false, so the default back or home handling still runs. On large screens the
     * view model is also told that the screen is closing.
     */
    override fun onHomePressed(): Boolean {
        if(ActivityUtils.isLargeScreen(requireContext())) {
            viewModel.onCloseClick()
        }
        return false
    }

    /**
     * getLocalVisibleRect overwrites vr and returns false only when no part of v is on screen, so
     * a partly visible field is not scrolled. The scroll is posted to run after the current focus
     * change. Example: a field whose bottom is 500 scrolls the view to y 440.
     */
    private fun scrollToView(v: View) {
        v.requestFocus()
        val vr = Rect()
        binding.scrollView.getHitRect(vr)
        if (!v.getLocalVisibleRect(vr)) {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                val y: Int = v.bottom - 60
                binding.scrollView.smoothScrollTo(0, y)
            }
        }
    }

    /**
     * Both background setters pick a theme attribute, so the error and normal looks follow the
     * current theme.
     */
    private fun setSumBackground(error: Boolean) {
        if (error) {
            binding.textPaymentSum.setBackgroundResource(getResIdFromAttribute(intArrayOf(R.attr.editTextErrorBackground)))
        } else {
            binding.textPaymentSum.setBackgroundResource(getResIdFromAttribute(intArrayOf(R.attr.editTextNormalBackground)))
        }
    }

    private fun setLessSumBackground(error: Boolean) {
        if (error) {
            binding.secondEditText.setBackgroundResource(getResIdFromAttribute(intArrayOf(R.attr.editTextErrorBackground)))
        } else {
            binding.secondEditText.setBackgroundResource(getResIdFromAttribute(intArrayOf(R.attr.editTextNormalBackground)))
        }
    }

    /**
     * Replacing the keyListener of the inner EditText changes which keys the field accepts. The
     * listener gets the auto payment, so it has to run after autoPayment is read in onViewCreated.
     */
    private fun setupDigitsKeyListener() {
        binding.secondEditText.editText.keyListener = CustomDigitsKeyListener(false, true, autoPayment)
    }

    /**
     * All taps go through the debounced listener, so a quick double tap on save or delete reaches
     * the view model only once.
     */
    private fun setupClickListeners() {
        binding.textIfSumLess.setDebouncedClickListener {
            viewModel.onSelectMinSumClick()
        }

        binding.buttonSave.setDebouncedClickListener {
            viewModel.onSubmitClick()
        }

        binding.buttonDelete.setDebouncedClickListener {
            viewModel.onDeleteClick()
        }

        binding.serviceConditions.setDebouncedClickListener {
            viewModel.onConditionsClick()
        }

        setupDigitsKeyListener()
    }

    /**
     * Builds the result from the visible texts: the payment sum trimmed, and the less-sum label
     * with its suffix removed by getTrimmedSumText.
     */
    private fun openRegAutoFinal(autoRegPaymentType: AutoRegPaymentType) {
        RegAutoFinalFragment.openScreen(
            this,
            AutoRegPayment(
                true,
                autoRegPaymentType,
                binding.textPaymentSum.text.toString().trim(),
                getTrimmedSumText()
            )
        )
    }

    private fun renderUiState(state: AutoPaymentsUiState) {
        // The text is set only when it differs. setText would fire the watchers added in onViewCreated,
        // call back into the view model and emit state again, and it would also move the cursor
        // while the user types.
        if (binding.textPaymentSum.text.toString() != state.textPaymentSum) {
            binding.textPaymentSum.setText(state.textPaymentSum)
        }
        if (binding.secondEditText.text.toString() != state.textPaymentSumMax) {
            binding.secondEditText.setText(state.textPaymentSumMax)
        }
        if (binding.sixthTextView.text.toString() != state.textSumLess) {
            binding.sixthTextView.text = state.textSumLess
        }

        // Visibility, enabled state and both error backgrounds are applied on every state, unlike
        // the texts, so these always follow the latest state.
        binding.buttonDelete.isVisible = state.isButtonDeleteEnabled
        binding.buttonSave.isEnabled = state.isButtonSaveEnabled

        setSumBackground(error = state.isAutoPaymentError)
        setLessSumBackground(error = state.isMaxPaymentError)
    }

    /**
     * A null or empty message falls back to the generic save error string.
     */
    private fun showError(message: String?) {
        if (message != null && message.isNotEmpty()) {
            dialogManager.showTextMessage(message)
        } else {
            dialogManager.showMessage(R.string.error_err_save_list)
        }
    }

    /**
     * The focus listener is set again on every resume. Hiding the keyboard here keeps it closed
     * when the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        binding.textPaymentSum.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                scrollToView(binding.textPaymentSum)
            }
        }

        ActivityUtils.hideKeyboard(activity, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory of a retained view model does not run again, so autoPayment is read from
        // the arguments here, before setupClickListeners and setupSumFields read it.
        autoPayment = readAutoPayment(requireArguments())
        // These calls run in order. The observers are registered before the watchers are added,
        // and the first access to viewModel here runs its factory if the view model is new.
        observeUiState()
        observeEvents()
        observeRoutingState()
        setupClickListeners()
        setupSumFields()

        // Each edit sends the full field text to the view model, and the resulting state comes
        // back through renderUiState.
        binding.textPaymentSum.addTextWatcher(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.onPaymentSumChanged(binding.textPaymentSum.text.toString())
            }
        })

        binding.secondEditText.addTextWatcher(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.onMonthlyAmountChanged(binding.secondEditText.text.toString())
            }
        })
    }

    override fun statusBarColor(): Int {
        return R.color.mainBg
    }

    companion object {
        const val EXTRAS_TEMPLATE = "EXTRAS_TEMPLATE"
        const val EXTRAS_AUTO_PAYMENT = "EXTRAS_AUTO_PAYMENT"
        const val EXTRAS_FROM_OPERATIONS = "EXTRAS_FROM_OPERATIONS"

        /**
         * The template is always stored, even when null, while the auto payment is stored only
         * when present. This way a missing EXTRAS_AUTO_PAYMENT key means there is no payment to
         * edit.
         */
        fun buildArguments(template: Template?, autoPayment: AutoPayment?, isFromOperations: Boolean): Bundle {
            val args = Bundle()

            args.putParcelable(EXTRAS_TEMPLATE, template)
            if (autoPayment != null) {
                args.putParcelable(EXTRAS_AUTO_PAYMENT, autoPayment)
            }
            args.putBoolean(EXTRAS_FROM_OPERATIONS, isFromOperations)

            return args
        }

        /**
         * Null extras become an empty Bundle, so requireArguments does not throw. The screen then
         * opens with no template, no auto payment and the operations flag false.
         */
        fun newInstance(extras: Bundle?): AutoPaymentsFragment {
            val fragment = AutoPaymentsFragment()
            fragment.arguments = extras ?: Bundle()
            return fragment
        }

        @JvmStatic
        fun createFragment(extras: Bundle?): AutoPaymentsFragment = newInstance(extras)

        /**
         * start passes false for the operations flag, while startFromOperations takes it from its
         * caller. Otherwise both build the same LeafHolderActivity intent.
         */
        fun start(context: Context, template: Template?, autoPayment: AutoPayment?) {
            val extras = buildArguments(template, autoPayment, false)
            ActivityUtils.startActivitySafely(context, LeafHolderActivity.IntentBuilder(context)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(AutoPaymentsFragment::class.java, extras))
        }

        fun startFromOperations(context: Context, template: Template?, autoPayment: AutoPayment?, isFromOperations: Boolean) {
            val extras = buildArguments(template, autoPayment, isFromOperations)
            ActivityUtils.startActivitySafely(context, LeafHolderActivity.IntentBuilder(context)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(AutoPaymentsFragment::class.java, extras))
        }

        /**
         * Returns silently when the fragment is not attached to a context. The caller gets the
         * status set by finishWithStatus under its own requestCode.
         */
        fun startForResult(fragment: Fragment, requestCode: Int, template: Template?, autoPayment: AutoPayment?) {
            val context = fragment.context ?: return
            val extras = buildArguments(template, autoPayment, false)
            ActivityUtils.startFragmentForResultSafely(fragment, LeafHolderActivity.IntentBuilder(context)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(AutoPaymentsFragment::class.java, extras), requestCode)
        }
    }
}
