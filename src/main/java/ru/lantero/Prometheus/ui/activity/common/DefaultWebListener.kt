/*
 * Declares the callbacks that a browser host implements for requests coming from a web page,
 * covering navigation, scanners and cameras, native biometry, payments and templates, and the
 * screen's own chrome. Only three members return a value, each a String. All others return Unit,
 * so any answer to the page has to travel back through the web view, as getAddressBook notes. Most
 * arguments arrive as raw strings, often JSON, and many are nullable, so implementers must parse
 * and check them.
 */
package ru.lantero.Prometheus.ui.activity.common

import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity

interface DefaultWebListener {

	fun getPublicCryptoKeyId(): String

	fun getNativeBiometryId(): String

	fun openMap()

	fun logout()

	fun routeToPartnersOffers()

	fun scanQr()

	fun reloadNotifications()

	fun closeNativeBiometryDialog()

	fun hideCloseButtonExternalWebSite()

	fun back()

	fun closeBrowser()

	/**
	 * A null color is allowed and must be handled by the implementer.
	 */
	fun setStatusbarColor(color: String?)

	fun openUrl(url: String)

	fun startSmsRetriever()

	fun scanDocument(sessionType: OCRScannerActivity.SessionType, requestCode: Int)

	fun openAntifraud(requiredVerificationMethods: String?, paymentId: String?)

	fun log(jsonObject: String?)

	fun openServicePayment(json: String?)

	fun registerNativeBiometry()

	/**
	 * Answers the page through the web view, so nothing is returned here.
	 */
	fun getAddressBook(): Unit

	fun openAddressBook()

	fun loggingYandexMetrika(event: String)

	fun openCardScanner()

	fun refreshDashboard()

	/**
	 * The request stays as unparsed JSON text here.
	 */
	fun verifyNativeBiometry(requestJson: String)

	fun openRefillPage(contractId: String)

	fun scanPassport(entityId: String)

	fun scanAnketaPassport(requestCode: Int)

	fun redirectEsiaA2A(redirectUrl: String)

	fun refreshExternalCards()

	fun openMainPage()

	fun updateTitle(title: String)

	fun openExternalUrl(url: String, needCloseOnPdfLoad: Boolean)

	fun saveTemplate(operationId: String?, imageName: String?)

	fun deleteCreditNotification()

	fun openCardDesign(agreeId: String?)

	fun openCameraDocChange(entityId: String, callbackUrl: String)

	fun openPdf(url: String)

	fun openSchedulePayment(paymentId: String?, templateId: String?, imageName: String?)

	/**
	 * Every value comes from the page and may be null.
	 */
	fun openAutoPayment(paymentId: String?, templateId: String?, imageName: String?, autoPaymentObject: String?)

	fun editTemplate(templateId: String?, amountLong: String?, paymentToolId: String?)

	fun closeAndOpenSubscriptionPayment(jsonSubscriptionPayment: String?)

	fun openTimeline()

	fun openCreditAutoPayment(creditAutoPayment: String?)

	fun openPayments()

	/**
	 * Both bounds of the rate range are given.
	 */
	fun openActiveModal(lowRate: String, highRate: String)

	fun showCloseButton()

	fun openFrontCamera(entityId: String, callbackUrl: String, editPhoto: Boolean)

	/**
	 * Unlike most members, this hands its result straight back to the caller.
	 */
	fun signData(data: String): String
}
