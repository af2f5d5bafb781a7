/*
 * Declares the operations a chat-style authentication screen offers to whatever drives it:
 * appending step items and scrolling, enabling or hiding input and send controls, showing loading,
 * retry, typing, error and login-info states, ending the flow, and attaching or detaching mask
 * watchers on the input field.
 */
package ru.ralveno.ui.auth.chat

import android.widget.EditText
import ru.ralveno.data.models.AuthStepItem
import ru.ralveno.data.models.chat.AuthStepAction
import ru.ralveno.data.models.chat.useraction.UserAction
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.ui.auth.chat.utils.MaskTextWatcher
import ru.ralveno.ui.base.mvp.IView

interface AuthChatView : IView {
    fun scrollToPosition(position: Int)

    fun showPhoneNumber(phone: String )

    fun showLoading()

    fun clearInput()

    fun showRetry()

    fun hideRetry()

    fun addStep(stepItem: AuthStepItem)

    fun setInputEnabled(enabled: Boolean)

    fun showUserAction(userAction: UserAction?, authMessage: AuthStepAction, forceAddMessage: Boolean)

    /**
     * Both the list and its elements are nullable, so callers must handle a missing list as well
     * as null entries.
     */
    fun getSteps(): List<AuthStepItem?>?

    fun hideInput()

    fun getInputField(): EditText?

    fun showMessage(message: String?)

    /**
     * These are redeclared from IView as overrides, so they stay part of this screen's contract.
     */
    override fun showProgress()

    override fun hideProgress()

    fun scrollToIndex(index: Int, smooth: Boolean)

    fun setSendEnabled(enabled: Boolean)

    fun showTyping()

    fun showErrorMessage(errorMessage: String)

    fun finishFlow()

    fun showLoginInfo(model: Dbo2LoginInfoModel?)

    fun showKeyboard()

    fun addMaskWatcher(maskTextWatcher: MaskTextWatcher)

    fun removeMaskWatcher(maskTextWatcher: MaskTextWatcher)
}
