package ru.lantero.Prometheus.ui.activity.common

import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity

/**
 * Callbacks a host gives to a web screen, covering navigation, loading state, payments, scanning
 * and replies back to the page.
 */
interface DefaultWebListener {

	fun getWebData(): String

	fun getCurrentUrl(): String?

	fun showError()

	fun onLoadingStarted()

	fun onLoadingFinished()

	fun onDocumentReady()

	fun onSessionExpired()

	fun dismissKeyboard()

	fun showSuccess()

	fun onWebViewError()

	fun finishFlow()

	fun setStatusBarColor(color: String)

	fun loadUrl(url: String)

	fun refresh()

	fun startScanner(sessionType: OCRScannerActivity.SessionType, requestCode: Int)

	fun verifyPayment(requiredVerificationMethods: String, paymentId: String)

	fun postMessage(obj: String)

	fun sendJsonToWeb(json: String)

	fun dismissDialog()

	/**
	 * Returns Unit?, so an implementation may return null.
	 */
	fun finishAuthFlow(): Unit?

	fun requestBiometry()

	fun sendAnalyticsEvent(event: String)

	fun hideKeyboard()

	fun closeWebView()

	fun openUrl2(url: String)

	fun openContract(contractId: String)

	fun openEntity(entityId: String)

	fun openForResult(requestCode: Int)

	fun redirect(redirectUrl: String)

	fun clearCookies()

	fun goBack()

	fun setTitle2(title: String)

	/**
	 * needCloseOnPdfLoad decides whether the screen closes once the PDF has loaded.
	 */
	fun openPdf2(url: String, needCloseOnPdfLoad: Boolean)

	fun uploadOperationImage(operationId: String, imageName: String)

	fun closeActivity()

	fun acceptAgreement(agreeId: String)

	fun openEntityWithCallback(entityId: String, callbackUrl: String)

	fun processWebRequest(requestJson: String)

	fun submitPaymentImage(paymentId: String, templateId: String, imageName: String)

	/**
	 * Unlike submitPaymentImage, imageName may be null here.
	 */
	fun submitAutoPaymentImage(paymentId: String, templateId: String, imageName: String?, autoPaymentObject: String)

	/**
	 * The amount arrives as a String, not a number.
	 */
	fun createPaymentFromTemplate(templateId: String, amountLong: String, paymentToolId: String)

	fun createSubscriptionPayment(jsonSubscriptionPayment: String)

	fun reloadWebView()

	fun setCreditAutoPayment(creditAutoPayment: String)

	fun reloadPage()

	/**
	 * Either bound of the rate range may be null.
	 */
	fun showRateRange(lowRate: String?, highRate: String?)

	fun closeAll()

	fun openPhotoCapture(entityId: String, callbackUrl: String, editPhoto: Boolean)

	fun encodeData(data: String): String
}
