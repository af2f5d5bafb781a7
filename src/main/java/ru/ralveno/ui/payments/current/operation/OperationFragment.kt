/*
 * Shows one payment operation and is driven by an OperationPresenter built from the "id" argument
 * through the OperationView calls. User edits come back from the metadata list and the focus panel
 * as listener callbacks that go to the presenter. Field rows live in MetaDataAdapter, and a
 * FocusView panel slides over them for focused input. Access to contacts goes through a privacy
 * dialog at most once, then the runtime permission, then presenter.loadContacts. EventBus
 * registration lasts only while the fragment is resumed, so an antifraud finish event can close
 * the host activity.
 */
package ru.ralveno.ui.payments.current.operation

import androidx.core.view.isVisible
import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import de.greenrobot.event.EventBus
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentOperationBinding
import ru.lantero.Prometheus.ui.widget.AppBarOffsetChangeListener
import ru.ralveno.antifraud.presentation.ui.antifraud.AntifraudFragment
import ru.ralveno.data.models.payments.finalscreen.current.FinalScreenState
import ru.ralveno.data.models.payments.finalscreen.current.FinalScreenState.Builder
import ru.ralveno.data.models.payments.finalscreen.current.FinalScreenState.Status
import ru.ralveno.data.models.payments.finalscreen.current.FinalScreenState.Type
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentStatus
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel
import ru.ralveno.ui.base.activity.LeafHolderActivity.AnimationType
import ru.ralveno.ui.base.activity.LeafHolderActivity.IntentBuilder
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.payments.current.finalscreen.FinalScreenFragment
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.operation.metadata.BaseMetaDataViewHolder
import ru.ralveno.ui.payments.current.operation.metadata.MetaDataAdapter
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.ui.payments.current.widgets.FocusView
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.invisible
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.visible
import ru.ralveno.utils.glide.PochtaGlide
import ru.ralveno.utils.view.ViewUtils

