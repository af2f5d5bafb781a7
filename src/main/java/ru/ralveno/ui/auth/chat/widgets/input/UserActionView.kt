/*
 * Switches its area among three inputs chosen by the UserAction type: a bottom button, a
 * MessageInputView text field, or a PinView. showAction must run first, because it sets the
 * lateinit authStep that every submission reads. Both the text field and the pin view submit
 * through onInputSubmit, which routes the value to the UserActionListener method that matches the
 * current step. Visibility changes are applied 100 ms late, with an appear animation when the view
 * becomes visible.
 */
package ru.ralveno.ui.auth.chat.widgets.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ru.ralveno.auth.R
import ru.ralveno.auth.databinding.ViewUserActionBinding
import ru.ralveno.data.models.chat.AuthStepAction
import ru.ralveno.data.models.chat.useraction.UserAction
import ru.ralveno.data.models.chat.useraction.UserActionBottomButton
import ru.ralveno.data.models.chat.useraction.UserActionInput
import ru.ralveno.ui.auth.chat.utils.AnimUtils
import ru.ralveno.ui.auth.chat.widgets.PinView
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class UserActionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MessageInputView.InputListener {

    interface UserActionListener {
        fun onPan(pan: String)
        fun onName(name: String)
        fun onCode(code: String)
        fun onLogin(login: String)
        fun onOtp(otp: String)
        fun onPinCode(pinCode: String)
        fun onPassword(password: String)
        fun onPasswordConfirmation(password: String)
        fun onBirthDate(birthDate: String)
        fun onPhone(phone: String)
        fun onPhoneFail(message: String)
        fun onConfirmNotMe()
    }

    val binding: ViewUserActionBinding =
        ViewUserActionBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: UserActionListener? = null
    /**
     * Passed to PinView.setEndpoint each time the pin input is shown.
     */
    private var isProd = true

    val inputView: MessageInputView
        get() {
            return this.binding.viewInput
        }

    /**
     * Reading this before the first showAction call throws, because it has not been set yet.
     */
    lateinit var authStep: AuthStepAction

    private fun showBottomButton(userAction: UserActionBottomButton) {
        hideAllInputs()

        binding.buttonBottom.visible()
        binding.buttonBottom.text = userAction.text
        // The click always reports onConfirmNotMe, whatever text the button shows.
        binding.buttonBottom.setDebouncedClickListener { listener?.onConfirmNotMe() }
    }

    private fun showInputAction(userActionInput: UserActionInput, forceShowInput: Boolean) {
        hideAllInputs()

        // Visibility is decided before the type, method and listener are applied. A hidden field
        // is still configured.
        if (shouldShowInput(forceShowInput)) {
            binding.viewInput.visible()
        } else {
            binding.viewInput.gone()
        }
        inputView.setInputType(userActionInput.type)
        inputView.setInputTransformationMethod(userActionInput.method)
        inputView.setInputListener(this)
    }

    private fun showPinAction() {
        hideAllInputs()
        binding.viewPin.visible()
        binding.viewPin.setEndpoint(isProd)
        binding.viewPin.setListener(object : PinView.Listener {
            override fun onPinEntered(typedPin: String) {
                // The pin goes through the same routing as typed text, so with authStep ENTER_PIN
                // it reaches onPinCode.
                onInputSubmit(typedPin)
            }
        })

        // Clears any pin entry 1200 ms after the pin view is shown.
        postDelayed({
            restartPinView()
        }, 1200)
    }

    private fun restartPinView() {
        binding.viewPin.resetEntry()
    }

    private fun shouldShowInput(forceShowInput: Boolean): Boolean {
        // Only ENTER_PHONE_FAILED hides the field, and only when forceShowInput is false. For
        // example, ENTER_PHONE_FAILED with force=true shows it, and ENTER_NAME with force=false
        // shows it.
        return forceShowInput || authStep != AuthStepAction.ENTER_PHONE_FAILED
    }

    override fun onInputSubmit(input: CharSequence?): Boolean {
        // A null input becomes the text "null" through Kotlin's nullable toString.
        val value = input.toString()
        listener?.let {
            when (authStep) {
                AuthStepAction.ENTER_PAN -> it.onPan(value)
                AuthStepAction.ENTER_NAME -> it.onName(value)
                AuthStepAction.ENTER_BIRTHDATE -> it.onBirthDate(value)
                AuthStepAction.ENTER_PHONE -> it.onPhone(value)
                AuthStepAction.ENTER_PHONE_FAILED -> it.onPhoneFail(value)
                AuthStepAction.ENTER_CODE -> it.onCode(value)
                AuthStepAction.ENTER_LOGIN -> it.onLogin(value)
                AuthStepAction.ENTER_OTP, AuthStepAction.ENTER_OTP_FAILED -> it.onOtp(value)
                AuthStepAction.ENTER_PASSWORD -> it.onPassword(value)
                AuthStepAction.ENTER_PIN -> {
                    it.onPinCode(value)
                }
                AuthStepAction.ENTER_PASSWORD_COMPARE -> it.onPasswordConfirmation(value)
                else -> return@let
            }
        }

        // Always accepts the input, so MessageInputView clears its field even when no listener is
        // set or the step is not handled.
        return true
    }

    fun hideAllInputs() {
        binding.buttonBottom.gone()
        binding.viewPin.gone()
        binding.viewInput.gone()
    }

    fun showAction(
        action: UserAction?, step: AuthStepAction, forceShowInput: Boolean, isProd: Boolean
    ) {
        authStep = step
        this.isProd = isProd
        // A null action still updates authStep and isProd but leaves the visible inputs as they
        // were. The casts rely on actionType matching the subclass and throw otherwise.
        action?.let {
            when (it.actionType) {
                UserAction.ActionType.BOTTOM_BUTTON -> showBottomButton(it as UserActionBottomButton)
                UserAction.ActionType.INPUT -> showInputAction(it as UserActionInput, forceShowInput)
                UserAction.ActionType.PIN -> showPinAction()
            }
        }
    }

    fun setEnableButtonBottom(enable: Boolean) {
        binding.buttonBottom.isEnabled = enable
    }

    fun setUserActionListener(userActionListener: UserActionListener?) {
        this.listener = userActionListener
    }

    override fun setVisibility(visibility: Int) {
        // Every visibility change, including GONE, is applied 100 ms later, and posted calls run
        // in the order they were made.
        postDelayed({
            if (visibility == View.VISIBLE) {
                AnimUtils.animateViewAppear(this@UserActionView, R.anim.b)
            }
            super.setVisibility(visibility)
        }, 100)

    }
}
