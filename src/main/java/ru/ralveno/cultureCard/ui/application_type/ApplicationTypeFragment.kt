/*
 * Screen offering two ways to start an application, each handed off to the view model for
 * navigation. Tapping the first card opens the manual form at once. Tapping the second card first
 * checks camera permission: if it is already granted the scanner opens immediately. Otherwise the
 * system prompt is shown, and onRequestPermissionsResult, matching REQUEST_CODE_CAMERA, opens the
 * scanner on grant or shows a toast asking for access in settings on denial.
 */
package ru.ralveno.cultureCard.ui.application_type

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.pushkin.databinding.FragmentApplicationTypeBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class ApplicationTypeFragment :
    BaseMvvmFragment<FragmentApplicationTypeBinding>(FragmentApplicationTypeBinding::inflate) {

    override val viewModel: ApplicationTypeViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstCard.setDebouncedClickListener { onManualLayoutClick() }
        binding.secondCard.setDebouncedClickListener { onScanPassportClick() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any request code other than REQUEST_CODE_CAMERA is ignored here after the base class has
        // seen it.
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                // An empty results array means the request was cancelled; neither branch then
                // runs, so no scanner opens and no toast is shown.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.openPassportScanner()
                } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(requireContext(), "Предоставьте приложению доступ к камере в настройках.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun onManualLayoutClick() {
        viewModel.openManualForm()
    }

    private fun onScanPassportClick() {
        checkCameraPermission()
    }

    /**
     * The scanner is reached only through this check, either directly when access is already held
     * or later through the permission result callback.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            viewModel.openPassportScanner()
        } else {
            // This is the fragment's own requestPermissions, so the answer arrives in this
            // fragment's onRequestPermissionsResult carrying code 4.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA)
        }
    }

    companion object {
        /**
         * Must equal the code matched in onRequestPermissionsResult, or a granted permission would
         * never open the scanner.
         */
        private const val REQUEST_CODE_CAMERA = 4
        fun newBundle(): Bundle = Bundle()

        @JvmStatic
        fun createFragment(bundle: Bundle): ApplicationTypeFragment = ApplicationTypeFragment().apply {
            arguments = bundle
        }
    }
}
