/*
 * Shows a screen for creating or editing a subscription payment: a RecyclerView of parameter rows,
 * plus a FocusView overlay for editing one chosen field. Row taps, overlay edits and button clicks
 * all go to SubscriptionPresenter. The presenter answers through the SubscriptionView calls to
 * fill the list, title and icon, and to set the mode and button state. showItems slides the
 * overlay in, and onFocusCleared slides it out and hides it once the animation ends. Closing the
 * screen finishes the whole host activity, setting RESULT_OK only when asked to.
 */
package ru.ralveno.ui.subscriptions.subscription

import androidx.core.view.isVisible
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentSubscriptionBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.SubscriptionPayment
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.operation.metadata.BaseMetaDataViewHolder
import ru.ralveno.ui.payments.current.operation.metadata.MetaDataAdapter
import ru.ralveno.ui.payments.current.widgets.FocusView
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.glide.PochtaGlide
import ru.ralveno.utils.view.ViewUtils

class SubscriptionFragment :
    BaseAuthorizedFragmentView<SubscriptionView, SubscriptionPresenter, FragmentSubscriptionBinding>(
        FragmentSubscriptionBinding::inflate
    ),
    SubscriptionView,
    BaseMetaDataViewHolder.Listener,
    FragmentBackPressed {

    /**
     * The adapter reports row events back to this fragment, which acts as its listener.
     */
    private val metaDataAdapter = MetaDataAdapter(this)

    val focusView: FocusView get() = binding.focusView

    /**
     * Stores the value in the presenter at once, but defers the adapter update with post so the
     * RecyclerView is not changed in the middle of a layout pass.
     */
    fun updateField(name: String, value: Boolean) {
        presenter?.setBooleanField(name, value)
        binding.recyclerView.isComputingLayout
        binding.recyclerView.post { metaDataAdapter.updateBoolean(name, value) }
    }

    override fun onWrapperChanged(wrapper: BaseFocusedWrapper<*>) {
        presenter?.onWrapperUpdated(wrapper)
    }

    override fun onWrapperFocused(wrapper: BaseFocusedWrapper<*>) {
        presenter?.onWrapperUpdated(wrapper)
    }

    override fun onValueChanged(name: String, value: String) {
        presenter?.setFieldValue(name, value)
    }

    /**
     * Finishes the host activity rather than popping this fragment; does nothing if the fragment
     * is no longer attached.
     */
    override fun finishScreen(withResult: Boolean) {
        activity?.run {
            if (withResult) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    /**
     * Moves the overlay down by a full screen height while fading it out over 350 ms. The view is
     * hidden only in the end action, so it stays on screen during the animation. showItems cancels
     * this animation if a field is opened again before it ends.
     */
    override fun onFocusCleared() {
        focusView.clearFocus()
        focusView.animate()
            .translationY(ViewUtils.getScreenHeight(requireContext()).toFloat())
            .setDuration(350)
            .alpha(0f)
            .withEndAction { hideFocusView() }
            .start()
        ViewUtils.hideKeyboard(requireContext(), focusView.windowToken)
        ViewUtils.applyStatusBarColor(view, activity, ContextCompat.getColor(requireContext(), R.color.gray))
    }

    override fun onFieldChanged(initiatorName: String) {}

    /**
     * Only the parameter's name reaches the presenter, which decides what to show for it.
     */
    override fun onParameterClicked(parameter: PaymentParameter<*>) {
        presenter?.notifyItemChanged(parameter.name)
    }

    override fun showDialog(id: Int) {
        dialogManager?.showMessageDialog(id, true)
    }

    /**
     * Cancels any running hide animation first, so its end action cannot hide the overlay again.
     * Then it restores the translation and alpha that onFocusCleared changed.
     */
    override fun showItems(index: Int, values: List<BaseFocusedWrapper<*>>) {
        binding.focusView.animate().cancel()
        binding.focusView.showFocusedViews(values, index)
        binding.focusView.show()
        binding.focusView.translationY = 0f
        binding.focusView.alpha = 1f
        ViewUtils.applyStatusBarColor(view, activity, ContextCompat.getColor(requireContext(), R.color.overlay_dark))
    }

    private fun hideFocusView() {
        binding.focusView.hide()
    }

    override fun setSubmitButtonEnabled(isEnable: Boolean) {
        binding.doneButton.isEnabled = isEnable;
    }

    /**
     * The non-fatal error text is cleared only on a refresh. The unchecked cast means each item
     * must be a pair of a nullable parameter and a value wrapper, or the adapter fails when it
     * reads it.
     */
    override fun showFields(fields: List<*>, operationRefresh: Boolean) {
        if (operationRefresh) {
            val nonFatalTextView = binding.viewTextNonFatal
            nonFatalTextView.hide();
        }
        @Suppress("UNCHECKED_CAST")
        metaDataAdapter.setData(fields as List<Pair<PaymentParameter<*>?, ValueWrapper<*>>>)
    }

    /**
     * Returning false leaves the home action unhandled by this fragment.
     */
    override fun onHomePressed(): Boolean {
        return false
    }

    override fun onBoolChanged(name: String, value: Boolean) {
        updateField(name, value)
    }

    override fun onUpdateRequested() {
        binding.focusView.onUpdateRequested()
    }

    /**
     * If none of the three arguments is present, the screen starts finishing, but a presenter is
     * still built and returned with all three values null.
     */
    override fun createPresenter(): SubscriptionPresenter {
        val arguments = requireArguments()
        val serviceId = arguments.getString(KEY_SUBSCRIPTION_SERVICE_ID, null)
        val subscriptionId = arguments.getString(KEY_SUBSCRIPTION_ID, null)
        val subscriptionPayment = arguments.getSerializable(KEY_SUBSCRIPTION_PAYMENT) as SubscriptionPayment?

        if (serviceId == null && subscriptionId == null && subscriptionPayment == null) {
            finishScreen()
        }

        return SubscriptionPresenter(serviceId, subscriptionId, subscriptionPayment)
    }

    /**
     * A first press only closes an open overlay. Otherwise it closes the screen without a result.
     * In both cases it reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        if (focusView.isVisible) {
            onFocusCleared()
            return true
        }

        finishScreen()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = metaDataAdapter

        // With a zero change duration, row updates redraw at once instead of cross-fading.
        binding.recyclerView.itemAnimator?.changeDuration = 0L

        binding.deleteImageView.setOnClickListener { showCancelDialog(binding.deleteImageView) }
        binding.doneButton.setOnClickListener { submitSubscription(binding.doneButton) }
        binding.cancelButton.setOnClickListener { onCancelClicked(binding.cancelButton) }
        binding.dismissImageView.setOnClickListener { onDismissClicked(binding.dismissImageView) }

        focusView.listener = this
    }

    override fun showTitle(title: String?) {
        binding.title4TextView.text = title
    }

    override fun showMessage(message: String) {
        dialogManager?.showTextMessage(message)
    }

    override fun showValues(values: List<BaseFocusedWrapper<*>>) {
        focusView.showFocusedViews(values)
    }

    /**
     * The subscription is removed only when the user confirms with the positive answer.
     */
    private fun showCancelDialog(v: View?) {
        dialogManager?.showYesNoDefault(
            getString(R.string.cancel_subscription_question),
            getString(R.string.accept_deletion_sure),
            object : DialogFragmentManager.SimpleDialogListener() {
                override fun onPositive(dialog: DialogInterface?) {
                    super.onPositive(dialog)
                    presenter?.removeSubscription()
                }
            })
    }

    /**
     * Logs the analytics event on every tap, before the presenter submits, whichever mode the
     * screen is in.
     */
    private fun submitSubscription(v: View?) {
        AppMetricUtils.logEvent("subscription_created");
        presenter?.submit()
    }

    private fun onCancelClicked(view: View?) {
        finishScreen()
    }

    private fun onDismissClicked(view: View?) {
        finishScreen()
    }

    /**
     * In new mode the delete icon is hidden and the button creates the subscription. In edit mode
     * the delete icon is shown and the button saves changes.
     */
    override fun setNewMode(isNew: Boolean) {
        if (isNew) {
            binding.deleteImageView.visibility = View.GONE;
            binding.doneButton.setText(R.string.create_subscription)
        } else {
            binding.deleteImageView.visibility = View.VISIBLE
            binding.doneButton.setText(R.string.save_changes)
        }
    }

    /**
     * The icon view is hidden for a null or empty URL. Loading starts for any non-null URL.
     */
    override fun showIcon(iconUrl: String?) {
        binding.operationIcon.setVisible(!iconUrl.isNullOrEmpty())
        iconUrl?.let {
            PochtaGlide.loadUrl(requireContext(), it).into(binding.operationIcon)
        }
    }

    companion object {
        private const val KEY_SUBSCRIPTION_SERVICE_ID = "subscription_service_id"
        private const val KEY_SUBSCRIPTION_ID = "subscription_id"
        private const val KEY_SUBSCRIPTION_PAYMENT = "subscription_payment"

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = buildFragment(bundle)

        /**
         * Arguments for opening by service id or by existing subscription id; either value may be
         * null.
         */
        fun createArgs(subscriptionServiceId: String?, subscriptionId: String?): Bundle {
            val args = Bundle();
            args.putString(KEY_SUBSCRIPTION_SERVICE_ID, subscriptionServiceId);
            args.putString(KEY_SUBSCRIPTION_ID, subscriptionId);
            return args
        }

        /**
         * Arguments that carry a prepared payment instead of ids.
         */
        fun createPaymentArgs(subscriptionPayment: SubscriptionPayment): Bundle {
            val args = Bundle();
            args.putSerializable(KEY_SUBSCRIPTION_PAYMENT, subscriptionPayment);
            return args
        }

        /**
         * Null extras are replaced by an empty Bundle, so requireArguments in createPresenter does
         * not throw; the presenter then gets all three values as null.
         */
        fun buildFragment(extras: Bundle?): Fragment {
            return SubscriptionFragment().apply { arguments = extras ?: Bundle() }
        }
    }
}
