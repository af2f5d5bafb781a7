/*
 * Holds the screen where a payment template's name, groups, amount, payment tool, read-only fields
 * and regular or auto-payment settings are shown, edited, saved or deleted. Arguments are read
 * lazily through bundle delegates and handed to the presenter once in createPresenter. After that,
 * the presenter drives the screen through the view callbacks: some toggle views, some bind click
 * handlers and some start other screens for a result. Those results come back through
 * onActivityResult, keyed by request code, and go to the presenter again. setScenario sets the
 * look for each TemplateScenario, and the companion builds argument bundles and starts the screen
 * inside LeafHolderActivity.
 */
package ru.ralveno.ui.payments.current.templates.edit

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.jvm.JvmStatic

import org.koin.android.ext.android.inject

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.manager.ImageManager
import ru.lantero.Prometheus.app.manager.image.FakturaImageUri
import ru.lantero.Prometheus.app.manager.image.ImageViewTarget
import ru.lantero.Prometheus.databinding.FragmentTemplateEditBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments.AutoPaymentsFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.regularpayments.RegularPaymentsFragment
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.operation.ScheduledPayStatus
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentTool
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.payments.current.credit_autopayment.CreditAutopaymentFragment
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.templates.edit.finalsave.TemplateSaveFinalFragment
import ru.ralveno.ui.payments.current.widgets.FocusView
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.view.ViewUtils

class TemplateEditFragment : BaseAuthorizedFragmentView<TemplateEditView, TemplateEditPresenter, FragmentTemplateEditBinding>(FragmentTemplateEditBinding::inflate), TemplateEditView, TemplateEditGroupsAdapter.GroupsEditListener, FocusView.FocusListener {

