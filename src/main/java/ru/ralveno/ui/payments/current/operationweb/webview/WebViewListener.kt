/*
 * Defines the callbacks a native screen implements so a hosted web page can drive it. These cover
 * loading and page-state signals, opening native payment, template, verification and settings
 * screens, biometry, SMS code listening, the clipboard, status bar color, and raw JSON or script
 * exchange. Nearly every argument crosses as a String, so structured payloads such as an
 * auto-payment or a subscription payment arrive as text.
 */
package ru.ralveno.ui.payments.current.operationweb.webview

/**
 * Callbacks between the hosted web page and the native screen. Only pageTitle, getUserInfo and
 * evaluateScript hand a value back to the caller; every other member is one-way.
 */
interface WebViewListener {
    val pageTitle: String
    fun getUserInfo(): String
    fun onShowLoading()
    fun onHideLoading()
    fun onPageLoaded()
    /**
     * All four arguments are nullable, so an implementation has to accept a call with any of them
     * absent.
     */
    fun openAutoPaymentScreen(
        paymentId: String?,
        templateId: String?,
        imageName: String?,
        autoPaymentObject: String?,
    )
    fun openCardScanner()
    fun openOperationImage(
        operationId: String,
        imageName: String,
    )
    fun navigateBack()
    fun onClose()
    fun verifyNativeBiometry(requestJson: String)
    fun onNotificationAction(notificationId: String, action: String)
    fun openCreditAutoPayment(creditAutoPayment: String)
    fun showCloseFab()
    fun onReloadRequested()
    fun onOpenMain()
    fun openVerification(
        requiredVerificationMethods: String,
        paymentId: String,
    )
    fun onOpenTemplates()
    fun onOpenSettings()
    fun onOpenHistory()
    /**
     * This is the only member taking an array; every other parameter is a single String.
     */
    fun shareNumbers(numbers: Array<String>)
    fun changeStatusBarColor(color: String)
    fun openPhonePicker()
    fun onError()
    fun close()
    fun registerNativeBiometry()
    fun logMessage(obj: String)
    fun restartApplication()
    fun openPaymentImage(
        paymentId: String,
        templateId: String,
        imageName: String,
    )
    fun openLink(url: String)
    fun sendClipboardText()
    fun onShowError()
    fun openTemplatePayment(
        templateId: String?,
        amountLong: String?,
        paymentToolId: String?,
    )
    fun listenForSmsCode()
    fun openExternalUrl(url: String)
    fun closeAndOpenSubscriptionPayment(jsonSubscriptionPayment: String)
    fun onDismiss()
    fun setTitle(title: String)
    fun scanMobilePhone()
    fun postJson(json: String)
    fun onLoadStarted()
    fun onLoadFinished()
    fun openRouting()
    fun evaluateScript(data: String): String
}
