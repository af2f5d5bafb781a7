/*
 * Shows a confirmation screen for a QR-code request, built from a list of Parameter objects passed
 * in the fragment arguments. onViewCreated asks ConfirmationViewModel to load the confirmation and
 * then observes its viewData. renderState turns each ConfirmationViewState into UI work. Button
 * clicks are logged through appLogger and then either send the QR code to confirmPayment or go
 * back. The Error state offers a retry that reloads from the same parameters.
 */
package ru.ralveno.ui.deeplink

import android.os.Bundle
import android.view.View
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentConfirmationBinding
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.DeviceUtils
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.text.DateUtils

class ConfirmationFragment: BaseMvvmFragment<FragmentConfirmationBinding>(FragmentConfirmationBinding::inflate) {

    /**
     * Read from the fragment arguments under parametersList, the same key createArguments writes,
     * so the two strings must stay in step.
     */
    private val parametersDelegate = argument<ArrayList<Parameter?>>("parametersList")
    private var parametersList by parametersDelegate

    private val viewModelLazy = viewModel<ConfirmationViewModel>()
    override val viewModel: ConfirmationViewModel by viewModelLazy

    private val routingLazy = inject<Routing>()
    private val routing by routingLazy

    companion object {

        @JvmStatic
        fun createFragment(bundle: Bundle): ConfirmationFragment = newInstance(bundle)

        fun createArguments(parameters: ArrayList<Parameter>): Bundle = Bundle().apply {
            putParcelableArrayList("parametersList", parameters)
        }

        fun newInstance(bundle: Bundle): ConfirmationFragment = ConfirmationFragment().apply {
            arguments = bundle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadConfirmation(parametersList)
        // The VISIT event is logged on every view creation, including each time the view is
        // recreated.
        logEvent(EventType.VISIT.key, EventSubType.QR_INFORMATION_SCREEN.key, EventCategory.QR_IB_CONFIRMATION.key)
        observeData()
    }

    private fun bindDetails() = with(binding) {
        val ip = viewModel.getParameterValue("ip")
        val browser = viewModel.getParameterValue("browser")
        val createdAt = viewModel.getParameterValue("createdAt")
        val qrCode = viewModel.getParameterValue("qrCode")
        // createdAt goes through DateUtils.parseOrNow, and the result is shown in the dd.MM.yyyy
        // HH:mm pattern inside the confirmation_date string.
        val date = DateUtils.parseOrNow(createdAt)
        subtitle.text = getString(R.string.confirmation_date, DateUtils.Format.formatWithPattern("dd.MM.yyyy HH:mm", date))
        description.text = getString(R.string.confirmation_ip_address, browser, ip)
        // The qrCode captured here is the one read at bind time; a later BindViews state rebinds
        // both listeners with fresh values.
        button.setDebouncedClickListener { onConfirmClick(qrCode) }
        button2.setDebouncedClickListener { onCancelClick() }
    }

    private fun onConfirmClick(qrCode: String) {
        logEvent(EventType.CLICK.key, EventSubType.CONFIRMATION.key, EventCategory.QR_IB_CONFIRMATION.key)
        // The click is logged even when qrCode is blank, but confirmPayment is called only for a
        // non-blank code.
        if (qrCode.isNotBlank()) viewModel.confirmPayment(qrCode)
    }

    private fun onCancelClick() {
        logEvent(EventType.CLICK.key, EventSubType.CANCEL.key, EventCategory.QR_IB_CONFIRMATION.key)
        // activity is null once the fragment is detached, and then the tap does nothing beyond the
        // log entry.
        activity?.onBackPressed()
    }

    private fun observeData() = with(viewModel) {

        // Observe view state
        viewData.observe(viewLifecycleOwner) { viewState ->
            renderState(viewState)
        }
    }

    /**
     * This when is the function's value, so it must be exhaustive, and any new
     * ConfirmationViewState type needs its own branch here.
     */
    private fun renderState(viewState: ConfirmationViewState) = when (viewState) {

        is BindViews -> bindDetails()
        // The retry callback reloads with the original parameters through retryValidation.
        Error -> routing.genericError(onRetryAction = { retryValidation() })
        SuccessValidateQR -> hideKeyboardAndClose()
        Close -> finishActivity()
    }

    private fun hideKeyboardAndClose() {
        // Vibrates only while a context is available, then finishes the activity in every case.
        context?.let { DeviceUtils.vibrateLong(it) }
        finishActivity()
    }

    private fun retryValidation() = viewModel.loadConfirmation(parametersList)

    private fun logEvent(eventType: String, eventSubType: String, eventCategory: String) {
        appLogger.logNow(NewLoggerModel(eventType, eventSubType, eventCategory))
    }

}
