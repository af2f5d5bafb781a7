/*
 * Runs a back-camera preview with frame analysis and turns the scanner's state into the host
 * activity's result. onViewCreated closes the activity when no lens faces back, wires the buttons
 * and starts observing the view model's state. Each onResume gets the camera provider
 * asynchronously and binds preview and analysis on the main thread. Frames reach
 * viewModel.scanImage on one background thread. Each state update goes through renderState, which
 * uses the bound camera stored by bindCamera.
 */
package ru.ralveno.camerascanner.ui.mobilePhone

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors
import ru.ralveno.camerascanner.R
import ru.ralveno.camerascanner.databinding.FragmentMobilePhoneScanBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.DeviceUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MobilePhoneScanFragment : BaseMvvmFragment<FragmentMobilePhoneScanBinding>(
    FragmentMobilePhoneScanBinding::inflate
) {

    override val viewModel: MobilePhoneScanViewModel by viewModel()
    /**
     * Stays null until bindCamera succeeds, so a torch state that arrives earlier changes only the
     * icon.
     */
    private var camera: Camera? = null
    /**
     * A single thread analyzes frames one at a time, off the main thread, until onDestroy shuts it
     * down.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    /**
     * Needs an attached context on first access, and is null when the service isn't a
     * CameraManager.
     */
    private val cameraManager: CameraManager? by lazy {
        requireContext().getSystemService(Context.CAMERA_SERVICE) as? CameraManager
    }

    override fun onResume() {
        super.onResume()
        // The listener runs on the main executor, so bindCamera can touch views, and by then the
        // future has already completed.
        val processCameraProvider = ProcessCameraProvider.getInstance(requireContext())
        processCameraProvider.addListener(
            {
                bindCamera(processCameraProvider)
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        analysisExecutor.shutdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes the host activity when no camera id reports a back-facing lens.
        if (!hasBackCamera()) {
            activity?.finish()
        }
        binding.flashImage.setDebouncedClickListener { viewModel.toggleTorch() }
        binding.backImage.setDebouncedClickListener {
            // The back button ends the screen as cancelled, with an empty intent.
            activity?.setResult(Activity.RESULT_CANCELED, Intent())
            activity?.finish()
        }
        // Tying observation to viewLifecycleOwner stops rendering once the view is destroyed.
        viewModel.getStateLiveData().observe(viewLifecycleOwner) { renderState(it) }
    }

    private fun bindCamera(
        processCameraProvider: ListenableFuture<ProcessCameraProvider>
    ) {
        val cameraProvider: ProcessCameraProvider? = processCameraProvider.get()
        val preview = Preview.Builder()
            .build()
            .also {
                it.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
            }
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        try {
            val analyzer = ImageAnalysis.Builder().build().apply {
                setAnalyzer(analysisExecutor) { imageProxy ->
                    viewModel.scanImage(imageProxy)
                }
            }
            // Clearing earlier use cases first lets every onResume rebind without stacking
            // duplicate preview or analysis use cases on the camera.
            cameraProvider?.unbindAll()
            camera = cameraProvider?.bindToLifecycle(
                this@MobilePhoneScanFragment,
                cameraSelector,
                preview,
                analyzer
            )
            // The flash button is hidden when the bound camera has no flash unit.
            if (camera?.cameraInfo?.hasFlashUnit() == true) {
                binding.flashImage.setOnClickListener { viewModel.toggleTorch() }
            } else {
                binding.flashImage.isGone = true
            }
        } catch (e: IllegalStateException) {
            activity?.finish()
        } catch (e: IllegalArgumentException) {
            activity?.finish()
        }
    }

    /**
     * Checks ids in order and returns true at the first back-facing lens. It returns false when
     * the manager is null, there are no ids, or no lens faces back.
     */
    private fun hasBackCamera(): Boolean {
        cameraManager?.cameraIdList?.forEach { id ->
            cameraManager?.getCameraCharacteristics(id)
                ?.get(CameraCharacteristics.LENS_FACING)
                ?.let {
                    if (it == CameraCharacteristics.LENS_FACING_BACK) {
                        return true
                    }
                }
        }
        return false
    }

    /**
     * An error shows a toast and cancels. A success vibrates and returns the result with
     * RESULT_OK. A torch state switches the camera torch and the icon.
     */
    private fun renderState(state: MobilePhoneScanViewState) {
        when (state) {
            is ScanError -> {
                Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }
            is ScanSuccess -> {
                DeviceUtils.vibrateLong(requireContext())
                val intent = Intent()
                // The caller reads the scanned value under this extra key.
                intent.putExtra("EXTRA_MOBILE_PHONE_RESULT", state.result)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
            is TorchEnabled -> {
                camera?.cameraControl?.enableTorch(state.enabled)
                binding.flashImage.setImageResource(
                    if (state.enabled) {
                        R.drawable.ic_torch_on
                    } else {
                        R.drawable.ic_torch_off
                    }
                )
            }
        }
    }

    companion object {

        /**
         * Returns an empty bundle.
         */
        fun createArguments() = Bundle()

        @JvmStatic
        fun createFragment(extras: Bundle?): MobilePhoneScanFragment {
            val fragment = MobilePhoneScanFragment()
            // Null extras become an empty bundle, so arguments are never null.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }

    }

}
