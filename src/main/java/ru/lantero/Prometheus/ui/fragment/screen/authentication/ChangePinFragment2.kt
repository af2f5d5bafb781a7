/*
 * Runs a two-step numeric short-code change: the user types a new code, then types it again, and a
 * matching pair is sent to the server. Digits from NumericKeyboard collect in enteredCode. After
 * each digit, checkCode waits until the active indicator is full, then either moves from entry to
 * confirmation (isConfirming) or compares the two codes. A match goes through sendPinChange to
 * onPinChanged or onRequestError on an RxJava chain whose subscription lives in disposables. A
 * delayed resetInput, posted from onStart, onViewCreated, a dismissed error dialog or a delete on
 * an empty confirmation, returns the screen to the first step.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.Preferences
import ru.lantero.Prometheus.databinding.ScreenAtSetProtectionCodeBinding
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.lantero.Prometheus.ui.fragment.BaseAuthorizedFragment
import ru.lantero.Prometheus.util.util.JsonUtils
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.ui.auth.chat.widgets.ProtectionCodeIndicator
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.widgets.keyboard.NumericKeyboard
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.ThreadUtils
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.security.isSequentialPin
import ru.ralveno.utils.security.isSingleDigitPin
import ru.ralveno.utils.view.ViewUtils

class ChangePinFragment2 :
    BaseAuthorizedFragment<ScreenAtSetProtectionCodeBinding>(ScreenAtSetProtectionCodeBinding::inflate),
    FragmentBackPressed {

    /**
     * Digits typed in the current step; checkCode compares its length with the active indicator's
     * indicatorsCount to detect a complete code.
     */
    private var enteredCode = StringBuilder()
    /**
     * First-step code, kept during confirmation so it can be compared and later sent; an empty
     * string means none has been entered yet.
     */
    private var protectionCode: String? = ""
    private var confirmationCode: String? = ""
    /**
     * False during first entry, true during confirmation; it picks which indicator receives
     * keystrokes and which field onSaveInstanceState writes enteredCode into.
     */
    private var isConfirming = false
    /**
     * Set only when onCreate received saved state; onViewCreated then redraws the indicator from
     * the restored code length.
     */
    private var wasRestored = false

    /**
     * Holds the server request subscription; cleared in onDestroyView so a response arriving after
     * the view is gone is not delivered.
     */
    private val disposables = CompositeDisposable()

    private fun screenName(): String = javaClass.simpleName

    private val textView get() = binding.textView
    private val button get() = binding.button
    private val textViewSecond get() = binding.secondTextView
    private val indicatorsFirst get() = binding.indicator
    private val indicatorsSecond get() = binding.secondIndicator
    private val keyboard get() = binding.keyboard
    private val buttonContainer get() = binding.frameLayout2
    private val container get() = binding.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            wasRestored = true
            protectionCode = savedInstanceState.getString("EXTRA_PROTECTION_CODE")
            confirmationCode = savedInstanceState.getString("EXTRA_CONFIRMATION_CODE")
            isConfirming = savedInstanceState.getBoolean("EXTRA_PROTECTION_CODE_ENTERED")
        }
        // Seeds the buffer with the code of whichever step was active; on a fresh start both codes
        // are empty strings, so the buffer starts empty.
        enteredCode = StringBuilder()
        enteredCode.append(if (isConfirming.not()) protectionCode else confirmationCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The in-progress digits are first written into the field of the active step, so the
        // bundle holds what was typed even before checkCode stored it.
        val pin = enteredCode.toString()
        if (isConfirming.not()) {
            protectionCode = pin
        } else {
            confirmationCode = pin
        }
        outState.putString("EXTRA_PROTECTION_CODE", protectionCode)
        outState.putString("EXTRA_CONFIRMATION_CODE", confirmationCode)
        outState.putBoolean("EXTRA_PROTECTION_CODE_ENTERED", isConfirming)
    }

    /**
     * Each start posts a reset, so returning to the screen begins again at the first step with
     * empty indicators.
     */
    override fun onStart() {
        super.onStart()
        scheduleReset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        // resetInput runs 200 ms after this and clears both codes and isConfirming, so the
        // restored values drawn below last only until it runs.
        scheduleReset()

        // For example, three saved digits light three cells of indicatorsSecond, whichever step
        // was active.
        if (wasRestored) {
            val length = if (isConfirming.not()) {
                protectionCode?.length ?: 0
            } else {
                confirmationCode?.length ?: 0
            }
            indicatorsSecond.setIndicatorState(length)
        }

        keyboard.setKeyboardViewListener(object : NumericKeyboard.KeyboardViewListener {
            override fun onCharacter(c: String) {
                // First entry uses indicatorsSecond and confirmation uses indicatorsFirst; delete
                // makes the same choice.
                onDigitPressed(if (isConfirming) indicatorsFirst else indicatorsSecond, c)
            }

            override fun onDelete() {
                onDeletePressed(if (isConfirming) indicatorsFirst else indicatorsSecond)
            }

            override fun onFingerprint() {
                // no-op in change PIN
            }

            override fun onForgot() {
                // no-op in change PIN
            }
        })
        // Fingerprint and forgot keys are switched off, matching their empty callbacks above.
        keyboard.setFingerprintEnable(false)
        keyboard.setForgotEnable(false)

        binding.frameLayout.visibility = View.GONE
        buttonContainer.visibility = View.GONE

        val activity = requireActivity()
        activity.title = "Изменить короткий код"

        // Logs a screen-load event for the current user with no error and error code 0.
        val logger = AppLogMessageBuilder(screenName(), null)
            .setName("Load")
            .setUserId(userId)
            .setName("Load")
            .setError(false)
            .setErrorCode(0)
            .build()

        appLogger.log(logger)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onHomePressed(): Boolean = false

    /**
     * Returning true marks back as handled; the screen is left by starting MainActivity on
     * DividedProductsFragment.
     */
    override fun onBackPressed(): Boolean {
        openDashboard()
        return true
    }

    private fun showError(message: String) {
        textView.text = message
        textView.visibility = View.VISIBLE
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun setupBackButton() {
        button.setOnClickListener { onBackClicked() }
    }

    private fun showProgress(isShow: Boolean) {
        if (isShow) {
            dialogManager?.showProgress()
        } else {
            dialogManager?.dismissDialog()
        }
    }

    private fun onBackClicked() {
        goBack()
    }

    private val hintText: String
        get() = requireContext().getString(R.string.short_code_repeat)

    private val userId get() = userRepository.getUserId()

    private fun openDashboard() {
        MainActivity.start(requireContext(), DividedProductsFragment::class.java, null)
    }

    /**
     * The flag is inverted before use: setKeypadEnabled(false) enables every view under container,
     * setKeypadEnabled(true) disables them. Nothing happens once the view is gone.
     */
    private fun setKeypadEnabled(lock: Boolean) {
        if (view == null) return
        ViewUtils.setViewTreeEnabled(container, !lock)
    }

    /**
     * Validates and processes entered digits. If not all digits presented - does nothing.
     *
     * @param indicatorView protection code views
     */
    private fun checkCode(indicatorView: ProtectionCodeIndicator?) {
        // Proceeds only on a full code: with four indicator cells, the first three digits return
        // here and the fourth goes on. A null indicator also returns.
        if (indicatorView == null || enteredCode.length != indicatorView.indicatorsCount) {
            return
        }
        if (isConfirming.not()) {
            val currentCode = enteredCode.toString()
            // Sequential or single-digit codes are rejected in the first step; the indicator shows
            // an error and the step does not advance.
            if (isSequentialPin(currentCode) || isSingleDigitPin(currentCode)) {
                indicatorView.resetWithError()
                return
            }
            // protectionCode keeps the first code for the comparison and the later request;
            // resetPinEntry then clears the buffer and shows the confirmation indicator.
            isConfirming = true
            protectionCode = enteredCode.toString()
            setKeypadEnabled(false)
            resetPinEntry()
            val operation = AppLogMessageBuilder(screenName(), null)
                .setName("Load")
                .setUserId(userId)
                .setError(false)
                .build()
            appLogger.log(operation)
        } else {
            confirmationCode = enteredCode.toString()
            // Any difference sends the user back to re-enter only the confirmation, because
            // resetPinEntry keeps protectionCode.
            if (protectionCode == confirmationCode) {
                // send to backend
                val operation = AppLogMessageBuilder(screenName(), null)
                    .setName("setPin")
                    .setUserId(userId)
                    .setError(false)
                    .build()
                appLogger.log(operation)
                // The request starts 200 ms later and sends protectionCode, which equals the
                // confirmation at this point.
                ThreadUtils.postDelayed({ submitStoredCode() }, 200)
            } else {
                val log = AppLogMessageBuilder(screenName(), null)
                    .setName("setPin")
                    .setUserId(userId)
                    .setError(true)
                    .setErrorInfo(getString(R.string.error_short_pin_not_matching))
                    .build()
                appLogger.log(log)
                indicatorsFirst.showHint()
                // The hint stays visible for 500 ms before the confirmation entry is cleared for
                // another try.
                ThreadUtils.postDelayed({ resetAfterError() }, 500)
            }
        }
    }

    private fun submitStoredCode() {
        sendPinChange(protectionCode)
    }

    private fun resetAfterError() {
        resetPinEntry()
    }

    private fun scheduleReset() {
        ThreadUtils.postDelayed({ resetInput() }, 200)
    }

    /**
     * Returns to the first step: indicatorsFirst is hidden so only indicatorsSecond takes input,
     * and the keypad is enabled through the inverted flag of setKeypadEnabled.
     */
    private fun resetInput() {
        enteredCode = StringBuilder()
        confirmationCode = ""
        protectionCode = ""
        isConfirming = false
        indicatorsSecond.resetIndicators()
        indicatorsFirst.resetIndicators()
        indicatorsFirst.visibility = View.GONE
        setKeypadEnabled(false)
    }

    /**
     * Progress is shown before the checks, so the early return below must hide it again.
     */
    private fun sendPinChange(code: String?) {
        showProgress(true)
        // The request needs the instanceId from secure preferences; without it, or without a code,
        // nothing is sent.
        val pinWorkCode = Preferences.getSecurePrefs()?.instanceId
        if (code == null || pinWorkCode == null) {
            showProgress(false)
            return
        }
        // The repository result is cast to Single<JsonObject>; the work runs on the io scheduler
        // and results come back on the main thread.
        val changePinObservable = userRepository.loginWithPin(pinWorkCode, code) as Single<JsonObject>
        disposables.add(
            changePinObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> onPinChanged(code, response) },
                    { onRequestError(it) }
                )
        )
    }

    private fun onPinChanged(code: String, response: JsonObject) {
        showProgress(false)

        val inaccessibilityMessage =
            JsonUtils.getStringOrDefault(response, "inaccessibilityMessage", "")
        // A non-empty inaccessibilityMessage in the response counts as a refusal: it is shown in
        // textView and the new code is not stored.
        if (inaccessibilityMessage.isNotEmpty()) {
            showError(inaccessibilityMessage)
            return
        }

        // The new code is stored here, before the context check, so a detached fragment keeps the
        // stored code but does not open the success screen.
        Preferences.getSecurePrefs()?.protectionCode = code
        AppMetricUtils.logEvent("REG_SIMPLE_PASSW")
        val context = context

        val builder = LeafHolderActivity.IntentBuilder(context ?: return)
            .animationType(LeafHolderActivity.AnimationType.LEAF)

        ActivityUtils.startActivitySafely(
            context,
            builder.build(
                SuccessReusableFragment::class.java, SuccessReusableFragment.createArguments(
                    "Изменить короткий код",
                    "НА ГЛАВНУЮ",
                    "Ваш код для входа в приложение успешно изменен",
                    ""
                )
            )
        )
    }

    private fun onRequestError(throwable: Throwable) {
        showProgress(false)
        val error: RequestError? =
            throwable.extractRequestError()
        val errorTitle: String? = error?.getBody()
        // A non-empty error body is shown with its double quotes removed; otherwise the title
        // message built from the RequestError is used, or null when no RequestError was extracted.
        var message: String? = errorTitle.takeIf { !TextUtils.isEmpty(errorTitle) }?.replace("\"", "")
            ?: error?.toTitleMessage(requireContext())?.message

        // Dismissing the dialog schedules a full reset, so after a failed request the user starts
        // again from the first code.
        dialogManager?.showTextMessageWithListener(message, true) {
            onErrorDismissed(it)
        }

        // The logged error code is the ordinal of the error type, or 0 when no RequestError was
        // found.
        val log = AppLogMessageBuilder(screenName(), null)
            .setName("saveSettings")
            .setError(true)
            .setErrorInfo(error?.message)
            .setErrorCode(error?.errorType?.ordinal ?: 0)
            .build()
        appLogger.log(log)
    }

    private fun onErrorDismissed(dialog: DialogInterface) {
        scheduleReset()
    }

    /**
     * Shows confirmation code indicators and phrase.
     */
    private fun resetPinEntry() {
        // Emptying the buffer and confirmationCode while keeping protectionCode starts or restarts
        // confirmation; indicatorsSecond is shown fully filled for the finished first code.
        enteredCode = StringBuilder()
        confirmationCode = ""
        isConfirming = true
        textViewSecond.text = hintText
        indicatorsFirst.visibility = View.VISIBLE
        indicatorsFirst.setIndicatorState(enteredCode.length)
        indicatorsFirst.hideHint()
        indicatorsSecond.fillIndicators()
    }

    fun onDeletePressed(indicatorView: ProtectionCodeIndicator?) {
        appLogger.log(
            UserLogMessageBuilder.buildLogUserTapButton(
                screenName(),
                "Delete",
                userId
            )
        )
        // Delete on an empty buffer during confirmation, with indicatorsFirst active, goes back to
        // the first step after the reset delay; during first entry it does nothing.
        if (enteredCode.isEmpty()) {
            if (indicatorView == indicatorsFirst) {
                scheduleReset()
            }
            return
        }
        // Drops the last digit and redraws the indicator with the new length, e.g. three digits
        // become two.
        enteredCode = enteredCode.deleteCharAt(enteredCode.length - 1)
        indicatorView?.setIndicatorState(enteredCode.length)
    }

    fun onDigitPressed(indicatorView: ProtectionCodeIndicator?, value: String) {
        appLogger.log(
            UserLogMessageBuilder.buildLogUserTapButton(
                screenName(),
                if (isConfirming) "setRepitPinDigit" else "setPinDigit",
                userId
            )
        )
        // Digits past the indicator's capacity are ignored; a null indicator counts as capacity 0,
        // so no digit is taken.
        if (enteredCode.length >= (indicatorView?.indicatorsCount ?: 0)) {
            return
        }
        enteredCode.append(value)
        indicatorView?.setIndicatorState(enteredCode.length)
        // Called after every accepted digit; checkCode acts only once the length reaches
        // indicatorsCount.
        checkCode(indicatorView)
    }

    companion object {
        @JvmStatic
        fun createFragment(args: Bundle?): Fragment {
            return createInstance(args)
        }

        fun createInstance(args: Bundle?): Fragment {
            val fragment: Fragment = ChangePinFragment2()
            // A null args becomes an empty Bundle, so arguments is always set to a non-null Bundle
            // here.
            fragment.arguments = args ?: Bundle()
            return fragment
        }
    }
}
