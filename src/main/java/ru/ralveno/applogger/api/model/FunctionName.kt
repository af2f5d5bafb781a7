/*
 * Holds the fixed strings used as function names as compile-time constants in companion objects,
 * so callers write FunctionName.X or FunctionName.Prefix.X. Prefix holds leading parts of names,
 * and the outer companion holds whole names. The strings are used exactly as written, with mixed
 * case and separators, so changing a value changes the text callers produce or compare.
 */
package ru.ralveno.applogger.api.model

/**
 * Список наименований функций
 */
interface FunctionName {

    /**
     * Five of the seven fragments end in "_" or ":", so text appended to them is already
     * separated, e.g. LOAD_ + "Main" gives "Load_Main".
     */
    interface Prefix {

        companion object {

            const val LOAD_ = "Load_"
            const val MOVE_SLIDER_ = "moveSlider_"
            const val ROUND_RATE_ = "roundRate_"
            const val VERSION = "Version:"
            const val SHOW_SCREEN = "ShowScreen_"
            /**
             * HIDE and SHOW are lowercase with no separator, so a suffix joins directly, e.g.
             * "show" + "Gallery" gives "showGallery", the same text as SHOW_GALLERY.
             */
            const val HIDE = "hide"
            const val SHOW = "show"

        }

    }

