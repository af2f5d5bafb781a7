/*
 * Base fragment for deposit detail screens that turns view-model state into dialogs and embedded
 * child fragments. It watches three LiveData streams from the view model and sends each state to
 * the OTP dialog, an error screen, a document bottom sheet or an end-of-flow dialog. The OTP
 * result comes back as an EventBus event, and its handler passes it to the view model together
 * with the values each subclass supplies. Registration happens in onAttach and observation in
 * onViewCreated, so the handler and the observers are ready before any state can arrive.
 */
package ru.ralveno.calculate.ui.deposit.detail.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import de.greenrobot.event.EventBus
import org.koin.android.ext.android.inject
import ru.ralveno.calculate.ui.deposit.detail.dialog.ShowDocumentBottomSheetDialog
import ru.ralveno.calculate.ui.deposit.detail.main_info.DepositDetailMainInfoFragment
import ru.ralveno.calculate.ui.deposit.detail.rate_info.DepositDetailRateInfoFragment
import ru.ralveno.data.events.StandaloneOtpResultEvent
import ru.ralveno.deposit_calc.R
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.CustomDialogEnd
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.buttons.ButtonView
import ru.ralveno.utils.text.DateUtils

abstract class DepositDetailBaseFragment<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseMvvmFragment<VB>(inflate), ColoredStatusBar {

    protected val routing: Routing by inject()

    abstract val productCode: String

    abstract val depositAmount: Long

    abstract val isOtpRequired: Boolean

    /**
     * Assumes the base class's viewModel is a DepositDetailBaseViewModel; any other type fails
     * with a ClassCastException on first access.
     */
    private val detailViewModel: DepositDetailBaseViewModel
        get() = viewModel as DepositDetailBaseViewModel

    /**
     * Called from onViewCreated. Using viewLifecycleOwner removes these observers when the view is
     * destroyed, so a recreated view does not get duplicate observers.
     */
    private fun observeBaseData() {
        with(detailViewModel) {
            getStatusData().observe(viewLifecycleOwner) { this@DepositDetailBaseFragment.updateBaseViewState(it) }
            getDocumentsData().observe(viewLifecycleOwner) { this@DepositDetailBaseFragment.updateBaseViewState(it) }
            getOtpData().observe(viewLifecycleOwner) { this@DepositDetailBaseFragment.updateBaseViewState(it) }
        }
    }

    /**
     * The request code passed here is the one onEventMainThread matches to recognise this dialog's
     * result.
     */
    private fun startOtp(state: StartOtpData) {
        with(routing) {
            showOtpDialog(
                childFragmentManager,
                state.model,
                REQUEST_OTP_OPEN_DEPOSIT_CODE,
                CODE_OPEN_DEPOSIT,
                state.productCode
            )
        }
    }

    private fun updateBaseViewState(state: DepositDetailBaseViewState) {
        when (state) {
            is StartOtpData -> startOtp(state)
            is ShowInaccessibility -> {
                with(routing) {
                    genericError(
                        childFragmentManager,
                        message = state.message,
                        onRetryAction = state.onRetryAction
                    )
                }
            }

            is DocumentData -> {
                // LiveData replays its last value when observation starts again, so without this
                // check a recreated view could show a second copy of the same document sheet.
                if (childFragmentManager.findFragmentByTag(ShowDocumentBottomSheetDialog::class.java.simpleName)?.isAdded == true) {
                    return
                }

                // Null name or path are passed to the sheet as empty strings.
                ShowDocumentBottomSheetDialog.createFragment(
                    ShowDocumentBottomSheetDialog.createArguments(
                        state.document.name.orEmpty(),
                        state.document.path.orEmpty()
                    )
                ).show(childFragmentManager, ShowDocumentBottomSheetDialog::class.java.simpleName)
            }

            ShowDocumentsGenericError -> {
                routing.genericError()
            }

            is ShowOpenDepositStatus -> {
                CustomDialogEnd.show(
                    fragmentManager = childFragmentManager,
                    dialogItem = state.endState
                )
            }
        }
    }

