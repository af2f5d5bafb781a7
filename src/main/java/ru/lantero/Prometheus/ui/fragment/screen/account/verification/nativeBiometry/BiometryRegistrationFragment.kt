/*
 * Shows the biometry registration prompt as a full-screen dialog and reports the outcome to
 * whoever opened it. The confirm button asks BiometryNativeViewModel to register. Once its
 * response LiveData emits, the dialog marks itself confirmed, passes the response to the confirm
 * listener and dismisses. Any dismissal without that flag, whether from the close image or
 * otherwise, cancels registration in the view model and calls the dismiss listener.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.verification.nativeBiometry

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.databinding.FragmentRegisterBiometryBinding
import ru.ralveno.data.models.biometry.RegistrationNativeResponse
import ru.ralveno.ui.base.dialog.BaseMvvmDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener

class BiometryRegistrationFragment : BaseMvvmDialogFragment<FragmentRegisterBiometryBinding>(FragmentRegisterBiometryBinding::inflate) {

    companion object {
        @JvmStatic
        fun createFragment(args: Bundle?): BiometryRegistrationFragment {
            return newInstance(args)
        }

        fun newInstance(args: Bundle?): BiometryRegistrationFragment {
            return BiometryRegistrationFragment().apply {
                // A null argument bundle becomes an empty one, so arguments is never null
                // afterwards.
                arguments = args ?: Bundle()
            }
        }
    }

    /**
     * Set only by onRegistrationConfirmed; onDismiss reads it to tell a completed registration
     * from a cancelled one.
     */
    private var confirmed = false

    /**
     * Set only by the caller that shows the dialog; an instance the system recreates has neither,
     * so each is checked before it is invoked.
     */
    private lateinit var confirmListener: (RegistrationNativeResponse) -> Unit

    private lateinit var dismissListener: () -> Unit

    override val viewModel: BiometryNativeViewModel by viewModel()

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onConfirmClicked() {
        viewModel.startRegistration()
    }

    private fun onRegistrationConfirmed(response: RegistrationNativeResponse) {
        // Must be set before dismiss, because dismissing leads to onDismiss, which would otherwise
        // cancel the registration that was just saved.
        confirmed = true
        if (::confirmListener.isInitialized) confirmListener(response)
        dismiss()
    }

    fun setDismissListener(onCancel: () -> Unit) {
        this.dismissListener = onCancel
    }

    fun setConfirmListener(onConfirm: (RegistrationNativeResponse) -> Unit) {
        this.confirmListener = onConfirm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Wallpaper_NoTitleBar)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) {
            viewModel.cancelRegistration()
            if (::dismissListener.isInitialized) dismissListener()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstImage.setDebouncedClickListener {
            onCloseClicked()
        }

        binding.btnConfirm.setDebouncedClickListener {
            onConfirmClicked()
        }

        // Tied to the view lifecycle, so no emission reaches a destroyed view.
        viewModel.getRegistrationResponse().observe(viewLifecycleOwner) {
            onRegistrationConfirmed(it)
        }
    }
}
