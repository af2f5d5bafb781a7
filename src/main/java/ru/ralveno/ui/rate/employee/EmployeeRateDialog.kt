/*
 * Shows a dialog in which the user rates an employee with a star bar, sends that rating through
 * EmployeeRatePresenter, and then turns the same layout into a result screen. createPresenter
 * reads the rate type and agreement id from the fragment arguments. onViewCreated binds the button
 * to submitRating, and the button is enabled only while the rating is above zero. The presenter
 * then calls showProgress, hideRatingBar and hideProgress, followed by either showQrCode or
 * showError. Each of those two final calls rebinds the button so it closes the dialog.
 */
package ru.ralveno.ui.rate.employee

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.DialogEmployeeRateBinding
import ru.ralveno.data.models.postbankdbo.model.common.EmployeeRateType
import ru.ralveno.ui.base.fragment.BaseDialogFragmentView
import ru.ralveno.utils.ImageUtil
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.view.binding.viewBinding

public class EmployeeRateDialog :
    BaseDialogFragmentView<EmployeeRateView, EmployeeRatePresenter>(), EmployeeRateView {

    private val binding: DialogEmployeeRateBinding by viewBinding(DialogEmployeeRateBinding::bind)

    public override fun createPresenter(): EmployeeRatePresenter {
        val bundle = requireArguments()
        // A missing "rate-type" key yields null, and submitRating then does nothing. On API 33 and
        // later the typed overload is used; older versions cast with as?, so a value of another
        // type also becomes null.
        val rateType = if (!bundle.containsKey("rate-type")) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("rate-type", EmployeeRateType::class.java)
        } else {
            bundle.getSerializable("rate-type") as? EmployeeRateType
        }
        val agreementId = arguments?.getString("agreement-id")

        return EmployeeRatePresenter(rateType, agreementId)

    }

    public override fun showQrCode(encodedData: String) {
        binding.name.setText(R.string.employee_rate_thanks)

        // Replacing the submit listener means that after success the same button closes the dialog
        // and cannot send the rating a second time.
        binding.rateButton.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        binding.rateButton.setText(R.string.close)

        binding.barcodeEmployeeImage.show()

        binding.helperText.setText(R.string.employee_rate_thanks_subtitle)

        val writer = BarcodeEncoder()
        // Encodes the presenter's string as a 280 by 280 QR bitmap.
        val bmp = writer.encodeBitmap(encodedData, BarcodeFormat.QR_CODE, 280, 280)
        binding.barcodeEmployeeImage.setImageBitmap(
            ImageUtil.replaceColor(bmp, Color.BLACK, ContextCompat.getColor(requireContext(), R.color.black))
        )
    }

    public override fun hideRatingBar() {
        binding.employeeRatingBar.hide()
    }

    public override fun hideProgress() {
        binding.helperText.show()
        binding.loaderView.hide()

        // This runs on termination, before handleSuccess or handleError rebinds the button, so the
        // button is usable in either final state.
        binding.rateButton.isEnabled = true
    }

    /**
     * Builds a titleless dialog that fills the screen with a transparent window background.
     * requestWindowFeature has to come before setContentView, because Android rejects feature
     * requests once content has been added.
     */
    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = RelativeLayout(activity)
        root.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val dialog = object : Dialog(
            requireContext(),
            theme,
        ) {}
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        return dialog

    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_employee_rate, container, false)

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the background closes the dialog; dismissAllowingStateLoss does not throw if the
        // host state has already been saved.
        binding.hideRateBackground.setDebouncedClickListener { dismissAllowingStateLoss() }

        binding.rateButton.setDebouncedClickListener {
            (presenter as? EmployeeRatePresenter)?.submitRating(binding.employeeRatingBar.rating)
        }

        binding.helperText.setText(R.string.employee_rate_comment)

        // Clearing the stars back to 0 disables the button again, so a zero rating cannot be
        // submitted from here.
        binding.employeeRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            binding.rateButton.isEnabled = rating > 0
        }
    }

    public override fun showProgress() {
        binding.helperText.hide()
        binding.loaderView.show()

        binding.rateButton.isEnabled = false
    }

    /**
     * Gives the same title and close button as the success path, but shows the error view and no
     * QR code.
     */
    public override fun showError() {
        binding.errorView.show()
        binding.helperText.hide()

        binding.name.setText(R.string.employee_rate_thanks)

        binding.rateButton.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        binding.rateButton.setText(R.string.close)
    }

    public companion object {}
}
