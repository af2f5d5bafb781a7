/*
 * Maps each callback the native side sends to the web page onto the method name it passes to the
 * web view's callWebMethod. Most names end in Result and carry an outcome back to the page.
 */
package ru.ralveno.ui.payments.current.operationweb

enum class WebMethod (val methodName: String) {
    SET_OTP("setOtp"),
    BACK("back"),
    CARD_SCANNED_RESULT("openCardScannerResult"),
    SCAN_QR_OR_RECEIPT("scanQrOrReceiptResult"),
    SCAN_RECEIPT("scanReceiptResult"),
    SCAN_QR("scanQrResult"),
    SCAN_NFC("scanNfcCardResult"),
    ADDRESS_BOOK_RESULT("getAddressBookResult"),
    /**
     * Constant names do not always match their strings; this one sends openAddressBookResult, so
     * search by methodName when tracing calls from the page.
     */
    OPEN_ADDRESS_BOOK("openAddressBookResult"),
    UPDATE_PAYMENT_STATUS_SCREEN("updatePaymentStatusScreen"),
    SCAN_PASSPORT_RESULT("scanPassportResultCallback"),
    SCAN_SNILS_RESULT("scanSnilsResult"),
    SCAN_MOBILE_PHONE_RESULT("scanMobilePhoneResult"),
    GET_PAYMENT_BANNER_RESULT("getPaymentBannerResult"),
    SCAN_ANKETA_PASSPORT_RESULT("scanAnketaPassportResultCallback"),
    GET_BUFFER_RESULT("getBufferResult"),
    GET_AVATARS_RESULT("getAvatarsResult"),
    REGISTER_BIOMETRY_RESULT("registerBiometryResult"),
    VERIFY_BIOMETRY_RESULT("verifyBiometryResult"),
    REGISTER_NATIVE_BIOMETRY_RESULT("registerNativeBiometryResult"),
    VERIFY_NATIVE_BIOMETRY_RESULT("verifyNativeBiometryResult")
}