class OperationFragment :
    BaseAuthorizedFragmentView<OperationView, OperationPresenter, FragmentOperationBinding>(
        FragmentOperationBinding::inflate,
    ),
    OperationView,
    BaseMetaDataViewHolder.Listener,
    FragmentBackPressed {

    /**
     * Injected lazily through Koin and used only to show the privacy dialog.
     */
    private val routing: Routing by inject()

    /**
     * Set once the privacy dialog has been requested. After that, onContactsPermissionNeeded
     * ignores every call for the life of this instance. It is a plain field, so a recreated
     * fragment starts at false again.
     */
    private var permissionRequested: Boolean = false
    /**
     * The fragment is the row listener, so row edits come back through onValueChanged,
     * onBoolChanged and onParameterClicked. The adapter is attached to the list in onViewCreated.
     */
    private val metaDataAdapter: MetaDataAdapter =
        MetaDataAdapter(this)

    /**
     * The status bar turns gray90 to match the full-screen error. A null message keeps whatever
     * text the layout already holds.
     */
    override fun showUnsupportedError(message: String?) {
        ViewUtils.applyStatusBarColor(view, activity, ContextCompat.getColor(requireContext(), R.color.gray90))
        binding.operationUnsupportedError.visible()
        if (message != null) {
            binding.valueText.setText(message)
        }
    }

    override fun closeScreen() {
        activity?.finish()
    }

    /**
     * A REJECTED status becomes FAIL with the declined text, and any other status, null included,
     * becomes SUCCESS. The description is the default value of the parameter named by
     * warningParameter, but only when that name is non-empty. A null folderName gives no state, so
     * the screen opens with null extras. The request code is 102, and onActivityResult finishes
     * this activity on result code 20.
     */
    override fun showFinalScreen(operation: Operation) {
        val status: Status
        val statusText: String
        if (operation.paymentStatus == PaymentStatus.REJECTED) {
            status = Status.FAIL
            statusText = getString(R.string.payment_got_declined_short)
        } else {
            status = Status.SUCCESS
            statusText = getString(R.string.payment_got_accepted_short)
        }
        val warningParameter: PaymentParameter<*>? = if (!operation.warningParameter.isNullOrEmpty()) {
            operation.getParameterByName(operation.warningParameter)
        } else null
        val description = warningParameter?.defaultValue
        val state: FinalScreenState? = operation.folderName?.let {
            Builder(it, status)
                .setStatusTitle(statusText)
                .setStatusDesc(description)
                .setType(Type.PAYMENT)
                .setOperation(operation)
                .build()
        }
        val extra =
            if (state != null) FinalScreenFragment.createArguments(state) else null
        // If the fragment is detached, nothing is opened.
        val intent = IntentBuilder(activity ?: return)
            .animationType(AnimationType.LEAF)
            .hideActionBar(true)
            .build(FinalScreenFragment::class.java, extra)
        ActivityUtils.startFragmentForResultSafely(this, intent, 102)
    }

    /**
     * The link variant of the message is used only for a non-empty URL. The last lambda passed to
     * genericError calls requestContacts, which continues the contact flow begun in
     * onContactsPermissionNeeded.
     */
    override fun showPrivacyPolicy(privacyPolicyUrl: String?) {
        val message = if (!privacyPolicyUrl.isNullOrEmpty()) {
            getString(R.string.permissions_contact_address_message_link, privacyPolicyUrl)
        } else {
            getString(R.string.permissions_contact_address_message)
        }
        routing.genericError(
            childFragmentManager,
            getString(R.string.permissions_contact_address_title),
            message,
            getString(R.string.fragment_accept_operations_policy_okay),
            getString(R.string.profile_become_signer_message_no),
            2131233207,
            false,
            null,
            null,
            null,
            null,
            {
                requestContacts()
            },
        )
    }

    /**
     * The presenter must pass pairs of parameter and value wrapper, because this cast is
     * unchecked. A refresh also hides the non-fatal error banner set by showError.
     */
    override fun showFields(fields: List<Any>, operationRefresh: Boolean) {
        if (operationRefresh) {
            binding.operationNonFatal.invisible()
        }
        metaDataAdapter.setData(fields as List<Pair<PaymentParameter<*>?, ValueWrapper<*>>>)
    }

    /**
     * A pending hide from onFocusCleared is cancelled first, so its end action cannot make the
     * panel invisible again. The translation and alpha are then reset to undo the slide-down.
     */
    override fun showItems(index: Int, values: List<BaseFocusedWrapper<*>>) {
        binding.focusView.showFocusedViews(values, index)
        binding.focusView.animate().cancel()
        binding.focusView.visible()
        binding.focusView.translationY = 0f
        binding.focusView.alpha = 1f
        ViewUtils.applyStatusBarColor(
            view,
            activity,
            ContextCompat.getColor(requireContext(), R.color.gray90)
        )
    }

    override fun onUpdateRequested() {
        binding.focusView.onUpdateRequested()
    }

    /**
     * One title is copied to the toolbar, amountText, hintText and the focus panel.
     */
    override fun setScreenTitle(title: String) {
        binding.toolbar.setTitle(title)
        binding.amountText.setText(title)
        binding.hintText.setText(title)
        binding.focusView.setTitle(title)
    }

    /**
     * The "id" key is the one written by buildArguments. It is null when the bundle lacks it.
     */
    override fun createPresenter(): OperationPresenter {
        val id = requireArguments().getString("id")
        return OperationPresenter(id)
    }

    override fun onNoOp() {
    }

    // The result is dropped while the list is laying out
    override fun onValueChanged(
        name: String,
        value: String
    ) { presenter?.onValueSelected(name, value)
        .takeUnless { binding.recyclerView.isComputingLayout } }

    /**
     * Checkbox rows follow the same pattern as onValueChanged.
     */
    override fun onBoolChanged(
        name: String,
        value: Boolean
    ) { presenter?.onCheckedChanged(name, value)
        .takeUnless { binding.recyclerView.isComputingLayout } }

    /**
     * Both a change and a focus event send the wrapper to the same presenter method.
     */
    override fun onWrapperChanged(wrapper: BaseFocusedWrapper<*>) {
        presenter?.onWrapperUpdated(wrapper)
    }

    override fun onWrapperFocused(wrapper: BaseFocusedWrapper<*>) {
        presenter?.onWrapperUpdated(wrapper)
    }

    override fun onFocusCleared() {
        // The local copy is what the end action captures. The panel slides down by the full screen
        // height while fading out over 350 ms, and it becomes invisible only if the animation is
        // not cancelled.
        val binding = binding
        binding.focusView.clearFocus()
        binding.focusView.animate()
            .translationY(ViewUtils.getScreenHeight(requireContext()).toFloat())
            .setDuration(350)
            .alpha(0f)
            .withEndAction {
                binding.focusView.invisible()
            }
            .start()

        ViewUtils.hideKeyboard(requireContext(), binding.focusView.windowToken)
        ViewUtils.applyStatusBarColor(
            view, activity,
            ContextCompat.getColor(requireContext(), R.color.neutral)
        )
    }

    override fun updateLoadingState(isLoading: Boolean, feeFromTotalEnabled: Boolean) {
        metaDataAdapter.updateLoading(isLoading, feeFromTotalEnabled)
    }

    override fun onParameterClicked(parameter: PaymentParameter<*>) {
        presenter?.notifyItemChanged(parameter.name)
    }

    /**
     * A field change enters the same contact permission gate.
     */
    override fun onFieldChanged(initiatorName: String) {
        onContactsPermissionNeeded()
    }

    /**
     * If permission is missing, the flag is set and the presenter is asked for the policy, which
     * should come back as showPrivacyPolicy and its dialog. If permission is already granted,
     * contacts load at once. Once the flag is set, later calls do nothing, even after the
     * permission is granted.
     */
    override fun onContactsPermissionNeeded() {
        if (!permissionRequested) {
            if (!RxPermissions(this).isGranted(Manifest.permission.READ_CONTACTS)) {
                permissionRequested = true
                presenter?.onPrivacyPolicyClicked()
            } else {
                requestContacts()
            }
        }
    }

    /**
     * The permission is requested only when missing. Contacts load only on a grant, and a denial
     * leaves the screen as it is.
     */
    private fun requestContacts() {
        if (!RxPermissions(this@OperationFragment).isGranted(Manifest.permission.READ_CONTACTS)) {
            RxPermissions(this@OperationFragment).request(Manifest.permission.READ_CONTACTS)
                .subscribe { granted -> if (granted) presenter?.loadContacts() }
        } else {
            presenter?.loadContacts()
        }
    }

    override fun showInfoMessage(message: String) {
        binding.titleText
            .apply {
                setText(message)
            }.visible()
    }

    /**
     * A fatal error shows the full error view on a gray90 status bar. A non-fatal error shows only
     * the banner, which showFields with operationRefresh hides again.
     */
    override fun showError(message: String, isFatal: Boolean) {
        if (isFatal) {
            ViewUtils.applyStatusBarColor(view, activity, ContextCompat.getColor(requireContext(), R.color.gray90))
            binding.operationErrorView.visible()
            binding.subtitleText.setText(message)
        } else {
            binding.operationNonFatal.visible()
            binding.operationNonFatal.setText(message)
        }
    }

    /**
     * verifyMethods is cast unchecked to VerifyMethodModel. The toolbar title is passed on, and
     * the dialog goes on the parent fragment manager. When it finishes, its event reaches
     * onEventMainThread.
     */
    override fun showAntifraud(paymentId: String?, verifyMethods: List<Any>) {
        val args = AntifraudFragment.createArguments(
            "payment",
            verifyMethods as List<VerifyMethodModel>,
            true,
            paymentId,
            binding.toolbar.title.toString()
        )
        AntifraudFragment
            .newInstance(args)
            .show(
                parentFragmentManager,
                AntifraudFragment::class.java.simpleName
            )
    }

    /**
     * The icon is hidden for a null or empty URL.
     */
    override fun loadIcon(iconUrl: String?) {
        binding.operationIcon.setVisible(!iconUrl.isNullOrEmpty())
        iconUrl?.let {
            PochtaGlide.loadUrl(requireContext(), it)
                .into(binding.operationIcon)
        }
    }

    /**
     * nameText acts as the main action button, and a click on it calls onNextClicked.
     */
    override fun setButtonEnabled(enable: Boolean) {
        binding.nameText.isEnabled = enable
    }

    override fun setButtonText(text: String) {
        binding.nameText.setText(text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar offset fraction drives the icon's alpha and both scales together. For
        // example, 0.5 gives a half-transparent icon at half size.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarOffsetChangeListener() {
            override fun onOffsetFractionChanged(
                layout: AppBarLayout,
                offsetFraction: Float
            ) {
                binding.operationIcon.alpha = offsetFraction
                binding.operationIcon.scaleX = offsetFraction
                binding.operationIcon.scaleY = offsetFraction
            }
        })
        ViewUtils.setStatusBarColor4(requireActivity(), R.color.neutral)
        binding.recyclerView.adapter = metaDataAdapter
        // With no item animator, row updates apply without animation.
        binding.recyclerView.itemAnimator = null
        binding.nameText.setOnClickListener {
            presenter?.onNextClicked()
        }
        binding.iconImage.setOnClickListener {
            closeScreen()
        }
        binding.statusImage.setOnClickListener {
            closeScreen()
        }
        // This closes the current activity and opens the web variant of the same operation. The
        // same "id" argument is passed under the "serviceId" key.
        binding.dateText.setOnClickListener {
            activity?.finish()
            val args = OperationWebFragment.buildArguments(
                "serviceId",
                requireArguments().getString("id"),
                null, null
            )
            ActivityUtils.startActivitySafely(
                context,
                IntentBuilder(it.getContext())
                    .animationType(AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(OperationWebFragment::class.java, args)
            )
        }
        // Focus panel callbacks such as onFocusCleared and onWrapperChanged arrive here.
        binding.focusView.listener = this
    }

    /**
     * Cancelling the progress dialog finishes the activity, while a plain dismiss does nothing.
     */
    override fun showProgress() {
        dialogManager?.showProgressWithListener(object :
            DialogFragmentManager.ProgressDialogListener {

            override fun onDismiss(dialog: DialogInterface?) {
            }

            override fun onCancel(dialog: DialogInterface?) {
                activity?.finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 20) {
            activity?.finish()
        }
    }

    /**
     * Back is always consumed. It first closes a visible focus panel; otherwise the presenter
     * decides.
     */
    override fun onBackPressed(): Boolean {
        if (binding.focusView.isVisible) {
            onFocusCleared()
            return true
        }
        presenter?.onBackPressed()
        return true
    }

    /**
     * EventBus finds this handler by its name and calls it on the main thread. The sticky event is
     * removed so the next register in onResume does not deliver it again.
     */
    fun onEventMainThread(event: AntifraudFragment.AntiFraudFinishEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        activity?.finish()
    }

    override fun onHomePressed(): Boolean = false

    /**
     * Registration lasts only while the fragment is resumed. The isRegistered checks keep register
     * and unregister from being called twice.
     */
    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * This is valid only while the view binding exists.
     */
    val focusView: FocusView
        get() = binding.focusView

    override fun showValues(values: List<BaseFocusedWrapper<*>>) {
        focusView.showFocusedViews(values)
    }

    companion object {

        /**
         * The annotation makes it callable statically from Java. It does the same as
         * createInstance.
         */
        @JvmStatic
        fun createFragment(arguments: Bundle?) = createInstance(arguments)

        /**
         * Null arguments become an empty bundle, so requireArguments in createPresenter does not
         * throw, and the id is then null.
         */
        fun createInstance(arguments: Bundle?) = OperationFragment().apply {
            this.arguments = arguments ?: Bundle()
        }

        fun buildArguments(serviceId: String?) = Bundle().apply {
            putString("id", serviceId)
        }

        /**
         * The fragment is hosted in its own activity with leaf animation and no action bar.
         */
        fun start(context: Context, serviceId: String?) {
            ActivityUtils.startActivitySafely(
                context,
                IntentBuilder(context)
                    .animationType(AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(OperationFragment::class.java, buildArguments(serviceId))
            )
        }
    }
}
