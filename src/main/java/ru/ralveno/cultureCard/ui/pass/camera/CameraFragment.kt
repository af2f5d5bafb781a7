/*
 * Shows a live camera preview, takes a still picture, and lets the user confirm or retake it for
 * the scenario given in the arguments. The view model opens the cameras and publishes states
 * through viewData. The fragment observes them: OpenCamera swaps the preview view, and ShowPhoto
 * switches the buttons into confirm/retake mode. Picture bytes go back to the view model, which
 * turns them into that bitmap.
 */
package ru.ralveno.cultureCard.ui.pass.camera

import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassScenario
import ru.ralveno.pushkin.R
import ru.ralveno.pushkin.databinding.FragmentCameraBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class CameraFragment : BaseMvvmFragment<FragmentCameraBinding>(FragmentCameraBinding::inflate) {

    override val viewModel by inject<CameraViewModel>()

    // Reads the scenario from the fragment arguments; it must be present and of the right type
    private val scenario: PassScenario by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "scenario"
        // Uses the key that createArguments writes; a value of the wrong type fails here with the
        // key named, and a missing value fails at the cast below.
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is PassScenario) {
            throw ClassCastException("Property $key has different class type")
        }
        value as PassScenario
    }

    /**
     * Camera from the latest OpenCamera state, kept for takePicture; the view model opens and
     * releases it.
     */
    private var camera: Camera? = null
    private var preview: CameraPreview? = null

    private val pictureCallback = Camera.PictureCallback { bs, camera -> onPictureTaken(bs, camera) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no camera opened yet, the view model starts with the front one.
        viewModel.openCamera()

        binding.captureButton.setOnClickListener { takePicture(it) }
        binding.cancelButton.setDebouncedClickListener { goBack() }
        binding.switchCameraButton.setDebouncedClickListener { switchCamera() }

        observeData()
    }

    private fun onStateChanged(state: CameraViewState) {
        renderState(state)
    }

    private fun takePicture(view: View) {
        try {
            // A null camera makes this do nothing; a capture that throws sends the user to the
            // generic error screen.
            camera?.takePicture(null, null, pictureCallback)
        } catch (e: Exception) {
            viewModel.openErrorScreen()
        }
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun switchCamera() {
        viewModel.openCamera()
    }

    private fun showCameraPreview(camera: Camera?) {
        this.camera = camera
        // The old preview is removed first so the container holds one preview; a null camera
        // leaves it empty.
        preview?.let { binding.frameContainer.removeView(it) }
        preview = this.camera?.let { CameraPreview(requireContext(), it) }
        preview?.also { binding.frameContainer.addView(it) }
    }

    private fun onPictureTaken(bs: ByteArray, camera: Camera?) {
        viewModel.showCapturedPhoto(bs)
    }

    private fun showPhoto(state: ShowPhoto) {
        val bitmap = state.bitmap
        binding.leftImage.setImageBitmap(bitmap)
        binding.cancelButton.text = getString(R.string.retake_photo)
        // Cancel now means retake, which navigates to the scenario's take-photo route again
        // instead of reopening the camera here.
        binding.cancelButton.setDebouncedClickListener { retakePhoto() }
        binding.captureButton.gone()
        binding.switchCameraButton.gone()
        binding.confirmButton.visible()
        binding.confirmButton.setDebouncedClickListener { confirmPhoto(bitmap) }
    }

    private fun retakePhoto() {
        viewModel.navigateToScenario(scenario)
    }

    private fun confirmPhoto(bitmap: Bitmap) {
        viewModel.savePhoto(bitmap, scenario)
    }

    private fun renderState(state: CameraViewState) {
        // If the fragment has no activity, the state is dropped unshown.
        activity?.runOnUiThread { applyState(state) }
    }

    private fun applyState(state: CameraViewState) {
        when (state) {
            is ShowPhoto -> showPhoto(state)
            is OpenCamera -> showCameraPreview(state.camera)
        }
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) { state ->
            onStateChanged(state)
        }
    }

    companion object {
        fun createArguments(scenario: PassScenario) = Bundle().apply {
            putSerializable("scenario", scenario)
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): CameraFragment {
            return CameraFragment().apply {
                arguments = bundle
            }
        }
    }
}
