/*
 * A full-screen dialog that asks for a protection code, typed on a numeric keyboard or confirmed
 * with a fingerprint prompt. The caller creates it through newInstance, which stores a result
 * callback, a dismiss listener and an optional description. Typed digits collect in pinInput. When
 * their count reaches the indicator count, input is locked and verifyCode compares them with the
 * stored code after a short delay. A successful fingerprint skips typing and passes the stored
 * code itself to verifyCode. The dismissedByAuth flag decides whether onDismiss also calls the
 * dismiss listener.
 */
package ru.ralveno.ui.biometry

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import org.koin.java.KoinJavaComponent
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.Preferences
import ru.lantero.Prometheus.databinding.BiometryDialogFragmentBinding
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.widgets.keyboard.NumericKeyboard
import ru.ralveno.utils.ThreadUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.view.ViewUtils

class BiometryDialogFragment : DialogFragment() {
    private val configRepository: ConfigRepository by KoinJavaComponent.inject(ConfigRepository::class.java)

    private var description: String? = null

    private lateinit var dismissListener: () -> Unit

    /**
     * Set by a correct code or by the close image. When true, onDismiss does not call
     * dismissListener.
     */
    private var dismissedByAuth = false
    /**
     * Counts wrong codes for the lifetime of this instance. resetInput clears the digits but never
     * this counter.
     */
    private var attempts = 0
    /**
     * Default limit, replaced in onViewCreated when the feature config has naSettings. With 3, the
     * first two wrong codes reset the input and the third reaches the callback with isSuccess
     * false.
     */
    private var maxAttempts = 3
    private var pinInput =  java.lang.StringBuilder()
    private lateinit var binding: BiometryDialogFragmentBinding
    /**
     * Receives the code that was checked and whether it matched the stored protection code.
     */
    private lateinit var callback: (String, isSuccess: Boolean) -> Unit

