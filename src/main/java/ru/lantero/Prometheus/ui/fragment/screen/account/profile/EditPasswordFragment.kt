/*
 * Lets a signed-in user set a new password by typing it twice, with a strength meter and a match
 * check that together decide whether Save is enabled. Text-change streams on the two fields feed a
 * debounced strength check against regexes from the post-configuration and an immediate equality
 * check, both sharing the passwordValid flag. Save hides the keyboard and, when fingerprint login
 * and a protection code are both set up, first asks for biometric confirmation. It then sends the
 * change request with a progress dialog, and on success opens a success screen or shows an inline
 * server message.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.Preferences
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.databinding.FragmentEditPasswordBinding
import ru.lantero.Prometheus.ui.activity.account.root.BackStackFragment
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.BaseAuthorizedFragment
import ru.lantero.Prometheus.ui.fragment.screen.authentication.SuccessReusableFragment
import ru.ralveno.ui.auth.chat.utils.CommonUtils
import ru.lantero.Prometheus.util.util.JsonUtils
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.config.PostConfigurationModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.view.ViewUtils
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class EditPasswordFragment :
    BaseAuthorizedFragment<FragmentEditPasswordBinding>(FragmentEditPasswordBinding::inflate),
    FragmentBackPressed, BackStackFragment.GoBackListener {

    /**
     * Set only by evaluatePasswordStrength and cleared on every keystroke in the new-password
     * field; while false, updateSaveButton leaves the Save button as it is.
     */
    private var passwordValid: Boolean = false
    /**
     * Holds the text-change subscriptions and the change-password request; clear() rather than
     * dispose() is used, so the holder stays usable if the view is created again.
     */
    private val disposableHolder = CompositeDisposable()
    /**
     * True from the moment a biometric prompt is shown until it succeeds or reports an error, so
     * repeated Save taps do not stack prompts.
     */
    private var isWaitingFingerPrint: Boolean = false
    override val userRepository: UserRepository by inject()
    private val routing: Routing by inject()
    private val configurationRepository: ConfigRepository by inject()
    private val screenName: String get() = javaClass.simpleName
    /**
     * Read once in onViewCreated; if it is null, no policy text is set and both strength regexes
     * fall back to an empty pattern.
     */
    private var configModel: PostConfigurationModel? = null

    companion object {

        @JvmStatic
        fun createFragment(arg: Bundle?): Fragment {
            // Delegates to newInstance.
            return newInstance(arg)
        }

        fun emptyBundle(): Bundle {
            return Bundle()
        }

        fun newInstance(args: Bundle?): Fragment {
            val fragment: Fragment = EditPasswordFragment()
            // A null argument bundle is replaced with an empty one, so arguments is never null
            // after creation.
            fragment.arguments = args ?: Bundle()
            return fragment
        }
    }

    override fun onBackPressed(): Boolean {
        return onHomePressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposableHolder.clear()
    }

    /**
     * Logs the back tap only on large screens and always returns false.
     */
    override fun onHomePressed(): Boolean {
        if (ActivityUtils.isLargeScreen(requireContext())) {
            logBackTap()
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // When the session context has expired, logs the elapsed time and sends the user back to
        // the initial activity instead of staying on this screen.
        if (ContextManager.isExpired()) {
            if (ContextManager.isExpired()) {
                val data = AppLogMessageBuilder("LogoutByTimer", null)
                    .setUserId(userRepository.getUserId())
                    .setName("LogoutByTimer")
                    .setValue(
                        String.format(
                            "%d",
                            SystemClock.elapsedRealtime() - ContextManager.getRemainingTime()
                        )
                    )
                    .build()
                appLogger.log(data)
            }
            InitialActivity.Companion.startInitialActivity(requireActivity())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both masked field values are saved here and put back at the end of onViewCreated.
        outState.putString("EXTRA_NEW_PASSWORD_TEXT", binding.editText1.maskedText)
        outState.putString("EXTRA_REPEAT_PASSWORD_TEXT", binding.editText2.maskedText)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSaveButton()
        binding.toolbar.visibility = View.GONE
        ViewUtils.attachKeyboardHider(activity, view, null)
        requireActivity().setTitle(getString(R.string.al_ne_str_change_password))
        // Save starts disabled and is enabled only through updateSaveButton once the strength and
        // match checks pass.
        binding.saveButton.isEnabled = false
        configModel = configurationRepository.getPostConfiguration()
        if (configModel != null) {
            binding.textView2.text = configModel?.securitySettingsModel?.passwordPolicyDescription
        }
        binding.editText1.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.editText2.editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.editText1.setFilters(arrayOf(CommonUtils.passwordInputFilter()))
        binding.editText2.setFilters(arrayOf(CommonUtils.passwordInputFilter()))
        binding.editText1.onFocusChangeListener = FocusChangeListener("inputNewPassword")
        binding.editText2.onFocusChangeListener = FocusChangeListener("inputNewPassword2")
        binding.textView2.visibility = View.VISIBLE
        binding.textView3.visibility = View.GONE
        // The repeat field is not debounced, so the match check and Save state update on every
        // change to it.
        var disposable =
            RxTextView.afterTextChangeEvents(binding.editText2.editText).doOnNext(TextViewAction("inputNewPassword2"))
                .subscribe { it -> updateSaveButton(it) }
        disposableHolder.add(disposable)
        // The new-password field is debounced by 500 ms before the strength check; debounce emits
        // on a background scheduler, so observeOn moves the result back to the main thread before
        // the views are touched.
        disposable =
            RxTextView.afterTextChangeEvents(binding.editText1.editText).doOnNext(TextViewAction("inputNewPassword"))
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it -> onNewPasswordChanged(it) }
        disposableHolder.add(disposable)
        // Text is restored only after both subscriptions exist, so restored values can reach the
        // same handlers as typed text.
        if (savedInstanceState != null) {
            binding.editText1.setText(savedInstanceState.getString("EXTRA_NEW_PASSWORD_TEXT"))
            binding.editText2.setText(savedInstanceState.getString("EXTRA_REPEAT_PASSWORD_TEXT"))
        }
        val data = AppLogMessageBuilder(screenName, null)
            .setName("Load")
            .build()
        appLogger.log(data)
    }

    /**
     * Re-runs isFormValid only when the strength check has passed; otherwise the button keeps its
     * current state, which TextViewAction has already set to disabled for new-password edits.
     */
    private fun updateSaveButton(it: TextViewAfterTextChangeEvent) {
        if (passwordValid) {
            binding.saveButton.isEnabled = isFormValid
        }
    }

    private inner class TextViewAction(private val mElementId: String) : Consumer<TextViewAfterTextChangeEvent> {
        override fun accept(textViewAfterTextChangeEvent: TextViewAfterTextChangeEvent) {
            logUserAction(mElementId, ElementType.TEXTBOX, Action.ENTER_VALUE, null)
            // This runs before the debounce, so the text just typed is not checked yet; the form
            // stays unsavable until the debounced strength check runs.
            if (mElementId == "inputNewPassword") {
                passwordValid = false
                binding.saveButton.isEnabled = false
            }
        }
    }

    private fun onNewPasswordChanged(it: TextViewAfterTextChangeEvent) {
        // Reads the text from the event, which reflects the field after the last change within the
        // debounce window.
        val value = it.editable().toString()
        // An empty field only hides the indicator and returns; passwordValid was already cleared
        // when the text changed.
        if (value.isEmpty()) {
            binding.editText1.setShowPasswordHardIndicator(false)
            return
        }
        // The strength check runs first because updateSaveButton reads the passwordValid value it
        // sets.
        evaluatePasswordStrength(value)
        updateSaveButton(it)
    }

    /**
     * Picks the first level that fits: the strong regex plus at least 7 characters gives indicator
     * 2 and "good", the weak regex plus at least 7 characters gives 1 and "well", and anything
     * else gives 0 and "weak". For example, a 6-character password gets 0 whatever the regexes
     * are, and the form cannot be saved.
     */
    private fun evaluatePasswordStrength(value: String) {
        passwordValid = false
        var strengthInfoText = "weak"
        binding.editText1.setShowPasswordHardIndicator(true)
        // matches() requires the whole value to fit the configured pattern, not just a substring
        // of it.
        if (Pattern.compile(configModel?.securitySettingsModel?.strongPasswordRegexp.orEmpty()).matcher(value)
                .matches() && value.length >= 7
        ) {
            binding.editText1.setPasswordHardIndicatorValue(2)
            passwordValid = true
            strengthInfoText = "good"
        } else if (Pattern.compile(configModel?.securitySettingsModel?.weakPasswordRegexp.orEmpty()).matcher(value)
                .matches() && value.length >= 7
        ) {
            binding.editText1.setPasswordHardIndicatorValue(1)
            passwordValid = true
            strengthInfoText = "well"
        } else {
            binding.editText1.setPasswordHardIndicatorValue(0)
        }
        // The logged error code is 0 when the password was accepted at either level and 1
        // otherwise.
        val data = AppLogMessageBuilder(screenName, null)
            .setName("validatePassword")
            .setErrorCode(if (passwordValid) 0 else 1)
            .setErrorInfo(strengthInfoText)
            .build()
        appLogger.log(data)
    }

    private inner class FocusChangeListener(private val mElementId: String) : View.OnFocusChangeListener {
        /**
         * Only gaining focus is logged; losing focus is ignored.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                logUserAction(mElementId, ElementType.TEXTBOX, Action.TAP, null)
            }
        }
    }

    /**
     * Returns true only when the repeat field is non-empty, equals the new password and the new
     * password is non-empty. Reading it also updates textView3: a red mismatch message, a success
     * message in the theme color, or hiding it when the repeat field is empty. For example,
     * "abc1234" against "abc123" shows the mismatch text and returns false.
     */
    private val isFormValid: Boolean
        /**
         * checks if typed password is correct
         */
        get() {
            val newPassword: String?
            val newRepeatedPassword: String?
            newPassword = binding.editText1.maskedText
            val newPasswordFilled = !newPassword.isNullOrEmpty()
            newRepeatedPassword = binding.editText2.maskedText
            if (newRepeatedPassword != null && newRepeatedPassword.isNotEmpty()) {
                if (binding.editText2.maskedText != null && binding.editText2.maskedText != binding.editText1.maskedText) {
                    binding.textView3.text = getString(R.string.al_ne_str_repeat_password_mismatch_error)
                    binding.textView3.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_alpha_red
                        )
                    )
                    if (binding.textView3.visibility == View.GONE) {
                        binding.textView3.visibility = View.VISIBLE
                    }
                    val data = AppLogMessageBuilder(screenName, null)
                        .setName("checkPasswordEq")
                        .setErrorCode(0)
                        .setErrorInfo(getString(R.string.al_ne_str_repeat_password_mismatch_error))
                        .build()
                    appLogger.log(data)
                    return false
                }
                val data = AppLogMessageBuilder(screenName, null)
                    .setUserId(userRepository.getUserId())
                    .setName("matchPasswords")
                    .build()
                appLogger.log(data)

                binding.textView3.text = getString(R.string.al_ne_str_correct_password)
                binding.textView3.setTextColor(
                    ThemeUtils.resolveColorAttr(
                        requireContext(),
                        R.attr.textColorSuccess
                    )
                )
                if (binding.textView3.visibility == View.GONE) {
                    binding.textView3.visibility = View.VISIBLE
                }
                // The repeat can match an empty new field only if both are empty, which is already
                // excluded above, so this still guards against a missing new password.
                return newPasswordFilled
            }
            // With an empty repeat field the status line is hidden and the form is treated as
            // incomplete.
            if (binding.textView3.visibility == View.VISIBLE) {
                binding.textView3.visibility = View.GONE
            }
            return false
        }

    private fun logBackTap() {
        logUserAction("btnBack", ElementType.BUTTON, Action.TAP, null)
    }

    private fun logUserAction(
        tag: String?,
        type: ElementType,
        action: Action,
        value: String?
    ) {
        val data: OldLoggerModel = UserLogMessageBuilder.buildLogUserAction(
            screenName,
            userRepository.getUserId(), tag, type, action, value
        )
        appLogger.log(data)
    }

    /**
     * The debounced listener keeps rapid double taps from calling savePassword twice.
     */
    private fun setupSaveButton() {
        binding.saveButton.setDebouncedClickListener {
            savePassword()
        }
    }

    private fun savePassword() {
        logUserAction("btnSave", ElementType.BUTTON, Action.TAP, null)

        // The keyboard is hidden only if some view in the activity has focus.
        val view = requireActivity().currentFocus
        if (view != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        // The password is read once here and passed along, so a biometric success sends the value
        // present at tap time.
        val password = binding.editText1.maskedText
        if (isBiometricAllowed()) {
            // This flag blocks a second prompt while one is pending. It is cleared when the
            // prompt succeeds or ends with an error.
            if (!isWaitingFingerPrint) {
                startBiometricAuth(password)
            }
        } else {
            // Without biometrics enabled the request is sent at once; a null masked text sends
            // nothing.
            if (password != null) sendPasswordChange(password)
        }
    }

    private fun startBiometricAuth(password: String?) {
        isWaitingFingerPrint = true

        val executor = ContextCompat.getMainExecutor(requireContext())
        val biometricPrompt = BiometricPrompt(requireActivity(), executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Every error clears the waiting flag first, so Save can show the prompt again. A
                // timeout or a permanent lockout shows an alert that finishes the activity on
                // confirm, the cancel button finishes it immediately, and any other error only
                // shows a toast.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    isWaitingFingerPrint = false
                    when (errorCode) {
                        BiometricPrompt.ERROR_TIMEOUT -> {
                            dialogManager?.showAlertDialog(
                                "Ошибка",
                                errString,
                                "Ok",
                                true
                            ) { requireActivity().finish() }
                        }
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                            dialogManager?.showAlertDialog(
                                "Ошибка",
                                resources.getString(R.string.fingerprint_lockout_error_msg),
                                "Ok",
                                true
                            ) { requireActivity().finish() }
                        }
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            requireActivity().finish()
                        }
                        else -> {
                            Toast.makeText(context, errString, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                // The request is sent before the flag is cleared, so no second prompt can start
                // until sending has begun.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    if (password != null) sendPasswordChange(password)
                    isWaitingFingerPrint = false
                }
            })

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_dialog_title))
            .setSubtitle("")
            .setNegativeButtonText(getString(R.string.cancel))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Both the fingerprint-login setting and a stored protection code are required; missing secure
     * prefs count as not allowed.
     */
    private fun isBiometricAllowed(): Boolean {
        val allowed = Preferences.getSecurePrefs()?.isFingerprintEnterEnabled == true
        return allowed && Preferences.getSecurePrefs()?.hasProtectionCode() == true
    }

    /**
     * The lambda builds a change request for the given pin code, with null turned into an empty
     * string. The first request uses no pin code, and the same lambda is handed to
     * resumeSingleOnAuthError with the holder and routing.
     */
    private fun sendPasswordChange(passwordCurrent: String) {
        val changePassword = { pinCode: String? -> userRepository.changePassword(passwordCurrent, pinCode.orEmpty()) as Single<JsonObject> }
        // The progress dialog opens on subscribe and doFinally closes it after both success and
        // error.
        disposableHolder.add(
            changePassword(null).resumeSingleOnAuthError(
                disposableHolder,
                routing,
                changePassword,
                {},
                null,
            )
                .doOnSubscribe { disposable: Disposable -> showProgress(disposable) }
                .doFinally { dismissDialog() }
                .subscribe({ response: JsonObject ->
                    val inaccessibilityMessage =
                        JsonUtils.getStringOrDefault(response, "inaccessibilityMessage", "")
                    // A non-empty inaccessibilityMessage in the response is shown inline instead
                    // of the success screen.
                    if (inaccessibilityMessage.isEmpty()) {
                        showSuccess()
                    } else {
                        showMessage(inaccessibilityMessage)
                    }
                }) { throwable: Throwable ->
                    val error = throwable.extractRequestError()
                    // Only errors that yield a RequestError are shown to the user; any other
                    // throwable is dropped here.
                    if (error != null) {
                        showSaveError(error)
                    }
                }
        )
    }

    private fun showMessage(message: String) {
        binding.textView1.text = message
        binding.textView1.visibility = View.VISIBLE
    }

    private fun showSuccess() {
        // Returns without navigating if the fragment is already detached from its context.
        val context = context ?: return
        ActivityUtils.startActivitySafely(
            context,
            LeafHolderActivity.IntentBuilder(context)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .build(
                    SuccessReusableFragment::class.java,
                    SuccessReusableFragment.createArguments(
                        "Изменить пароль",
                        "НА ГЛАВНУЮ",
                        "Ваш пароль для входа в ExampleApp успешно изменен",
                        ""
                    )
                )
        )
    }

    /**
     * Prefers the raw error body with all double quotes removed (a body of "\"Bad\"" is shown as
     * Bad) and falls back to the error's title message when the body is null or empty. The failure
     * is then logged with the error type's ordinal as its code, or 0 if there is no error.
     */
    private fun showSaveError(error: RequestError?) {
        val body = error?.getBody()
        val errorText = if (body != null && body.isNotEmpty()) {
            body.replace("\"", "")
        } else {
            error?.toTitleMessage(requireContext())?.message
        }

        dialogManager?.showTextMessage(errorText)
        val data = AppLogMessageBuilder(screenName, null)
            .setName("saveSettings")
            .setError(true)
            .setErrorInfo(error?.message)
            .setErrorCode(error?.errorType?.ordinal ?: 0)
            .build()
        appLogger.log(data)
    }

    private fun showProgress(disposable: Disposable) {
        dialogManager?.showProgress()
    }

    private fun dismissDialog() {
        dialogManager?.dismissDialog()
    }
}
