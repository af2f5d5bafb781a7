/*
 * An MVP screen for choosing the user's push devices. It builds its presenter and hands all
 * decisions to it, while the presenter calls back through SelectUserPushDeviceView to show the
 * list, enable saving, prompt and close. onViewCreated wires the save button and the tinted back
 * arrow, logs the screen, starts AutoStartSetting and then asks the presenter to refresh devices.
 * Static helpers in the companion take the fragment explicitly and serve as click and dialog
 * callbacks. After a load error, only the retry action keeps the screen open; every other action
 * finishes the activity.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.push

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentSelectUserPushDeviceBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.push.adapter.UserDeviceListAdapter
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.push.popup.UnselectedPushDevicePopup
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.wings.UserPushDevicesModel
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AutoStartSetting
import ru.ralveno.utils.view.ViewUtils

class SelectUserPushDeviceFragment :
    BaseAuthorizedFragmentView<SelectUserPushDeviceView, SelectUserPushDevicePresenter, FragmentSelectUserPushDeviceBinding>(
        FragmentSelectUserPushDeviceBinding::inflate
    ),
        SelectUserPushDeviceView {

    /**
     * Koin injection is lazy. Routing is resolved on the first .value access in showErrorDialog.
     */
    private val routingLazy: Lazy<Routing> = inject()

    override fun createPresenter(): SelectUserPushDevicePresenter = SelectUserPushDevicePresenter()

    /**
     * A null errorLog gives the generic error text; any other value is put into the detailed
     * message. Of the dialog callbacks, the trailing lambda retries via retryLoad, and the other
     * three each finish the activity.
     */
    override fun showErrorDialog(errorLog: String?) {
        val message = if (errorLog != null) getString(R.string.error_unknown_details, errorLog)
        else getString(R.string.error_unknown)
        routingLazy.value.showDialog(
            null,
            getString(R.string.error),
            message,
            getString(R.string.blocked_alert_positive),
            getString(R.string.cancel_alert),
            null,
            false,
            { closeOnError(this) },
            null, { closeOnCancel(this) },
            onDismissListener = { closeOnDismiss(this) }
        ) { retryLoad(this) }
    }

    /**
     * Forwards a confirmed push-off choice to the presenter's sendDeviceChanges. Nothing happens
     * if the presenter is null.
     */
    fun onPushOffPopupConfirmed() {
        presenter?.sendDeviceChanges()
    }

    override fun close() {
        activity?.finish()
    }

    override fun showRetryDialog() {
        dialogManager?.showMessage(R.string.alert_retry)
    }

    override fun hideProgress() {
        dialogManager?.dismissDialog()
    }

    /**
     * super runs first so the base class can set up the view. refreshDevices comes last, after the
     * save listener is attached, so any devices shown can already be saved.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSaveButton()

        (activity as LeafHolderActivity?)?.let { activity ->
            ViewUtils.attachKeyboardHider(activity, view, null)
            // If the drawable can't be loaded, the default up indicator stays. SRC_ATOP tints only
            // the arrow's drawn pixels.
            ContextCompat.getDrawable(activity, R.drawable.ic_arrow_back)
                ?.let { upArrow: Drawable ->
                    upArrow.setColorFilter(
                        ContextCompat.getColor(activity, R.color.color_text_primary2),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    activity.supportActionBar?.setHomeAsUpIndicator(upArrow)
                }
        }
        // Logs that the device screen was shown, as a non-error event with error code 0.
        val model = AppLogMessageBuilder(
            "AddChildFinal",
            null
        )
            .setUserId(presenter?.getUserLogin())
            .setNamePrefixScreenId("showPushDevices")
            .setErrorCode(0)
            .setError(false)
            .build()
        appLogger.log(model)
        AutoStartSetting.getSettings(binding.root.context).start()
        // With no presenter, nothing loads and the list stays empty.
        presenter?.refreshDevices()
    }

    private fun initSaveButton() {
        binding.button.setOnClickListener { onSaveClick(this, it) }
    }

    override fun showProgress() {
        dialogManager?.showProgressDialog(false)
    }

    /**
     * Logs the popup before showing it. Because it uses childFragmentManager, the popup belongs to
     * this fragment, and the tag identifies it in that manager.
     */
    override fun showPushOffPopup() {
        val builder = AppLogMessageBuilder(
            "AddChildFinal",
            null
        )
            .setUserId(presenter?.getUserLogin())
            .setName("showDevicePopup")
            .setErrorCode(0)
            .setError(false)
        appLogger.log(builder.build())
        val popup: BaseBlurDialogFragment<*> = UnselectedPushDevicePopup.createFragment(null)
        popup.show(childFragmentManager, "push_off_popup")
    }

    /**
     * The adapter is null until showDevices runs, so a refresh before then does nothing.
     */
    override fun refreshDeviceList() {
        val adapter = binding.recyclerView.adapter as UserDeviceListAdapter?
        adapter?.refresh()
    }

    override fun showDevices(
        currentDevicePushAddress: String,
        devicesModel: UserPushDevicesModel
    ) {
        // Each call replaces the layout manager and builds a new adapter, rebuilding the list
        // rather than updating it.
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        binding.recyclerView.adapter = UserDeviceListAdapter(
            currentDevicePushAddress,
            devicesModel,
            object : PushDeviceListener {
                override fun onRemoveRequested(position: Int) {
                    presenter?.onDeviceSelected(position)
                }

                override fun onDeviceSelected(position: Int) {
                    presenter?.onDeleteClicked(position)
                }
            }
        )
    }

    override fun setSaveEnabled(isEnabled: Boolean) {
        binding.button.isEnabled = isEnabled
    }

    /**
     * Callbacks from the device list rows, each carrying the adapter position of the row.
     */
    interface PushDeviceListener {
        fun onRemoveRequested(position: Int)
        fun onDeviceSelected(position: Int)
    }

    companion object {
        /**
         * JvmStatic lets Java callers use SelectUserPushDeviceFragment.createFragment directly.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): SelectUserPushDeviceFragment =
            createInstance(extras)

        /**
         * Null extras become an empty Bundle, so arguments is never null.
         */
        fun createInstance(extras: Bundle?) =
            SelectUserPushDeviceFragment().apply {
                arguments = extras ?: Bundle()
            }

        fun createEmptyArgs() = Bundle()

        /**
         * Logs the save button tap as a user action before asking the presenter to confirm the
         * changes.
         */
        private fun onSaveClick(fragment: SelectUserPushDeviceFragment, view: View) {
            fragment?.let { f ->
                val builder = UserLogMessageBuilder.buildLogUserAction(
                    "AddChildFinal",
                    fragment.presenter?.getUserLogin(),
                    "btnSave",
                    ElementType.BUTTON,
                    Action.TAP
                )
                f.appLogger.log(builder)
            }
            val currentP = fragment.presenter
            currentP?.onConfirmClicked()
        }

        private fun closeOnError(fragment: SelectUserPushDeviceFragment) {
            fragment.activity?.finish()
        }

        private fun closeOnDismiss(fragment: SelectUserPushDeviceFragment) {
            fragment.activity?.finish()
        }

        private fun closeOnCancel(fragment: SelectUserPushDeviceFragment) {
            fragment.activity?.finish()
        }

        /**
         * Called from the error dialog's retry action. It reloads push status without closing the
         * screen.
         */
        private fun retryLoad(fragment: SelectUserPushDeviceFragment) {
            fragment.presenter?.loadPushStatus()
        }
    }
}