    // Each argument falls back to its default when missing and must have the expected type
    private val isFromOperations: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("from_operations") ?: false
        if (value !is Boolean) throw ClassCastException("Property from_operations has different class type")
        value
    }
    /**
     * Optional: a missing key gives null, and a value of any type other than String throws before
     * the presenter is built.
     */
    private val operationId: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("operation_id")
        if (value != null && value !is String) throw ClassCastException("Property operation_id has different class type")
        value
    }
    private val template: Template? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("template_id")
        if (value != null && value !is Template) throw ClassCastException("Property template_id has different class type")
        value
    }
    private val imageName: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("image_name")
        if (value != null && value !is String) throw ClassCastException("Property image_name has different class type")
        value
    }
    /**
     * Unlike the other arguments this one has no fallback: if "scenario" is missing, the final
     * non-null cast fails, so every bundle must carry it. Both builders in the companion put it.
     */
    private val templateScenario: TemplateScenario by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("scenario")
        if (value != null && value !is TemplateScenario) throw ClassCastException("Property scenario has different class type")
        value as TemplateScenario
    }
    /**
     * A missing value becomes -1L, which matches the default of buildTemplateBundle, so both paths
     * hand the presenter the same value when no amount is given.
     */
    private val overrideAmount: Long by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("override_amount") ?: -1L
        if (value !is Long) throw ClassCastException("Property override_amount has different class type")
        value
    }
    /**
     * Falls back to an empty string when the key is missing or was stored as null. For example,
     * buildTemplateBundle(..., overridePaymentTool = null) reads back as "" here.
     */
    private val overridePaymentTool: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("override_paymenttool") ?: ""
        if (value !is String) throw ClassCastException("Property override_paymenttool has different class type")
        value
    }
    /**
     * Put only by buildEditBundle, and only when non-null. A bundle from buildTemplateBundle
     * therefore always yields null here.
     */
    private val autoPaymentParams: ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("autoPaymentParams")
        if (value != null && value !is ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams) throw ClassCastException("Property autoPaymentParams has different class type")
        value
    }

    /**
     * Toggle state for the read-only field list. It starts collapsed and flips only in the expand
     * click handler.
     */
    private var fieldsExpanded: Boolean = false

    /**
     * Resolved lazily from Koin on first use. It is used for the delete dialog and for opening
     * links.
     */
    private val routing by inject<Routing>()

    /**
     * The scenario decides which groups setScenario shows and which strings it sets. EDIT is the
     * only value that shows delete, the money/tool group and the expandable read-only fields.
     */
    enum class TemplateScenario {
        NEW, NEW_REGULAR, NEW_AUTO, NEW_P2P, EDIT
    }

    /**
     * Passes the update request straight to the focus view returned by the focusView getter.
     */
    override fun onUpdateRequested() {
        focusView.onUpdateRequested()
    }

    /**
     * Called once by the base class. Every delegate above is read here, so an argument that is
     * missing or has the wrong type fails at presenter creation.
     */
    override fun createPresenter(): TemplateEditPresenter = TemplateEditPresenter(operationId, template, imageName, templateScenario, overrideAmount, overridePaymentTool, autoPaymentParams)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no key listener, the name field accepts no keyboard input. Taps on it reach the
        // presenter through resetNameField instead.
        binding.inputField.keyListener = null

        bindClickListeners()
    }

    private fun bindClickListeners() {

        // The callback is registered disabled and tied to the view lifecycle. It only cancels and
        // finishes the activity if something enables it.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, false) {
            activity?.apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }

        binding.run {
            actionIcon.setOnClickListener { activity?.onBackPressed() }
            // errorText acts as the submit button: setScenario gives it the title or save text,
            // and setSubmitEnabled toggles it. A tap sends the current field text to the
            // presenter.
            errorText.setOnClickListener { presenter?.onTemplateNameChanged(inputField.text.toString()) }
            templateEditDelete.setOnClickListener { presenter?.deleteTemplate() }
            templateEditRegularPayGroup.setOnClickListener { presenter?.refreshTemplate() }
            templateEditAutoPayGroup.setOnClickListener { presenter?.updateAutoPayStatus() }
            iconImage.setOnClickListener { activity?.onBackPressed() }
            // The field error is cleared before the presenter reopens the name editor, so a stale
            // error is not left showing.
            inputField.setOnClickListener {
                inputField.error = null
                presenter?.resetNameField()
            }
            clearIcon.setOnClickListener {
                presenter?.resetGroupField()
            }
            moneyView.setOnClickListener {
                presenter?.resetMoneyField()
            }
            templateEditFieldsExpand.setOnClickListener {
                val recyclerView = readOnlyFields
                // fieldsExpanded holds the state before the tap. Trace from false: the list is
                // shown, the arrow turns to 180°, the divider is hidden, and the flag becomes
                // true. A second tap reverses each step.
                if (fieldsExpanded) recyclerView.gone()
                else recyclerView.visible()

                trailingIcon.animate().setDuration(150).rotation(if (fieldsExpanded) 0f else 180f)
                templateEditFieldsExpandDivider.setVisible(fieldsExpanded)

                // The flag must flip last, because all three lines above read its old value.
                fieldsExpanded = !fieldsExpanded
            }
        }
    }

    /**
     * Each of these show methods opens TemplateSaveFinalFragment with different arguments.
     * showSuccess passes null arguments.
     */
    override fun showNameAndGroups(name: String, groupIds: List<String>) {
        TemplateSaveFinalFragment.launch(requireContext(), TemplateSaveFinalFragment.createGroupArgs(name, groupIds))
    }

    override fun showAutoPayment(autoPayment: ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment?) {
        TemplateSaveFinalFragment.launch(requireContext(), TemplateSaveFinalFragment.createAutoPaymentArgs(autoPayment))
    }

    override fun showRegularPayment(regularPayment: RegularPayment?) {
        TemplateSaveFinalFragment.launch(requireContext(), TemplateSaveFinalFragment.createRegularPaymentArgs(regularPayment))
    }

    override fun showSuccess() {
        TemplateSaveFinalFragment.launch(requireContext(), null)
    }

    /**
     * Unlike showItems, this does not change the focus view's visibility. It only replaces the
     * wrappers.
     */
    override fun showValues(values: List<BaseFocusedWrapper<*>>) =
            focusView.showFocusedViews(values)

    /**
     * Makes the focus overlay visible before passing the wrappers and the index to show.
     * onFocusCleared hides it again.
     */
    override fun showItems(index: Int, values: List<BaseFocusedWrapper<*>>) {
        binding.templateEditFocusView.visible()
        binding.templateEditFocusView.showFocusedViews(values, index)
    }

    /**
     * Shows a success message, and the activity finishes only from the dialog's listener.
     */
    override fun close() {
        dialogManager?.showTextMessageWithListener(getString(R.string.payment_success_alert), true) {
            requireActivity().finish()
        }
    }

    override fun showProgress() {
        dialogManager?.showProgressDialog()
    }

    override fun hideProgress() {
        dialogManager?.dismissProgress()
    }

    /**
     * Shows or hides the credit auto-pay group. When shown, the divider copies the auto-pay
     * group's visibility, so it appears only if that group is also visible.
     */
    override fun showErrorMessage(isShown: Boolean, message: String?) {
        binding.templateEditCreditAutoPayGroup.setVisible(isShown)
        binding.autoPayDivider.visibility = if (isShown) binding.templateEditAutoPayGroup.visibility else View.GONE

        // A null message leaves titleText as it was. A non-null one makes it visible and replaces
        // its text.
        message?.let {
            binding.titleText.visible()
            binding.titleText.text = message
        }
    }

    /**
     * The listener goes back only when isFatal is true. The creation and delete errors below pass
     * false, so they leave the screen open.
     */
    override fun showFatalError(message: String?, isFatal: Boolean) {
        dialogManager?.showTextMessageWithListener(message, true) {
            if (isFatal) activity?.onBackPressed()
        }
    }

    override fun showCreationError() {
        showFatalError(getString(R.string.template_general_error), false)
    }

    override fun showDeleteError() {
        showFatalError(getString(R.string.template_general_error), false)
    }

    /**
     * Returns RESULT_OK to the caller. The extra is "edit_autopay" = true when the auto-pay
     * changed, and "edit_template" = true otherwise.
     */
    override fun onAutoPayChanged(isAutoPayChanged: Boolean) {
        activity?.apply {
            setResult(Activity.RESULT_OK,
                    if (isAutoPayChanged) Intent().putExtra("edit_autopay", isAutoPayChanged) else Intent().putExtra("edit_template", true))
            finish()
        }
    }

    override fun showDeleteDialog() {
        routing.showDialog(message = getString(R.string.common_delete_question),
                clickPrimary = { activity?.finish() },
                clickSecondary = { activity?.finish() },
                onDismissListener = { activity?.finish() },
                onShowListener = { activity?.finish() })
    }

    override fun showCreditAutoPayment() {
        presenter?.checkCreditAutopayment()
    }

    override fun showDiscardDialog() {
        presenter?.notifyTemplateChanged()
    }

    /**
     * The safe cast makes this do nothing until showGroups has set a TemplateEditGroupsAdapter.
     */
    override fun showSelectedGroups(selectedTemplateGroups: List<String>) {
        (binding.tertiaryRecyclerView.adapter as? TemplateEditGroupsAdapter)?.setSelectedGroupIds(selectedTemplateGroups)
    }

    /**
     * A new adapter is built on each call, so the previous group selection is lost until
     * showSelectedGroups is called again.
     */
    override fun showGroups(templateGroups: List<TemplateGroup>) {
        binding.regAutoPayGoupButtonsLoaderParent.visible()

        binding.tertiaryRecyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = TemplateEditGroupsAdapter(templateGroups, this)
        }
    }

    /**
     * The tip flag picks the request code: 102 with the tip, 101 without. onActivityResult handles
     * the two differently.
     */
    override fun showTemplateAndAutoPayment(template: Template, autoPayment: ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment?, showTip: Boolean) {
        AutoPaymentsFragment.startForResult(this, if (showTip) 102 else 101, template, autoPayment)
    }

    /**
     * Same scheme as above with 104 and 103, and it also passes isFromOperations on to the regular
     * payments screen.
     */
    override fun showTemplate(template: Template, regularPayment: RegularPayment?, showTip: Boolean) {
        RegularPaymentsFragment.startForResult(this, if (showTip) 104 else 103, template, regularPayment, isFromOperations)
    }

    /**
     * Sends the template back to the caller under "removed_template" and closes the screen. The
     * cast requires Template to be Parcelable, which buildTemplateBundle also relies on.
     */
    override fun showTemplateInfo(template: Template) {
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("removed_template", template as Parcelable))
        activity?.finish()
    }

    /**
     * Shows or hides the auto-pay group. The spacer copies the regular-pay group's visibility when
     * visible is true and is gone otherwise.
     */
    override fun setSaveVisible(visible: Boolean) {
        binding.templateEditAutoPayGroup.setVisible(visible)
        binding.spacerView.visibility = if (visible) binding.templateEditRegularPayGroup.visibility else View.GONE
    }

    /**
     * Same pattern as setSaveVisible, with the two groups swapped.
     */
    override fun setVisibleDetails(visible: Boolean) {
        binding.templateEditRegularPayGroup.setVisible(visible)
        // This mirrors setSaveVisible: the spacer copies the auto-pay group's visibility, so it
        // shows only when both groups are shown.
        binding.spacerView.visibility = if (visible) binding.templateEditAutoPayGroup.visibility else View.GONE
    }

    /**
     * Passes the error flag on to the presenter's auto-payment status check.
     */
    override fun setHasErrors(hasErrors: Boolean) {
        presenter?.checkAutopaymentStatus(hasErrors)
    }

    /**
     * The list always starts collapsed after new data. The expand control and its divider are
     * hidden only when there are no fields, and the adapter gets a copy of the list.
     */
    override fun showReadOnlyFields(fields: List<Pair<PaymentParameter<*>, String?>>) {
        binding.readOnlyFields.gone()
        if (fields.isEmpty()) {
            binding.templateEditFieldsExpand.gone()
            binding.templateEditFieldsExpandDivider.gone()
        }

        binding.readOnlyFields.adapter = ReadOnlyFieldsAdapter(fields.toList())
    }

    /**
     * The loader animation is started or stopped together with its visibility, so it does not run
     * while hidden.
     */
    override fun showDetailsLoading(isLoading: Boolean) {
        binding.regAutoPayGoupButtonsLoader.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading) binding.regAutoPayGoupButtonsLoader.startAnimation(false)
        else binding.regAutoPayGoupButtonsLoader.stopAnimation()
    }

    /**
     * Example: NEW_REGULAR gives showContent true and isMainScenario false, a white toolbar and
     * gray icons, hides delete and the money group, and shows the toolbar icon container. EDIT
     * gives a dark background, white icons, and shows delete and the read-only fields.
     */
    override fun setScenario(templateScenario: TemplateScenario) {
        val isMainScenario: Boolean = templateScenario == TemplateScenario.EDIT
        // Only NEW and EDIT hide the reg/auto hint. The fixed hint text below is set only for
        // those two.
        val showContent = templateScenario != TemplateScenario.EDIT && templateScenario != TemplateScenario.NEW

        val mainBackground = ContextCompat.getColor(requireContext(),
                if (templateScenario == TemplateScenario.EDIT) R.color.dark_bg else R.color.white)
        val iconColor = ContextCompat.getColor(requireContext(),
                if (templateScenario != TemplateScenario.EDIT) R.color.gray_300 else R.color.white)

        if (!showContent) binding.hintText.text = "Для создания шаблона введите название и выберите группу"

        binding.templateEditRegAutoHint.setVisible(showContent)
        binding.templateEditFocusView.listener = this
        binding.templateEditRegAutoGroup.setVisible(templateScenario == TemplateScenario.EDIT)
        binding.templateEditDelete.setVisible(templateScenario == TemplateScenario.EDIT)
        binding.moneyAndToolGroup.setVisible(templateScenario == TemplateScenario.EDIT)
        binding.templateIconToolbarContainer.setVisible(templateScenario != TemplateScenario.EDIT)

        binding.toolbarBackground.background = ColorDrawable(mainBackground)
        ViewUtils.applyStatusBarColor(view, activity, mainBackground)

        binding.actionIcon.setColorFilter(iconColor)
        binding.iconImage.setColorFilter(iconColor)

        binding.readOnlyFields.setVisible(isMainScenario)
        binding.templateEditFieldsExpand.setVisible(isMainScenario)
        binding.templateEditFieldsExpandDivider.setVisible(isMainScenario)

        // The title is copied from counterText before the when block runs. For non-EDIT scenarios
        // it is whatever counterText already holds, so EDIT sets the title again after changing
        // counterText.
        binding.templateEditFocusView.setTitle(binding.counterText.text.toString())
        binding.counterText.setTextColor(iconColor)
        // Left padding of 16dp only in EDIT, and 0 in every other scenario.
        binding.endIcon.setPadding(CommonUtils.dpToPx(if (isMainScenario) 16f else 0f, requireContext()), 0, 0, 0)

        // Every scenario sets the errorText label. The NEW_* variants also set the hint text, and
        // only EDIT changes counterText.
        when (templateScenario) {
            TemplateScenario.NEW -> {
                binding.run {
                    errorText.setText(R.string.new_template_title)
                }
            }
            TemplateScenario.NEW_REGULAR -> {
                binding.run {
                    errorText.setText(R.string.default_save_button)
                    templateEditRegAutoHint.setText(R.string.create_regularpayment_subtitle)
                }
            }
            TemplateScenario.NEW_AUTO -> {
                binding.run {
                    hintText.setText(R.string.new_autopayment_subtitle)
                    errorText.setText(R.string.default_save_button)
                    templateEditRegAutoHint.setText(R.string.create_autopayment_subtitle)
                }
            }
            TemplateScenario.NEW_P2P -> {
                binding.run {
                    errorText.setText(R.string.default_save_button)
                    templateEditRegAutoHint.setText(R.string.create_template_subtitle)
                }
            }
            TemplateScenario.EDIT -> {
                binding.run {
                    errorText.setText(R.string.new_template_title)
                    counterText.setText(R.string.template_edit_title)
                    templateEditFocusView.setTitle(getString(R.string.template_edit_title))
                }
            }
        }
    }

    override fun setAmountError(isVisible: Boolean) {
        if (isVisible) {
            binding.inputField.error = getString(R.string.insufficient_funds)
        } else {
            binding.inputField.error = null
        }
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.errorText.setEnabled(isEnabled)
    }

    /**
     * Any result other than RESULT_OK is ignored, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // 103 comes from showTemplate without the tip. Nothing happens if the "status" extra
            // is missing.
            103 -> data?.getParcelableExtra<ScheduledPayStatus>("status")?.let {
                presenter?.checkDeletable(it)
            }

            // 101 comes from showTemplateAndAutoPayment without the tip.
            101 -> data?.getParcelableExtra<ScheduledPayStatus>("status")?.let {
                presenter?.onScheduledStatusLoaded(it)
            }

            // Tip variants reload the template, using the status's templateId if there is one.
            // With no data or status the id is null.
            102, 104 ->
                presenter?.loadTemplateForScenario(null, data?.getParcelableExtra<ScheduledPayStatus>("status")?.templateId)

            // 105 is the code used by updateAutoPaymentParams. It reloads with both arguments
            // null.
            105 ->
                presenter?.loadTemplateForScenario(null, null)
        }
    }

    override fun showMessage(message: String?) {
        binding.subtitleText.apply {
            text = message
            visible()
        }
    }

    /**
     * If ImageManager.getInstance() returns null, no request is made and the icon keeps its
     * current image.
     */
    override fun showImage(imageName: String) {
        ImageManager.getInstance()?.newFakturaRequest(FakturaImageUri.ImageType.PFM, imageName)
                ?.into(ImageViewTarget(binding.templateEditOperationIcon, false))
    }

    /**
     * Passes the name, the layout's current hint and the default hint to the presenter, then
     * writes the name into the field.
     */
    override fun setTemplateName(name: String) {
        presenter?.putNameWrapper(name, binding.inputLayout.hint.toString(), getString(R.string.default_template_hint))
        showTextHint(name)
    }

    /**
     * Sets the money view to its unfocused default state before filling in the sum and the hint.
     */
    override fun showAmount(amount: MoneyModel, hint: String) {
        binding.moneyView.run {
            setFocusState(false, false)
            setSum(amount)
            setHint(hint)
        }
    }

    /**
     * The fee row is hidden only when fee.amount is exactly -100L. Any other value, including 0,
     * shows it.
     */
    override fun showFeeAndTotal(fee: MoneyModel, total: MoneyModel) {
        binding.moneyView.run {
            setFeeAndTotal(fee, total)
            setFeeVisible(fee.amount != -100L)
        }
    }

    override fun showConfirmDialog() {
        binding.moneyView.setFocusState(false, true)
    }

    override fun showDefaultState() {
        binding.moneyView.setFocusState(false, false)
    }

    /**
     * setText is posted to the view's queue, so it runs after the work already queued there.
     */
    override fun showTextHint(text: String?) {
        binding.inputField.post { binding.inputField.setText(text) }
    }

    override fun showDefaultImage() {
        binding.templateEditOperationIcon.gone()
    }

    /**
     * Shows the list and gives it a copy of the fields. Unlike showReadOnlyFields, it has no
     * collapse or empty-list handling.
     */
    override fun showFields(fields: List<Pair<PaymentParameter<*>, String?>>) {
        binding.determinativeFields.visible()
        binding.determinativeFields.adapter = ReadOnlyFieldsAdapter(fields.toList())
    }

    /**
     * Green text for on and red for off, the same colour rule as setFavoriteChecked and
     * showAutoPayStatus.
     */
    override fun setEnabled(isAutoPayEnabled: Boolean) {
        binding.balanceText.run {
            setText(if (isAutoPayEnabled) R.string.autopay_on else R.string.autopay_off)
            setTextColor(ContextCompat.getColor(requireContext(), if (isAutoPayEnabled) R.color.green_300 else R.color.red))
        }
    }

    /**
     * Hides the divider and shows the multiple auto-pay group. Only the debounced tap opens the
     * URL through routing.
     */
    override fun openUrl(url: String) {
        binding.autoPayDivider.visibility = View.GONE
        binding.multipleApAutoPayGroup.visible()
        binding.multipleApAutoPayGroup.setDebouncedClickListener {
            routing.openUrl(url)
        }
    }

    override fun showCalendar() {
        dialogManager?.showTextMessageWithListener(getString(R.string.time_line_dialog_msg), true) {
            requireActivity().finish()
        }
    }

    /**
     * A null tool leaves the views untouched. Otherwise it shows the tool and its title, and a
     * debounced tap reopens the tool field through the presenter.
     */
    override fun showPaymentTool(paymentTool: PaymentTool?) {
        paymentTool?.let {
            binding.templateEditPaymentTool.run {
                visible()
                binding.templateEditPaymentToolTitle.visible()

                setPaymentTool(paymentTool)
                setCardVisible(true)
                setDividerVisible(false)

                setDebouncedClickListener {
                    presenter?.resetPayToolField()
                }
            }
        }
    }

    /**
     * Turns off both clicks and the enabled state. The listener set in showPaymentTool stays
     * attached.
     */
    override fun disablePaymentTool() {
        binding.templateEditPaymentTool.isClickable = false
        binding.templateEditPaymentTool.isEnabled = false
    }

    override fun showAutoPayStatus(status: ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment.AutoPaymentStatus?) {
        // Null and any status not listed fall back to the off text. Only STATUS_ON is coloured
        // green, so both pending states are shown in red.
        val statusName = when (status) {
            ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment.AutoPaymentStatus.STATUS_ON -> R.string.autopay_on
            ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment.AutoPaymentStatus.STATUS_PENDING_OFF -> R.string.pending_auto_off_status
            ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment.AutoPaymentStatus.STATUS_PENDING_ON -> R.string.pending_auto_on_status
            else -> R.string.autopay_off
        }

        // amountText and actionText get the same text and colour.
        binding.amountText.run {
            setText(statusName)
            setTextColor(ContextCompat.getColor(requireContext(), if (status == ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment.AutoPaymentStatus.STATUS_ON) R.color.green_300 else R.color.red))
        }

        binding.actionText.run {
            setText(statusName)
            setTextColor(ContextCompat.getColor(requireContext(), if (status == ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment.AutoPaymentStatus.STATUS_ON) R.color.green_300 else R.color.red))
        }
    }

    /**
     * Only stores the parameters in a click handler. The credit autopayment screen opens when the
     * group is tapped.
     */
    override fun showAutoPaymentParams(autoPaymentParams: ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams, type: Int) {
        binding.templateEditCreditAutoPayGroup.setOnClickListener {
            updateAutoPaymentParams(autoPaymentParams, type)
        }
    }

    /**
     * STATUS_PENDING_ON shows the pending-on toast. Any other status, null included, shows the
     * pending-off toast.
     */
    override fun setAutoPayStatus(autoPayStatus: ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment.AutoPaymentStatus?) {
        Toast.makeText(activity,
                if (autoPayStatus == ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment.AutoPaymentStatus.STATUS_PENDING_ON)
                    R.string.autopay_autopay_pending_on else R.string.autopay_autopay_pending_off,
                Toast.LENGTH_SHORT).show()
    }

    /**
     * Starts the credit autopayment screen with request code 105. onActivityResult answers it by
     * reloading the template.
     */
    override fun updateAutoPaymentParams(autoPaymentParams: ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams, type: Int) {
        CreditAutopaymentFragment.launch(this, 105, autoPaymentParams, type)
    }

    /**
     * Writes the auto-pay on/off strings into extraText, using the same green/red rule as
     * setEnabled.
     */
    override fun setFavoriteChecked(isChecked: Boolean) {
        binding.extraText.run {
            setText(if (isChecked) R.string.autopay_on else R.string.autopay_off)
            setTextColor(ContextCompat.getColor(requireContext(), if (isChecked) R.color.green_300 else R.color.red))
        }
    }

    override fun setAmountLimits(min: Long, max: Long) {
    }

    override fun onFieldChanged(initiatorName: String) {
    }

    /**
     * A request to edit groups reopens the group field through the presenter, the same as tapping
     * clearIcon.
     */
    override fun onEditGroupsRequested() {
        presenter?.resetGroupField()
    }

    /**
     * Reads the binding on each access, so it is valid only while the view exists.
     */
    val focusView: FocusView
        get() = binding.templateEditFocusView

    /**
     * Both focus events are forwarded to the same presenter method, so the presenter treats a
     * focus change like a change of value.
     */
    override fun onWrapperChanged(wrapper: BaseFocusedWrapper<*>) {
        presenter?.onWrapperUpdated(wrapper)
    }

    override fun onWrapperFocused(wrapper: BaseFocusedWrapper<*>) {
        presenter?.onWrapperUpdated(wrapper)
    }

    /**
     * Hides the overlay and the keyboard using the overlay's window token.
     */
    override fun onFocusCleared() {
        binding.templateEditFocusView.gone()
        ViewUtils.hideKeyboard(requireContext(), binding.templateEditFocusView.windowToken)
    }

    companion object {

        /**
         * A null bundle becomes an empty one, but the scenario delegate still requires "scenario",
         * so presenter creation fails without it.
         */
        fun newInstance(bundle: Bundle?) = TemplateEditFragment().apply {
            arguments = bundle ?: Bundle()
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }

        /**
         * The template and override keys are left out, so the fragment reads a null template, -1L
         * for the amount and "" for the tool.
         */
        fun buildEditBundle(operationId: String?, imageName: String?, scenario: TemplateScenario, isFromOperations: Boolean,
                            autoPaymentParams: ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams? = null) = Bundle().apply {
            putString("operation_id", operationId)
            putString("image_name", imageName)
            putSerializable("scenario", scenario)
            putBoolean("from_operations", isFromOperations)
            autoPaymentParams?.let { putParcelable("autoPaymentParams", autoPaymentParams) }
        }

        /**
         * Always sets the EDIT scenario and never sets "from_operations", so isFromOperations
         * reads false.
         */
        fun buildTemplateBundle(template: Template?, operationId: String?, imageName: String?, overrideAmount: Long = -1, overridePaymentTool: String? = ""): Bundle = Bundle().apply {
            putParcelable("template_id", template)
            putString("operation_id", operationId)
            putString("image_name", imageName)
            putSerializable("scenario", TemplateScenario.EDIT)
            putLong("override_amount", overrideAmount)
            // A null tool is stored as null and read back as "" by the delegate.
            putString("override_paymenttool", overridePaymentTool)
        }

        fun openForResult(fragment: Fragment, data: Bundle, requestCode: Int) {
            // Returns without starting anything if the fragment has no context. Otherwise it
            // starts the screen in LeafHolderActivity with the leaf animation and the action bar
            // hidden.
            val context = fragment.context ?: return
            ActivityUtils.startFragmentForResultSafely(fragment, LeafHolderActivity.IntentBuilder(context)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(TemplateEditFragment::class.java, data), requestCode)
        }

    }
}