    fun setCallback(callback: (String, Boolean) -> Unit) {
        this.callback = callback
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun setDismissListener(dismissListener: () -> Unit) {
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Wallpaper_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BiometryDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The isInitialized check guards against a fragment created without newInstance, where the
        // lateinit listener was never set.
        if (!dismissedByAuth && ::dismissListener.isInitialized) {
            dismissListener()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so partial digits are
        // cleared and input is unlocked each time.
        resetInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.keyboard.setKeyboardViewListener(object : NumericKeyboard.KeyboardViewListener {
            override fun onDelete() {
                deleteLastChar()
                updateKeyboardState()
            }

            override fun onForgot() {

            }

            override fun onCharacter(character: String) {
                appendDigit(character)
                updateKeyboardState()
            }

            override fun onFingerprint() {
                setupBiometricPrompt()
            }

        })



        // A null config or null naSettings leaves maxAttempts at its default.
        configRepository.getFeatureConfig()?.naSettings?.let {
            maxAttempts = it.maxAttempts
        }
        // The forgot key is disabled, and its listener method does nothing.
        binding.keyboard.setForgotEnable(false)

        binding.titleText.text = if (description.isNullOrBlank()) {getString(R.string.enter_the_code)} else {getString(R.string.authorization_in_label) + " " + description}

        // The close image calls the listener itself, then sets dismissedByAuth so that onDismiss
        // does not call it a second time.
        binding.secondImage.setDebouncedClickListener {
            if (::dismissListener.isInitialized) dismissListener()
            dismissedByAuth = true
            dismiss()
        }

        scheduleBiometricPrompt()
    }



    private fun scheduleBiometricPrompt() {
        enableFingerprintIfAvailable()
        // The prompt opens 500 ms after the view is created. By then the fragment may no longer be
        // resumed, which setupBiometricPrompt checks.
        binding.footerLayout.postDelayed({
            setupBiometricPrompt()
        }, 500)
    }

    private fun updateKeyboardState() {
        // Passes true when no digits have been entered.
        binding.keyboard.updateDeleteIcon(
            pinInput.toString().isEmpty()
        )
    }

    private fun setupBiometricPrompt() {
        // Also protects the delayed call from scheduleBiometricPrompt if the fragment was paused
        // in the meantime.
        if (!isResumed) return
        // Fingerprint entry needs both the user setting and a stored protection code. Otherwise
        // the key is hidden or disabled and no prompt opens.
        if (Preferences.getSecurePrefs()?.isFingerprintEnterEnabled != true || Preferences.getSecurePrefs()?.hasProtectionCode() != true
        ) {
            binding.keyboard.setFingerprintEnable(false)
            return
        }
        binding.keyboard.setFingerprintEnable(true)

        if (pinInput.isEmpty()) {
            binding.keyboard.updateDeleteIcon(true)
        }

        // Callbacks run on the main thread, so they can update the views directly.
        val executor = ContextCompat.getMainExecutor(requireContext())
        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            // Errors, including cancel, only close the system prompt. The user can still type the
            // code.
            override fun onAuthenticationError(
                errorCode: Int,
                errString: CharSequence
            ) {
                super.onAuthenticationError(errorCode, errString)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // Success does not compare any typed digits. It verifies the stored code, which
                // matches whenever a code is stored.
                verifyStoredCode()
            }
        }

        // The prompt is shown only while the fragment is attached to an activity
        activity?.let { fragmentActivity ->
            val biometricPrompt = BiometricPrompt(
                fragmentActivity,
                executor,
                authenticationCallback
            )

            biometricPrompt.authenticate(
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.authorization_by_fingerprint))
                    .setDescription("")
                    .setNegativeButtonText(getString(R.string.cancel))
                    .build()
            )
        }
    }

    /**
     * A null code, for example when no secure prefs are available, returns without calling the
     * callback.
     */
    private fun verifyCode(protectionCode: String?) {
        if (protectionCode == null) {
            return
        }

        val isCorrect = protectionCode == Preferences.getSecurePrefs()?.protectionCode
        if (!isCorrect) {
            // With maxAttempts 3, attempts goes from 0 to 1 and then from 1 to 2. At 2 the check
            // fails, so the third wrong code falls through to the callback.
            if (attempts < maxAttempts - 1) {
                attempts += 1
                resetInput()
                binding.codeIndicator.showError("Неправильный короткий код")
                return
            }
        }
        // Only a correct code or the close image suppresses the dismiss listener in onDismiss. A final wrong code
        // still triggers it if the dialog is then dismissed.
        if (isCorrect) {
            dismissedByAuth = true
        }
        // The dialog does not dismiss itself here. Closing it on a result is left to the callback.
        if (::callback.isInitialized) callback(protectionCode, isCorrect)
    }

    /**
     * Only turns the fingerprint key on. setupBiometricPrompt makes the same check and also turns
     * it off.
     */
    private fun enableFingerprintIfAvailable() {
        if (Preferences.getSecurePrefs()?.isFingerprintEnterEnabled == true
            && Preferences.getSecurePrefs()?.hasProtectionCode() == true) {
            binding.keyboard.setFingerprintEnable(true)
            if (pinInput.isEmpty()) {
                binding.keyboard.updateDeleteIcon(true)
            }
        }
    }


    private fun deleteLastChar() {
        if (pinInput.isEmpty()) return
        pinInput.deleteCharAt(pinInput.length - 1)
        // The indicator shows one filled dot per remaining digit.
        binding.codeIndicator.setIndicatorState(pinInput.length)
    }


    private fun appendDigit(number: String) {
        val pinLength = pinInput.length
        // Once every indicator is filled, further digits are ignored until resetInput replaces the
        // buffer.
        if (pinLength >= binding.codeIndicator.indicatorsCount) {
            return
        }
        pinInput.append(number)
        handlePinInput(pinInput.toString())
    }

    private fun setInputLocked(locked: Boolean) {
        // Returns when the fragment has no view.
        if (view == null) return
        ViewUtils.setViewTreeEnabled(
            binding.contentLayout,
            !locked
        )
    }

    private fun verifyStoredCode() {
        val protectionCode = Preferences.getSecurePrefs()?.protectionCode
        verifyCode(protectionCode)
    }

    private fun resetInput() {
        binding.codeIndicator.resetIndicators()
        // The buffer is replaced rather than cleared. A delayed verifyCode works on the string
        // taken before the reset.
        pinInput = java.lang.StringBuilder()
        setInputLocked(false)
    }

    private fun handlePinInput(protectionCode: String) {
        val pinLength = protectionCode.length
        // Reaching the indicator count fills all indicators and locks the content layout. After
        // 200 ms, verifyCode receives that snapshot of the digits.
        if (pinLength >= binding.codeIndicator.indicatorsCount) {
            binding.codeIndicator.setIndicatorState(pinLength)
            setInputLocked(true)
            ThreadUtils.postDelayed({
                verifyCode(protectionCode)
            }, 200)
        } else {
            binding.codeIndicator.setIndicatorState(pinLength)
        }
    }

    companion object {
        /**
         * Sets the callbacks and description directly on the instance.
         */
        fun newInstance(
            description: String?,
            callback: (String, Boolean) -> Unit,
            dismissListener: () -> Unit
        ): DialogFragment {
            val fragment = BiometryDialogFragment()
            fragment.setCallback(callback)
            fragment.setDismissListener(dismissListener)
            fragment.setDescription(description)
            return fragment
        }
    }
}