    companion object {

        const val FINGERPRINT_CHECK = "FingerprintCheck"
        const val NO_USER_FINGERPRINTS = "NoUserFingerprints"
        /**
         * The constant name and its value do not always match letter for letter, as here ("Show"
         * vs "Shown"), so search by the value, not the name.
         */
        const val FINGERPRINT_ICON_SHOW = "FingerprintIconShown"
        const val SHOW_SETUP_PIN = "showSetUpPin"
        const val SHOW_SETUP_PIN_REPEAT = "showSetUpPinRepeat"
        const val SHOW_BTN_SAVE_FORESTS = "showBtnSaveForests"
        const val SET_PIN = "setPin"
        const val COMPARE_PINS = "comparePins"
        const val HIDE_SET_UP_PIN_REPEAT = "hideSetUpPinRepeat"
        const val UPDATE_SUMM_INPUT = "UpdateSummInput"
        const val SHOW_PRODUCT_INFO = "showProductInfo"
        const val SHOW_PRODUCT_DETAILS = "showProductDetails"
        const val SHOW_PRIVILEGES_MENU = "showPrivilegesMenu"
        const val SHOW_PRODUCT_MENU = "showProductMenu"
        const val SHOW_PRODUCT_MENU_BONUS_PROGRAM = "showProductMenu_BonusProgram"
        const val TIPS = "tips"
        const val GET_LOCATION = "getLocation"
        const val GET_LOCATION_FAILED = "getLocationFailed"
        const val STORIE_SHOWN = "storieShown"
        const val SHOW_STORIE_PAGE = "showStoriePage"
        const val LOAD_STORIE_PAGE = "loadStoriePage"
        const val OTP_AUTO_FILL = "OTPAutoFill"
        const val COSTS_CHOOSE = "CostsChoose"
        const val START_RESEND_OTPTIMER = "startResendOTPTimer"
        const val SHOW_CONFIRMATION_BTN = "showConfirmationBtn"
        const val PUSH_DEVICES = "PushDevices"
        const val OTP_AUTO_CONFIRMED = "OTPAutoConfirmed"
        const val VALIDATE_PASSWORD = "validatePassword"
        const val CHECK_PASSWORD_EQ = "checkPasswordEq"
        const val MATCH_PASSWORDS = "matchPasswords"
        const val AUTO_COMPLETE_LOGIN = "autoCompleteLogin"
        const val SHOW_DEVICE_POPUP = "showDevicePopup"
        /**
         * The value starts with "showScreen_", which differs in case from Prefix.SHOW_SCREEN
         * ("ShowScreen_"), so a case-sensitive startsWith on that prefix is false for this name.
         */
        const val SHOW_SCREEN_QRCODE_GENERATOR = "showScreen_QRcodeGenerator"
        const val SHOW_WEB_VIEW_SHOPPER = "showWebviewShopper"
        const val SHOW_GALLERY = "showGallery"
        const val BCPHOTO = "BCPhoto"
        const val BCPHOTO_FILEDS_RECOGNITION = "BCPhotoFiledsRecognition"
        const val SHOW_CAMERA = "showCamera"
        const val SHOW_EDIT_PROFILE = "showEditProfile"
        const val SHOW_FIRST_LOGIN_PUSH_POPUP = "showFirstLoginPushPopup"
        const val GOOGLE_PAY_RESULT = "GooglePayResult"
        const val SAMSUNG_PAY_ADD_CARD = "SamsungPayAddCard"
        const val CARD_BINDED_TO_GOOGLE_PAY = "cardBindedToGooglePay"
        const val CARD_BINDED_TO_SAMSUNG_PAY = "cardBindedToSamsungPay"
        const val SHOW_INFORMATION = "showInformation"
        const val CHANGE_PROMO = "changePromo"
        const val RECOGNITION = "recognition"
        const val SHOW_PHOTO_SOURCE = "showPhotoSource"
        const val SHOW_EDIT_PHOTO = "showEditPhoto"
        const val SHOW_MY_PACKAGE = "showMyPackage"
        const val SHOW_TRACK_INFO = "showTrackInfo"
        const val ADD_TARIF_TO_PRODUCT_DOCUMENTS_LIST = "addTarifToProductDocumentsList"
        const val MAKE_TRANSFER = "makeTransfer"
        const val RECOGNIZE_FINGERPRINT = "recognizeFingerprint"
        const val AUTH_INCIDENT = "AuthIncident"
        const val DISPLAY_GRACE = "DisplayGrace"
        /**
         * Differs from Prefix.LOAD_ only by the trailing underscore: "Load" is a whole name, and
         * "Load_" is the start of one.
         */
        const val LOAD = "Load"
        const val UPDATE_NEEDED = "UpdateNeeded"
        /**
         * Uses snake case, unlike the camel-case values around it, so comparisons must use this
         * exact spelling.
         */
        const val BIOMETRY_RESULT = "biometry_result"
        /**
         * These values start with "3DS", and a Kotlin identifier cannot start with a digit, so the
         * constant names put WEB_VIEW first.
         */
        const val WEB_VIEW_3DS_START = "3DSWebViewStart"
        const val WEB_VIEW_3DS_WAITING = "3DSWebViewWaiting"
        const val WEB_VIEW_3DS_CLOSE = "3DSWebViewClose"
        const val WEB_VIEW_3DS_ERROR = "3DSWebViewError"
        const val LOGOUT_BY_TIMER = "LogoutByTimer"
        const val CREDIT_SUMMARY_SCHEDULE_PAYMENT_LIST_SHARE = "CreditSummary_SchedulePaymentList_Share"
        const val ADD_OTHER_BANK_CARD = "AddOtherBankCard"
        const val CARD_NUMBER_ENTERED = "CardNumberEntered"
        const val SHOW_MENU_MY_PACKAGE = "showMenu_MyPackage"
        const val SHOW_LEFT_MENU_PROFILE = "showLeftMenu_Profile"
        const val SHOW_MENU_PUSH = "showMenu_Push"
        const val SHOW_PYATOROCHKA_BONUS = "showPyatorochkaBonus"
        const val SHOW_PYATOROCHKA_POINTS = "showPyatorochkaPoints"
        const val SHOW_PYATOROCHKA_WEBVIEW = "showPyatorochkaWebview"
        /**
         * The name says SHOPPERS and the value says "Shopper"; the value is what is compared or
         * emitted.
         */
        const val SHOW_SHOPPERS_STATUS_POPUP = "showShopperStatusPopup"
        const val SAVE_SETTINGS = "saveSettings"
        const val CAN_RESEND_OTP = "canResendOTP"
        const val SHOW_ADD_SHOPPER = "showAddShopper"
        const val SEND_ATTEMPT = "sendAttempt"
        const val SHOW_WELCOME_MESSAGE_DIALOG = "showWelcomeMessageDialog"

    }
}
