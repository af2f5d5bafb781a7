package ru.ralveno.ui.payments.current.operationweb.webview

/**
 * Callbacks between the hosted web page and the native screen. Only getCurrentUrl, getState and
 * processData hand a value back to the caller; every other member is one-way.
 */
interface WebViewListener {
    fun onShowLoading()
    fun onHideLoading()
    fun onPageLoaded()
    fun openAutoPaymentScreen(
        paymentId: String?,
        templateId: String?,
        imageName: String?,
        autoPaymentObject: String?,
    )
    fun onFinish()
    fun openOperationImage(
        operationId: String?,
        imageName: String?,
    )
    fun onRefresh()
    fun onStart()
    fun onClose()
    fun handleRequest(requestJson: String)
    fun onNotificationAction(notificationId: String, action: String)
    fun openCreditAutoPayment(creditAutoPayment: String?)
    fun onReload()
    fun onReloadRequested()
    fun onOpenMain()
    fun openVerification(
        requiredVerificationMethods: String?,
        paymentId: String?,
    )
    fun onOpenTemplates()
    fun onOpenSettings()
    fun onOpenHistory()
    /**
     * Receives the whole set of numbers in one call, as an array rather than one number at a time.
     */
    fun shareNumbers(numbers: Array<String>)
    fun setStatusBarColor(color: String)
    fun onSuccess()
    fun getCurrentUrl(): String
    fun onError()
    fun close()
    fun navigateBack()
    fun onMessage(obj: String)
    fun onCancel()
    fun openPaymentImage(
        paymentId: String?,
        templateId: String?,
        imageName: String?,
    )
    fun openLink(url: String)
    fun onResume()
    fun getState(): String
    fun openTemplatePayment(
        templateId: String?,
        amountLong: String?,
        paymentToolId: String?,
    )
    fun onPause()
    fun openUrl(url: String)
    fun openSubscriptionPayment(jsonSubscriptionPayment: String?)
    fun onDismiss()
    fun setTitle(title: String)
    fun onDone()
    fun postJson(json: String)
    fun onLoadStarted()
    fun onLoadFinished()
    fun requestPermissions()
    /**
     * Unlike postJson, which returns nothing, this returns a String result to the caller.
     */
    fun processData(data: String): String
}
