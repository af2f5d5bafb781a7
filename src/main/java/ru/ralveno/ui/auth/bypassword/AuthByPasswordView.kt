/*
 * Callbacks the password login presenter drives: result states, error text, attempt notices,
 * loading, greeting and navigation to chat or main.
 */
package ru.ralveno.ui.auth.bypassword

import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.ui.base.mvp.IView

interface AuthByPasswordView : IView {

    fun showErrorState()

    fun showErrorText(data: String?)

    fun showSuccessState()

    fun showMessageRes(messageId: Int)

    fun showAttempts(attemptCode: Int, internalNeedShow: Boolean)

    fun navigateToChat()

    fun navigateToMain(loginInfo: Dbo2LoginInfoModel)

    fun showLoading()

    fun showUserInfo(imagePath: String, name: String?)
}
