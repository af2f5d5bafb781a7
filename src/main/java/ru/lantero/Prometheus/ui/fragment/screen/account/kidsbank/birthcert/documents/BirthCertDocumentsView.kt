/*
 * Declares what the screen must offer to the code that drives it, on top of IView. Callers read
 * the user's input, the edit data and the agreement checkbox through it. They push back the title,
 * bind state, document list, button state, dialogs and messages. The view also supplies its
 * Context and string lookups, and can open a Uri or close itself.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.documents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder

import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.BindState
import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.BirthCertEditData
import ru.ralveno.data.models.postbankdbo.model.kidsbank.documents.DocumentItem
import ru.ralveno.ui.base.mvp.IView

interface BirthCertDocumentsView : IView {
    fun getInput(): String
    fun setTitle(text: String)
    fun showBindState(state: BindState, description: String?, title: String?)
    fun showSuccess()
    fun setButtonEnabled(isEnabled: Boolean)
    fun showDocuments(list: List<DocumentItem>)
    fun clearDocuments()
    fun setDocumentId(id: Int)
    fun getEditData(): BirthCertEditData
    fun setAgreementText(spannableText: SpannableStringBuilder)
    fun getContext() : Context
    fun getString(id: Int): String
    fun closeScreen()
    fun onActivityResult(resultCode: Int, data: Intent?)
    fun showDialog(id: Int, message: String, positive: String)
    fun hideKeyboard()
    fun isAgreementChecked(): Boolean
    fun setAgreeChecked(checked: Boolean)
    fun showMessage(message: String?, closeScreen: Boolean)
    fun openUri(uri: Uri)
}
