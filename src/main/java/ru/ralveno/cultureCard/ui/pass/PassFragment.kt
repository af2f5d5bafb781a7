/*
 * Shows a pass screen driven by the states that PassViewModel publishes through LiveData. When the
 * view is created, it binds the main button to the scenario from the arguments and starts
 * observing. ShowPass fills in the name, birth date and Base64-decoded photo. NoPhoto turns the
 * screen into an add-photo prompt whose button checks camera permission, and OnBackPressed closes
 * the screen. Once camera permission is granted, either directly or through the request callback,
 * the fragment calls openPass with the contractId and scenario read from the arguments.
 * createArguments must therefore have supplied those arguments.
 */
package ru.ralveno.cultureCard.ui.pass

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassScenario
import ru.ralveno.pushkin.R
import ru.ralveno.pushkin.databinding.FragmentPassBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.capitalize
import ru.ralveno.utils.extensions.capitalizeParts
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
class PassFragment : BaseMvvmFragment<FragmentPassBinding>(FragmentPassBinding::inflate) {

    /**
     * Optional argument: a missing key yields null, and a value that is not a String throws
     * ClassCastException.
     */
    private val contractId: String? by BundleExtractorDelegate {
        val value = it.arguments?.get("contractId")
        if (value != null && value !is String) {
            throw ClassCastException("Property contractId has different class type")
        }
        value
    }
    /**
     * Required argument: a missing key makes the final cast fail on null, so the bundle must
     * always contain "scenario", as createArguments ensures.
     */
    private val scenario: PassScenario by BundleExtractorDelegate {
        val value = it.arguments?.get("scenario")
        if (value != null && value !is PassScenario) {
            throw ClassCastException("Property scenario has different class type")
        }
        value as PassScenario
    }
    override val viewModel: PassViewModel by inject()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                // Only the first result is checked because this request code asks for the camera
                // permission alone. An empty result array, as from a cancelled request, falls
                // through to the toast.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.openPass(contractId, scenario)
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.camera_permission_denied),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun createFragment(bundle: Bundle): PassFragment = newFragment(bundle)

        fun createArguments(contractId: String?, scenario: PassScenario): Bundle {
            return Bundle().apply {
                // The key is written only for a non-null id, so the contractId delegate reads null
                // when it is absent.
                contractId?.let { putString("contractId", it) }
                putSerializable("scenario", scenario)
            }
        }

        fun newFragment(bundle: Bundle) = PassFragment().apply {
            arguments = bundle
        }
        /**
         * Links the request in checkCameraPermission to its result in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_CAMERA = 1212
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial button action. A NoPhoto state later replaces this listener with the camera
        // permission check.
        binding.button.setDebouncedClickListener { onScenarioClick() }
        observeData()
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner, so the observer stops when this view is destroyed, even if
        // the fragment itself survives.
        viewModel.viewData.observe(viewLifecycleOwner) { handleState(it) }
    }

    /**
     * If the fragment has no activity, the state is silently dropped and nothing is updated.
     */
    private fun handleState(state: PassViewState) = activity?.runOnUiThread {
        when (state) {
            is ShowPass -> {
                val userInfo = state.pass.userInfo
                binding.subtitle.text = getString(
                    R.string.pass_user_full_name,
                    userInfo.firstName.capitalize(),
                    userInfo.middleName.capitalize(),
                    userInfo.lastName.capitalizeParts(),
                )
                binding.cardOwnerBirthDate.text = userInfo.birthDate

                // A null or empty photo string shows the placeholder. Otherwise the Base64 text is
                // decoded to bytes and then into a bitmap.
                state.pass.userPhoto?.run {
                    if (isNotEmpty()) {
                        val decodedString = Base64.decode(this, Base64.DEFAULT)
                        val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                        binding.photo.setImageBitmap(decodedByte)
                    } else {
                        binding.photo.setImageResource(R.drawable.pass_photo_placeholder)
                    }
                } ?: binding.photo.setImageResource(R.drawable.pass_photo_placeholder)
            }
            is NoPhoto -> {
                binding.description.text = getString(R.string.pass_no_photo_description)
                binding.subtitle.text = getString(R.string.pass_no_photo_title)
                binding.cardOwnerBirthDate.gone()
                binding.photo.gone()
                binding.button.setText(R.string.pass_add_photo)
                // Replaces the scenario click handler, so the same button now starts the camera
                // and photo flow instead of openScenario.
                binding.button.setDebouncedClickListener { checkCameraPermission() }
            }
            is OnBackPressed -> {
                activity?.onBackPressed()
            }
        }
    }

    private fun onScenarioClick() {
        viewModel.openScenario(scenario)
    }

    private fun checkCameraPermission() {
        val isPermissionGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        // Without permission, the system prompt is shown and the answer arrives in
        // onRequestPermissionsResult under REQUEST_CODE_CAMERA. With permission, the fragment goes
        // straight to openPass.
        if (!isPermissionGranted) {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                REQUEST_CODE_CAMERA
            )
        } else {
            viewModel.openPass(contractId, scenario)
        }
    }

}
