/*
 * Shows the services that can be managed for one loan account and opens the screen for whichever
 * service is picked. The account key and an optional manage model come in through the arguments
 * bundle, are read lazily by delegates, and are handed to the presenter when it is created. The
 * presenter then calls back into the view: showServiceList fills the adapter, whose row clicks
 * return to the presenter, and the skip-payment, payment-date and reduce-payment methods build a
 * leaf intent that is started as its own activity on large screens or otherwise posted to
 * MainActivity. Errors and alerts all go through dialogManager.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.undercontrol.manage

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentUnderControlManageBinding
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.changepaymentdate.ChangePaymentDateNewFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.reducepayment.ReducePaymentFragmentView
import ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.skippayment.SkipPaymentFragment
import ru.ralveno.applogger.R as AppLoggerR
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.models.config.SkipPaymentScreen
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.UnderControlManageModel
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.visible

internal class UnderControlManageFragment :
    BaseAuthorizedFragmentView<UnderControlManageView, UnderControlManagePresenter, FragmentUnderControlManageBinding>(FragmentUnderControlManageBinding::inflate), UnderControlManageView, ColoredStatusBar {

    // Reads the value from the fragment arguments, failing on a type mismatch
    private val key: AccountKey by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_CONTAINER_ID)
        // A missing value passes this check, but the non-null cast below then throws, so the
        // account key must be in the arguments.
        if (value != null && value !is AccountKey) {
            throw ClassCastException("Property $KEY_CONTAINER_ID has different class type")
        }
        value as AccountKey
    }
    private val model: UnderControlManageModel? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_MANAGE_MODEL)
        if (value != null && value !is UnderControlManageModel) {
            throw ClassCastException("Property $KEY_MANAGE_MODEL has different class type")
        }
        // A missing model yields null, and the presenter receives null.
        value
    }

    companion object {

        private const val KEY_CONTAINER_ID = "KEY_CONTAINER_ID"
        private const val KEY_MANAGE_MODEL = "KEY_MANAGE_MODEL"

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return buildFragment(bundle)
        }

        internal fun buildArguments(containerId: AccountKey, model: UnderControlManageModel): Bundle {
            return Bundle().apply {
                // These keys match the ones the delegates read, so a bundle built here satisfies
                // both.
                putParcelable(KEY_CONTAINER_ID, containerId)
                putParcelable(KEY_MANAGE_MODEL, model)
            }
        }

        internal fun buildFragment(extras: Bundle?): Fragment {
            val fragment = UnderControlManageFragment()
            // Null extras become an empty bundle, so arguments are never null; reading key from
            // that bundle still fails, and model is null.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }

        internal fun startScreen(context: Context, accountKey: AccountKey, model: UnderControlManageModel) {

            // Opens the screen in a separate leaf activity with the modal animation and no action
            // bar.
            val intent = LeafHolderActivity.IntentBuilder(context)
                .hideActionBar(true)
                .animationType(LeafHolderActivity.AnimationType.MODAL)
                .build(UnderControlManageFragment::class.java, buildArguments(accountKey, model))

            ActivityUtils.startActivitySafely(context, intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs from onDestroy, so the event is sent whenever the fragment is destroyed,
        // whatever the cause.
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.SERVICE_PACKAGE_CONTROL_RETURN_BUTTON)
    }

    override fun createPresenter(): UnderControlManagePresenter {
        // The with block just returns the new presenter; reading key here means a missing key
        // fails when the presenter is created.
        return with(UnderControlManagePresenter(key, model)) {
            return@with this
        }
    }

    override fun showServiceList(list: List<UnderControlManageServiceModel>) {
        binding.run {
            // An empty list changes nothing, so the recycler, subtitle and divider keep their
            // layout state; a non-empty list sets a new layout manager and adapter on each call.
            if (list.isNotEmpty()) {
                recyclerView.run {
                    visible()
                    layoutManager = LinearLayoutManager(context)
                    adapter = UnderControlManageAdapter(list) { model ->
                        presenter?.onServiceClicked(model)
                    }
                }
                subtitleText.visible()
                divider.visible()
            }
        }
    }

    override fun showSkipPayment(loanContainer: LoanContainer, changesParamsModel: LoanAgreementServicesParams, skipPaymentScreen: SkipPaymentScreen) {
        val intent = LeafHolderActivity.IntentBuilder(requireActivity())
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(SkipPaymentFragment::class.java, SkipPaymentFragment.createArguments(skipPaymentScreen, loanContainer, changesParamsModel))
        // Large screens start the intent as a separate activity; otherwise it is posted as a
        // MainActivity event with withBackStack(true).
        when {
            ActivityUtils.isLargeScreen(requireContext()) -> ActivityUtils.startActivitySafely(activity, intent)
            else -> MainActivity.ManageWorkFragmentEvent(intent)
                .withBackStack(true)
                .post()
        }
    }

    override fun showCurrentPeriod(loanContainer: LoanContainer, period: String) {
        // The screen config comes from the presenter; when it is null, build gets null arguments
        // for the payment-date fragment.
        val screen = presenter?.changePaymentDateScreen
        val intent = LeafHolderActivity.IntentBuilder(requireActivity())
            .hideActionBar(true)
            .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            .animationType(LeafHolderActivity.AnimationType.MODAL)
            .build(ChangePaymentDateNewFragment::class.java, screen?.let { ChangePaymentDateNewFragment.createArguments(it, loanContainer) })
        when {
            ActivityUtils.isLargeScreen(requireContext()) -> ActivityUtils.startActivitySafely(activity, intent)
            else -> MainActivity.ManageWorkFragmentEvent(intent)
                .withBackStack(true)
                .post()
        }
    }

    override fun showReducePayment(container: LoanContainer, reducePaymentParamsModel: LoanAgreementServicesParams) {
        val intent = LeafHolderActivity.IntentBuilder(requireActivity())
            .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            .animationType(LeafHolderActivity.AnimationType.MODAL)
            .hideActionBar(true)
            .build(
                ReducePaymentFragmentView::class.java,
                ReducePaymentFragmentView.createArguments(container, reducePaymentParamsModel)
            )
        when {
            ActivityUtils.isLargeScreen(requireContext()) -> ActivityUtils.startActivitySafely(context, intent)
            else -> MainActivity.ManageWorkFragmentEvent(intent)
                .withBackStack(true)
                .post()
        }
    }

    override fun showTariffChange(packageName: String?, from: String?, to: String?) {
        binding.run {
            // An empty or null package name leaves the hint text as it was.
            if (!packageName.isNullOrEmpty()) {
                hintText.visible()
                hintText.text = packageName
            }
            // With from "A" and to empty, fromText is the from label, a space, "A" and a newline,
            // toText is empty, and both are formatted into the tariff-change string; when both are
            // empty the title is left unchanged.
            if (!from.isNullOrEmpty() || !to.isNullOrEmpty()) {
                val fromText = when {
                    !from.isNullOrEmpty() -> "${getString(R.string.under_control_manage_from)} $from\n"
                    else -> ""
                }

                val toText = when {
                    !to.isNullOrEmpty() -> "${getString(R.string.under_control_manage_to)} $to"
                    else -> ""
                }
                titleText.text = getString(R.string.underControlManage_tariffChange, fromText, toText)
            }
        }
    }

    override fun showErrorString(@StringRes errorStringId: Int) {
        // Zero is not a valid resource id, so it goes to showProgress, which shows the
        // errorNoDescription text.
        if (errorStringId == 0) {
            showProgress()
        } else {
            dialogManager?.showMessage(errorStringId)
        }
    }

    override fun showRequestError(error: RequestError?) {
        when {
            // Only a RequestResponseError cause gets a titled message built from the response; a
            // null error or any other cause gets the generic text.
            error != null && error.cause is RequestResponseError -> {
                val responseError = error.cause as RequestResponseError
                dialogManager?.showTitleMessage(responseError.toTitleMessage(requireContext()))
            }
            else -> {
                dialogManager?.showTextMessage(getString(R.string.errorNoDescription))
            }
        }
    }

    override fun showProgress() {
        dialogManager?.showTextMessage(getString(R.string.errorNoDescription))
    }

    override fun showProgress2() {
        // This method, not showProgress, is the one that shows the dialog manager's progress.
        dialogManager?.showProgress()
    }

    override fun showNextActivationDate(nextActivationDate: String) {
        when {
            // The date is inserted into the format string, with the alert title taken from the
            // logger library's resources; an empty date shows only the generic error text.
            nextActivationDate.isNotEmpty() -> dialogManager?.showAlertWithTitleRes(
                AppLoggerR.string.mdc__title_alert_error,
                String.format(getString(R.string.underControlManage_errorNextActivationDate), nextActivationDate)
            )
            else -> dialogManager?.showTextMessage(getString(R.string.errorNoDescription))
        }
    }

    override fun statusBarColor(): Int {
        // Returns a color resource id, not a resolved color.
        return R.color.navigation_color
    }

    override fun close() {
        // Finishes the whole host activity, which for startScreen is the leaf activity holding
        // this fragment.
        activity?.finish()
    }
}
