/*
 * Shows a screen where the user enters the current short code before changing it. Keyboard taps
 * add digits to enteredPin and update the indicators. When the count of digits reaches the
 * indicator count, input is locked and, 200 ms later, the code is sent to userRepository.checkPin
 * together with the stored instance id. If the response has no inaccessibilityMessage, the next
 * step opens in a LeafHolderActivity; an error clears the entry and shows the error text. The
 * disposables container ties the request to the view's lifetime.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.app.Preferences
import ru.lantero.Prometheus.databinding.ScreenAtLockScreenBinding
import ru.lantero.Prometheus.ui.fragment.BaseAuthorizedFragment
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.widgets.keyboard.NumericKeyboard
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.ThreadUtils
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.view.ViewUtils

class ChangePinFragment : BaseAuthorizedFragment<ScreenAtLockScreenBinding>(ScreenAtLockScreenBinding::inflate), FragmentBackPressed {

    /**
     * Holds the checkPin subscription. It is cleared in onDestroyView, so a response that arrives
     * after the view is gone is not delivered to code that uses binding.
     */
    private val disposables = CompositeDisposable()

    override val userRepository: UserRepository by inject()

    /**
     * Digits typed so far. resetPin replaces it with a new builder, and appendDigit keeps it no
     * longer than indicatorsCount.
     */
    private var enteredPin = StringBuilder()

    private val screenName: String get() = javaClass.simpleName

    fun isPinRequired(): Boolean {
        return false
    }

    /**
     * Clears the entry and unlocks the keyboard each time the fragment starts, including when the
     * user comes back from ChangePinFragment2.
     */
    override fun onStart() {
        super.onStart()
        resetPin()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        binding.keyboard.setKeyboardViewListener(object : NumericKeyboard.KeyboardViewListener {
            override fun onCharacter(character: String) {
                appendDigit(character)
            }

            override fun onDelete() {
                deleteLastDigit()
            }

            override fun onForgot() {}
            override fun onFingerprint() {

            }
        })
        requireActivity().setTitle("Изменить короткий код")
        binding.keyboard.setForgotEnable(false)
        binding.subtitleText.text = "Введите текущий код"
        appLogger.log(
            AppLogMessageBuilder(
                screenName,
                null
            ).setName("Load")
            .setUserId(userRepository.getUserId())
            .setName("Load")
            .setErrorCode(0)
            .setError(false)
            .build())
        // Safe calls, because these bindings are nullable: the views exist only in some variants
        // of the layout.
        binding.avatarContainer?.visibility = View.GONE
        binding.avatarImage?.visibility = View.GONE
    }

    private fun setupViews() {
    }

    private fun appendDigit(digit: String?) {
        val appLoggerMessage = UserLogMessageBuilder.buildLogUserTapButton(
            screenName,
            "btnKeyboardButton",
            userRepository.getUserId()
        )
        appLogger.log(appLoggerMessage)
        // Extra taps are still logged, but they are dropped. With 4 indicators, a fifth digit
        // never reaches the buffer.
        if (enteredPin.length >= binding.codeIndicator.indicatorsCount) {
            return
        }
        enteredPin.append(digit)
        handlePinInput(enteredPin.toString())
    }

    private fun handlePinInput(pin: String) {
        val currentPinLength = pin.length
        // With indicatorsCount 4, the fourth digit fills every indicator and disables
        // contentLayout so no more taps arrive. changePin then runs 200 ms later.
        if (currentPinLength >= binding.codeIndicator.indicatorsCount) {
            binding.codeIndicator.setIndicatorState(currentPinLength)
            setInputLocked(true)
            ThreadUtils.postDelayed({ changePin(pin) }, 200L)
        } else {
            binding.codeIndicator.setIndicatorState(currentPinLength)
        }
    }

    private fun deleteLastDigit() {
        val appLoggerMessage = UserLogMessageBuilder.buildLogUserTapButton(
            screenName,
            "Delete",
            userRepository.getUserId()
        )
        appLogger.log(appLoggerMessage)
        // On an empty buffer a Delete tap is only logged. Otherwise one character is removed and
        // the indicators show the new length.
        if (enteredPin.isEmpty()) {
            return
        }
        enteredPin.deleteCharAt(enteredPin.length - 1)
        binding.codeIndicator.setIndicatorState(enteredPin.length)
    }

    private fun resetPin() {
        binding.codeIndicator.resetIndicators()
        enteredPin = StringBuilder()
        setInputLocked(false)
    }

    private fun setInputLocked(locked: Boolean) {
        // Checks the view first, because binding can only be used while the fragment's view
        // exists.
        if (view == null) {
            return
        }
        ViewUtils.setViewTreeEnabled(binding.contentLayout, !locked)
    }

    private fun changePin(pin: String) {
        // The progress dialog appears on subscribe. doFinally dismisses it after both success and
        // error.
        disposables.add((userRepository.checkPin(Preferences.getSecurePrefs()?.instanceId.toString(), pin) as Single<JsonObject>)
            .doOnSubscribe { disposable: Disposable? ->
                dialogManager?.showProgressDialog()
            }
            .doFinally {
                dialogManager?.dismissDialog()
            }
            .subscribe(
                { jsonObject: JsonObject ->
                    handleChangeResponse(
                        jsonObject
                    )
                }
            ) { throwable: Throwable ->
                handleChangeError(
                    throwable
                )
            })
    }

    private fun handleChangeResponse(jsonObject: JsonObject) {
        //Проверяем соответствие пин-кода
        val inaccessibilityMessage: String? =
            JsonUtils.getStringOrDefault(jsonObject, "inaccessibilityMessage", null)
        // A non-empty inaccessibilityMessage means the check did not pass: the entry is cleared
        // and the message is shown in titleText. An absent or empty field continues to the next
        // screen.
        if (!inaccessibilityMessage.isNullOrEmpty()) {
            resetPin()
            showError(inaccessibilityMessage)
            return
        }
        // If the fragment is no longer attached, nothing is opened.
        val context: Context = context ?: return
        //Переходим на установку PIN-кода
      val intent = LeafHolderActivity.IntentBuilder(context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .build(ChangePinFragment2::class.java, Bundle())
        ActivityUtils.startActivitySafely(context, intent)
    }

    private fun handleChangeError(throwable: Throwable) {
        // Every failure clears the entry and marks the indicators as failed. Only a RequestError
        // also changes the subtitle.
        resetPin()
        binding.codeIndicator.resetWithError()
        if (throwable is RequestError) {
            // A non-empty body is shown with its double quotes removed, so "\"Wrong\"" becomes
            // Wrong. An empty body falls back to the message from toTitleMessage.
            binding.subtitleText.text = throwable.getBody().takeIf { it.isNotEmpty() }?.let {
                it.replace("\"", "")
            } ?: throwable.toTitleMessage(requireContext())?.message.toString()
        }
    }

    private fun showError(error: String) {
        binding.titleText.text = error
        binding.titleText.visibility = View.VISIBLE
    }

    /**
     * Always returns false, whatever the current state of the entry.
     */
    override fun onBackPressed(): Boolean {
        //дизбейблим событие, не отпускаем юзера
        return false
    }

    override fun onHomePressed(): Boolean {
        //дизбейблим событие, не отпускаем юзера
        return false
    }

    companion object {
        /**
         * Gives Java callers a static entry point; it only delegates to newInstance.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            return newInstance(extras)
        }

        fun newInstance(extras: Bundle?): Fragment {
            val fragment = ChangePinFragment()
            // Null extras become an empty Bundle, so arguments is never null after creation.
            fragment.arguments = extras ?: Bundle()
            return fragment
        }
    }
}
