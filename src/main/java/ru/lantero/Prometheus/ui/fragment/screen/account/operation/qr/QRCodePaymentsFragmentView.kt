/*
 * A fragment screen that starts a QR payment or closes itself. Tapping the first label goes to the
 * presenter's requestPayment, and the presenter answers through openServicePayment, which opens
 * the service's web page via the injected Routing. Tapping the first image closes the screen by
 * passing a back press to the host activity. The pay label is enabled only when the device reports
 * a camera feature.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.qr

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentQrcodePaymentsBinding
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.view.ViewUtils

class QRCodePaymentsFragmentView : BaseAuthorizedFragmentView<IQRCodePaymentsView, IQRCodePaymentsPresenter, FragmentQrcodePaymentsBinding>(FragmentQrcodePaymentsBinding::inflate), IQRCodePaymentsView, FragmentBackPressed {

    private val routing: Routing by inject()

    companion object {

        @JvmStatic
        fun createFragment(bundle: Bundle?): QRCodePaymentsFragmentView {
            return newInstance(bundle)
        }

        fun newInstance(extras: Bundle?): QRCodePaymentsFragmentView {
            return QRCodePaymentsFragmentView().apply {
                // Arguments are never left null, because a null bundle is replaced with an empty
                // one.
                arguments = extras ?: Bundle()
            }
        }
    }

    override fun createPresenter(): IQRCodePaymentsPresenter {
        return QRCodePaymentsPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // On devices without a camera feature the label is disabled, so a tap cannot reach
        // requestPayment.
        setPayButtonEnabled(requireActivity().applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA))
        ViewUtils.setLightStatusBarWithColor(view, requireActivity(), R.color.surface)
    }

    private fun setupClickListeners() {
        binding.firstLabel.setOnClickListener {
            requestPaymentFromView()
        }

        binding.firstImage.setOnClickListener {
            close()
        }
    }

    fun setPayButtonEnabled(enabled: Boolean) {
        binding.firstLabel.isEnabled = enabled
    }

    private fun requestPaymentFromView() {
        // The presenter is nullable, so a tap while it is absent does nothing.
        presenter?.requestPayment()
    }

    private fun close() {
        // The fragment does not pop itself but hands the press to the activity. If the fragment is
        // detached, activity is null and nothing happens.
        activity?.onBackPressed()
    }

    override fun openServicePayment(serviceId: String?) {
        // serviceId must be non-null here; the !! throws NullPointerException otherwise. The QR service is the bank's
        // web form (its page asks the app to scan), as the payments tab and menu open it.
        routing.openServiceWeb(serviceId!!)
    }

    /**
     * Back and home both do no work here and return false.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onHomePressed(): Boolean {
        return false
    }
}