    @Suppress("ParamCountCheck")
    protected fun showMainInfo(
        resContainerId: Int,
        depositSum: Long?,
        depositTerm: String?,
        dateTillDays: Int,
        depositCode: String,
        averageRate: Double
    ) {
        // Converts a day offset into an end date string, for example 30 becomes the date 30 days
        // from now, formatted to minutes.
        val dateEnd = dateTillDays.let {
            val date = DateUtils.daysFromNow(it)
            DateUtils.Format.formatIsoMinutes(date)
        }

        (childFragmentManager
            .findFragmentByTag(DepositDetailMainInfoFragment::class.java.simpleName) as? DepositDetailMainInfoFragment)
            ?.run {
                // When the child fragment already exists, it is refreshed in place and the return
                // skips creating another one.
                loadDepositInfo(depositSum, depositTerm, dateEnd, depositCode, averageRate)
                return
            }

        val fragment = DepositDetailMainInfoFragment.createFragment(
            DepositDetailMainInfoFragment.buildArguments(depositSum, depositTerm, dateEnd, depositCode, averageRate)
        )
        // The class-name tag is what lets later calls find this fragment and update it instead of
        // replacing it.
        childFragmentManager.beginTransaction()
            .replace(resContainerId, fragment, DepositDetailMainInfoFragment::class.java.simpleName)
            .commit()
    }

    protected fun showRateInfo(
        resContainerId: Int,
        depositCode: String,
        rate: String
    ) {
        (childFragmentManager
            .findFragmentByTag(DepositDetailRateInfoFragment::class.java.simpleName) as? DepositDetailRateInfoFragment)
            ?.run {
                loadRateInfo(depositCode, rate)
                return
            }

        val fragment = DepositDetailRateInfoFragment.createFragment(
            DepositDetailRateInfoFragment.createArguments(depositCode, rate)
        )
        childFragmentManager.beginTransaction()
            .replace(resContainerId, fragment, DepositDetailRateInfoFragment::class.java.simpleName)
            .commit()
    }

    protected fun setButtonState(buttonView: ButtonView, enable: Boolean) {
        buttonView.isEnabled = enable
        // Disabled buttons are dimmed to 60% opacity as well as being made unclickable.
        buttonView.alpha = if (enable) 1f else 0.6f
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check stops the same fragment from being registered twice if onAttach runs again
        // while it is still registered.
        if (!EventBus.getDefault().isRegistered(this@DepositDetailBaseFragment)) {
            EventBus.getDefault().register(this@DepositDetailBaseFragment)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Mirrors onAttach, so no events are delivered after the fragment leaves its host.
        EventBus.getDefault().unregister(this@DepositDetailBaseFragment)
    }

    /**
     * EventBus finds this method by its name and calls it by reflection on the main thread, so it
     * looks unused to static analysis.
     */
    @Suppress("unused")
    fun onEventMainThread(event: StandaloneOtpResultEvent) {
        try {
            when (event.requestId) {
                REQUEST_OTP_OPEN_DEPOSIT_CODE -> {
                    // The sticky copy is removed so the same result is not delivered again when a
                    // fragment registers later.
                    EventBus.getDefault().removeStickyEvent(event)
                    // Passes the subclass-supplied code, amount and flag with the result, because
                    // the event itself carries only the request id and result state.
                    detailViewModel.onOtpResult(
                        state = event.resultState,
                        depositCode = productCode,
                        sum = depositAmount,
                        autoRefillChecked = isOtpRequired
                    )
                }
            }
        } catch (e: Exception) {
            // Failures while handling the OTP result are ignored
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation must start here and not earlier, because viewLifecycleOwner exists only once
        // the view has been created.
        observeBaseData()
    }

    override fun statusBarColor() = R.color.deposit_status_bar

    companion object {
        private const val REQUEST_OTP_OPEN_DEPOSIT_CODE = 2003
        private const val CODE_OPEN_DEPOSIT = "openDeposit"
    }
}
