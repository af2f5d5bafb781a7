/*
 * Holds a flat set of compile-time string constants on the companion object of the ElementId
 * interface, reachable as ElementId.NAME without creating any instance. It has no behaviour and no
 * state: callers read a constant and pass its text on. A few entries are String.format patterns,
 * and several end in an underscore, so callers complete them with their own suffix. Several names
 * share the same text, and some look alike but differ in case, spelling or a trailing underscore.
 * Any comparison therefore depends on the exact string value, not on which constant was named.
 */
package ru.ralveno.applogger.api.model

/**
 * The interface declares no abstract members, so its only content is the companion below. Adding a
 * constant means adding a line there, and nothing else has to change.
 */
interface ElementId {
    /**
     * Every entry is a const val, so the compiler inlines each literal at its use site. After a
     * value changes, every module that reads it must be recompiled to pick up the new text. Being
     * constants, these names may also be used as annotation arguments.
     */
    companion object {
        const val STORIES_LIST = "StoriesList"
        const val CARDS_AND_CREDITS = "CardsAndCredits"
        const val OFFICE_AND_ATM = "OfficeAndATM"
        /**
         * The constant's name and its text differ here ("btnFindATM"). Logs and any string
         * matching see only the text, so search by the value rather than by the name.
         */
        const val BUTTON_OPEN_MAP_ATM = "btnFindATM"
        const val HELP_ME_BUTTON = "btnHelpMe"
        const val MAKE_TRANSFER_BUTTON = "btnMakeTransfer"
        const val TRANSFER_TYPE_BUTTON = "btnTransferType"
        const val PAYMENTS_BUTTON = "btnPayments"
        /**
         * BTN_TOP_UP_CASH and BTN_TOPUP_CASH further down hold the same text, "btnTopupCash".
         * Likewise BTN_TOP_UP_OWN_ACC and BTN_TOPUP_OWN_ACC both hold "btnTopupOwnAcc". A recorded
         * value therefore cannot tell which of the two names produced it.
         */
        const val BTN_TOP_UP_CASH = "btnTopupCash"
        const val BTN_TOP_UP_OWN_ACC = "btnTopupOwnAcc"
        /**
         * BTN_TOP_UP_3RD_PARTY and the later BTN_TOPUP_3RD_PARTY hold different strings. A
         * comparison against one never matches text produced from the other, so the two names
         * cannot be swapped.
         */
        const val BTN_TOP_UP_3RD_PARTY = "btnTopup3rdParty"
        const val BTN_TOPUP_OWN_ACC = "btnTopupOwnAcc"
        const val BTN_TOPUP_CASH = "btnTopupCash"
        const val NEW_DEBIT_CARD = "newDebitCard"
        const val NEW_CREDIT = "newCredit"
        const val NEW_DEPOSIT = "newDeposit"
        const val NEW_GOAL = "newGoal"
        const val NEW_CARD = "newCard"
        const val NEW_VIRTUAL_CARD = "newVirtualCard"
        const val CANCEL = "Cancel"
        /**
         * UNKNOWN and UNKNOWN_ELEMENT at the end of the list differ only in the case of the first
         * letter. Kotlin's == on strings is case-sensitive, so "unknownElementId" ==
         * "UnknownElementId" is false.
         */
        const val UNKNOWN = "unknownElementId"
        const val OPERATION_LIST = "OperationsList"
        /**
         * This is a String.format pattern with two %s slots, and the literal "id_" sits right
         * after the first one. For example, FORMAT_SID.format("card", 7) gives "cardid_7". Passing
         * fewer than two arguments throws MissingFormatArgumentException, while extra arguments
         * are ignored.
         */
        const val FORMAT_SID = "%sid_%s"
        const val CAROUSEL = "carousel"
        const val CARD = "card"
        const val GRAPH = "graph"
        const val RESUME = "resume"
        const val GRAPH_TYPE = "graphType"
        const val SELECT_HISTORY_PERIOD = "SelectHistoryPeriod"
        const val OPEN = "Open"
        const val STATEMENT = "Statement"
        const val BTN_INFO = "btnInfo"
        const val BTN_REPEAT = "btnRepeat"
        const val BUTTON_CHEQUE = "btnCheque"
        /**
         * The value ends with an underscore, so it reads as a prefix. Appending a suffix gives,
         * for example, "btnDelete_" + 3 = "btnDelete_3". It differs from DELETE ("Delete") in both
         * case and the trailing underscore.
         */
        const val BTN_DELETE = "btnDelete_"
        const val BUTTON_DOCUMENT = "btnDocument"
        const val BUTTON_CUSTOM_TILE = "btnCustomTile"
        const val BTN_MORE_INFO = "btnMoreInfo"
        const val BACK = "Back"
        const val VALUE = "Value"
        const val ICON_SET_COLOR = "iconSetColor"
        /**
         * FORMAT_ICON and FORMAT_COLOR each take one %s argument. For example,
         * FORMAT_ICON.format("star") gives "icon_star". A null argument is printed as "null", so
         * FORMAT_COLOR.format(null) yields "color_null" rather than failing.
         */
        const val FORMAT_ICON = "icon_%s"
        const val FORMAT_COLOR = "color_%s"
        const val OPERATIONS_BUTTON = "btnOperations"
        const val PAYMENTS_INFO_MODAL_DIALOG = "paymentsInfoModalDialog"
        const val BUTTON_SHOW_DOCUMENTS = "btnShowDocuments"
        /**
         * From here on many entries spell out the String type. It is the same type the literal
         * would infer, so entries written with and without it behave identically.
         */
        const val FROM: String = "from"
        const val AMOUNT: String = "Amount"
        const val MONTHLY_AMOUNT: String = "monthlyAmount"
        const val BTN_FINISH: String = "btnFinish"
        const val EMAIL: String = "email"
        const val ADDRESS: String = "address"
        const val PAYER_STATUS: String = "payerStatus"
        const val PAYER_DOC_TYPE: String = "payerDocType"
        const val BCSERIES: String = "BCSeries"
        const val BSNUMBER: String = "BCNumber"
        const val BCISSUER: String = "BCIssuer"
        const val BCISSUEDATE: String = "BCIssueDate"
        const val BTN_MAKE_PHOTO: String = "btnMakePhoto"
        const val BTN_PHOTO_CHANGE: String = "btnPhotoChange"
        const val BUTTON_PROFILE: String = "btnProfile"
        const val BUTTON_PROFILE_SAVE: String = "btnProfileSave"
        const val BUTTON_CHANGE_PASSWORD: String = "btnChangePassword"
        const val BUTTON_SETTINGS: String = "btnSettings"
        const val MAP_BUTTON: String = "btnMap"
        const val BUTTON_REMOVE_OVERDUE: String = "btnRemoveOverdue"
        const val DELETE: String = "Delete"
        const val INFO: String = "info"
        const val ACCOUNTS_BUTTON: String = "btnAccounts"
        const val LEFT_MENU: String = "leftMenu"
        const val BUTTON_DRAWER_USER_NAME: String = "UserRealname"
        const val BUTTON_DRAWER_SECURITY: String = "SecuritySettings"
        const val BUTTON_DRAWER_CHANGE_USER: String = "ChangeUser"
        const val BUTTON_DRAWER_LOGOUT: String = "Logout"
        const val AVATAR: String = "avatar"
        const val BUTTON_DRAWER_MESSAGES: String = "MessageHistory"
        const val BUTTON_DRAWER_SERVICES: String = "Services"
        const val BTN_PACKAGE: String = "btnPackage"
        const val BUTTON_ADD_GROUP: String = "btnAddGroup"
        const val LEFT_BACK: String = "leftBack"
        const val FIELD_TEMPLATE_NAME: String = "fieldTemplateName"
        const val BUTTON_SHARE: String = "btnShare"
        const val FIELD_GROUP_NAME: String = "fieldGroupName"
        const val BUTTON_SAVE: String = "btnSave"
        const val CHANGE: String = "Change"
        /**
         * EDIT_USER_NAME and INPUT_USER_NAME two lines below both hold "inputUsername", so events
         * built from either one look the same.
         */
        const val EDIT_USER_NAME: String = "inputUsername"
        const val BUTTON_SEARCH_CLEAR: String = "SearchClear"
        const val INPUT_USER_NAME: String = "inputUsername"

        const val PICK_PHONE_FROM_CONTACTS: String = "pickPhoneFromContacts"
        const val CONFIRM: String = "confirm"
        const val BTN_SKIP_PAYMENT: String = "btnSkipPayment"
        const val BTN_SEND: String = "btnSend"
        /**
         * BTN_FORGOT_PASSWORD and FORGOT_PASSWORD carry the same text, "btnForgotPassword". Either
         * name produces identical output.
         */
        const val BTN_FORGOT_PASSWORD: String = "btnForgotPassword"
        const val FORGOT_PASSWORD: String = "btnForgotPassword"
        const val FORGOT_LOGIN_CODE: String = "btnForgonLoginCode"
        const val TOGGLE_OTP_CONFIRM: String = "toggleOTPConfirm"
        const val INPUT_SUM: String = "inputSum"
        const val BTN_CHANGE_PAYMENT_DATE: String = "btnChangePaymentDate"
        const val SET_PIN_DIGIT: String = "setPinDigit"
        const val SET_REPIT_PIN_DIGIT: String = "setRepitPinDigit"
        const val SEND_CODE_AGAIN: String = "SendCodeAgain"
        const val BTN_SHOW: String = "btnShow"
        const val BTN_HIDE: String = "btnHide"
        const val CLOSE: String = "Close"
        const val SIGN_IN: String = "SignIn"
        const val REGISTER_USER: String = "RegisterUser"
        const val BTN_REGISTER: String = "btnRegister"
        /**
         * BTN_OK holds the same "btnOK" as BUTTON_OK further down. OK ("OK") and OK_BUTTON
         * ("OkButton") are two further, distinct values, so four names yield three different
         * strings.
         */
        const val BTN_OK: String = "btnOK"
        const val TOGGLE_TOUCH_ID: String = "toggleTouchId"
        const val BUTTON_READY: String = "btnReady"
        const val BUTTON_NEXT: String = "btnNext"
        const val TOGGLE_NO_DEVICE: String = "toggleNoDevice"
        const val TOGGLE_DEVICE: String = "toggleDevice"
        /**
         * DATE and DATE_ differ only by the trailing underscore. A value such as "date_5" passes
         * both startsWith(DATE) and startsWith(DATE_). A prefix test against DATE alone therefore
         * cannot separate the two.
         */
        const val DATE: String = "date"
        const val DATE_: String = "date_"
        const val BNT_CARD_LIMITS = "btnCardLimits"
        const val BUTTON_KEYBOARD_BUTTON: String = "btnKeyboardButton"
        const val BUTTON_KEYBOARD_BACKSPACE: String = "btnKeyboardBackspace"
        const val CONTINUE: String = "Continue"
        const val RETRY: String = "Retry"
        /**
         * The trailing underscore marks a prefix. A suffix is joined directly after it, for
         * example "showScreen_" + "main" = "showScreen_main".
         */
        const val SHOW_SCREEN = "showScreen_"
        const val NEXT: String = "Next"
        const val OK: String = "OK"
        const val INFO_BLOCK: String = "infoBlock"
        const val DONE: String = "Done"
        const val OK_BUTTON: String = "OkButton"
        const val ABOUT_CARD: String = "ABOUT_CARD"
        const val SWITCH_SHOW_NUMBER: String = "switchShowNumber"
        const val BTN_CLOSE_CARD: String = "btnCloseCard"
        const val INPUT_CARD_NUMBER: String = "inputCardPan"
        /**
         * Three cancel values coexist with distinct text: BTN_CANCEL is "CancelButton",
         * BUTTON_CANCEL is "btnCancel" and CANCEL is "Cancel". None of them compares equal to
         * another.
         */
        const val BTN_CANCEL: String = "CancelButton"
        const val BTN_GALLERY_CHOOSE = "btnGalleryChoose"
        const val INPUT_PHONE: String = "inputPhone"
        const val TARIF_LINK: String = "TarifLink"
        const val BTN_CARD_SCAN: String = "btnCardScan"
        const val STATUS_BAR: String = "statusbar"
        const val BUTTON_DONE: String = "btnDone"
        const val CALENDAR: String = "calendar"
        /**
         * CALENDAR_CELL is a prefix, and "calendarCell_12" also starts with CALENDAR ("calendar").
         * A check that tests CALENDAR first would also accept every cell value.
         */
        const val CALENDAR_CELL: String = "calendarCell_"
        /**
         * BUTTON_MAKE_PHOTO repeats the text of BTN_MAKE_PHOTO. Likewise BUTTON_GALLERY_CHOOSE
         * matches BTN_GALLERY_CHOOSE and BUTTON_SEND matches BTN_SEND, so each pair produces the
         * same string.
         */
        const val BUTTON_MAKE_PHOTO: String = "btnMakePhoto"
        const val TARIF: String = "Tarif"
        const val BUTTON_RETRY_PHOTO: String = "btnRePhoto"
        const val BUTTON_GALLERY_CHOOSE: String = "btnGalleryChoose"
        const val BUTTON_SEND: String = "btnSend"
        const val BUTTON_REPLENISH: String = "btnReplenish"
        const val FORGOT_CODE: String = "ForgotCode"
        const val BTN_PUSH: String = "btnPush"
        const val INPUT_PHONE_NUMBER: String = "inputPhoneNum"
        const val CHB_AGREE: String = "chbAgree"
        const val CHILD_PHONE: String = "childPhone"
        const val NAME: String = "name"
        const val TYPE_SCHEDULE: String = "typeSchedule"
        /**
         * This is the four-character text "null", not a Kotlin null reference. A string template
         * over a null value, such as "$x" with x == null, also yields "null". Such a result
         * therefore compares equal to this constant.
         */
        const val NULL: String = "null"
        const val BUTTON_NEW_CATEGORY: String = "btnNewCategory"
        const val FIELD_GOAL: String = "fieldGoal"
        const val BUTTON_BANK_POI: String = "btnBankPOI"
        const val OPEN_STORY: String = "OpenStory"
        const val GRAPH_CHOOSE: String = "graphChoose"
        const val GRAPH_COST_GRAPH: String = "costsgraph"
        const val COSTS_INFO: String = "costsInfo"
        const val PFM_GRAPH: String = "pfmgraph"
        /**
         * CATEGORIES_LIST_ITEM is "operation", and OPERATION further down is "operation_". Any
         * "operation_…" value also satisfies startsWith(CATEGORIES_LIST_ITEM).
         */
        const val CATEGORIES_LIST_ITEM: String = "operation"
        const val PFM_OPERATION_TO: String = " PfmOperationTO.id"
        /**
         * The recorded text is "btnRefresh", which shares nothing with the constant's name.
         * Searching logs by the name will not find these events.
         */
        const val BUTTON_GET_QRCODE: String = "btnRefresh"
        const val DOCUMENT: String = "Document"
        const val PATRONYMIC: String = "patronymic"
        const val SURNAME: String = "surname"
        const val GENDER: String = "gender"
        const val CITIZENSHIP: String = "citizenship"
        const val PHONE_NUMBER: String = "phone_number"
        const val BUTTON_GRACE_PERIOD_HELP: String = "GracePeriodHelp"
        /**
         * BUTTON_PHOTO_CHANGE duplicates BTN_PHOTO_CHANGE ("btnPhotoChange"), so output from the
         * two names cannot be told apart.
         */
        const val BUTTON_PHOTO_CHANGE: String = "btnPhotoChange"
        const val MIN_BALANCE: String = "minBalance"
        const val SEARCH: String = "search"
        const val BUTTON_USE_SUPER_RATE: String = "btnUseSR"
        const val BTN_GRACE_PERIOD: String = "btnGracePeriod"
        /**
         * This is the second of the two third-party top-up names. Its text is not the same as
         * BTN_TOP_UP_3RD_PARTY's, so the two never match each other.
         */
        const val BTN_TOPUP_3RD_PARTY: String = "btnTopup3rdPatry"
        const val START_DATE: String = "startDate"
        const val END_DATE: String = "endDate"
        const val BTN_PRODUCT_CARD_NUMBER: String = "btnProductCardNumber"
        const val COMBO_TO: String = "ComboTo"
        const val PHOTO: String = "photo"
        const val BTN_SHOPPER_MENU_PACKAGE: String = "btnShopperMenuPackage"
        const val BUTTON_SHOPPER_VIDEO: String = "btnShopperVideo"
        const val BUTTON_SHOPPER_NEXT: String = "btnShopperNext"
        const val BTN_SHOW_NUMBER: String = "btnShowNumber"
        const val TEMPLATE_LIST: String = "TemplateList"
        const val RELATION = "relation"
        const val OP1 = "op1"
        const val OP2 = "op2"
        const val OP3 = "op3"
        const val NDS = "nds"
        const val GRACE_PERIOD_LIST = "GracePeriodList"
        const val GRACE_PERIOD_ITEM = "GracePeriodItem"
        const val GRACE_TIMELINE = "GraceTimeline"
        const val BTN_EARLY_PAYMENT = "btnEarlyPayment"
        /**
         * This underscore-ended prefix overlaps CATEGORIES_LIST_ITEM, as noted there. For example,
         * "operation_" + 42 = "operation_42".
         */
        const val OPERATION: String = "operation_"
        const val SEARCH_FIELD: String = "searchField"
        const val LIMIT: String = "limit"
        const val LOAN_RATE_FIELD: String = "loanRate"
        const val LOAN_RATE_SLIDER: String = "loanRateSlider"
        const val CATEGORY: String = "category"
        /**
         * These four close variants hold four distinct texts. Each of bottomBackClose, leftClose,
         * leftBackClose and bottomClose is recorded separately.
         */
        const val BOTTOM_BACK_CLOSE: String = "bottomBackClose"
        const val LEFT_CLOSE: String = "leftClose"
        const val LEFT_BACK_CLOSE: String = "leftBackClose"
        const val BOTTOM_CLOSE: String = "bottomClose"
        const val TAP_SEARCH_FIELD: String = "tapSearchField"
        const val LIST_SHOPPER_CARD_SHOW: String = "listShopperCardShow"
        const val LIST_SHOPPER_CARD_CLOSE: String = "listShopperCardClose"
        const val BTN_SHOPPER_INFO: String = "btnShopperInfo"
        const val TRANSACTION_HISTORY: String = "transactionHistory"
        const val BUTTON_ACTIVE_INFO = "btnActiveInfo"
        const val  BUTTON_CREDIT_PRODUCT = "btnActiveCreditInfo"
        const val  BUTTON_DEPOSIT_PRODUCT = "btnActiveDepositInfo"
        const val BUTTON_CARDS_PRIVILEGIES = "btnCardsPrivileges"
        const val PFM_HISTORY_GRAPH = "PfmHistoryGraph"
        /**
         * BUTTON_OK has the same value as BTN_OK, so both names produce "btnOK".
         */
        const val BUTTON_OK = "btnOK"
        const val PROMO_BLOCK = "promoBlock"
        const val TOS = "TOS"
        const val NEXT_SLIDE = "nextSlide"
        const val PREVIOUS_SLIDE = "prevSlide"
        const val DAY_MONTHLY = "dayMonthly"
        const val SOURCE_GALLERY = "sourceGallery"
        const val BUTTON_ALL_PRODUCTS_CARD_POSITION_END = "btnAllProductsCardPositionEnd"
        const val BUTTON_ALL_PRODUCTS_CARD_POSITION_START = "btnAllProductsCardPositionStart"
        const val BUTTON_ALL_PRODUCTS_CARD_REPLENISH = "btnAllProductsCardReplenish"
        const val BUTTON_ALL_PRODUCTS_CARD_TIMELINE = "btnAllProductsCardTimeline"
        const val BUTTON_CHANGE_LOGIN = "btnChangeLogin"
        const val EMPTY_AREA = "emptyArea"
        const val BTN_CLOSE_APP = "btnCloseApp"
        const val BUTTON_RESTORE_DEFAULT = "btnRestoreDefault"
        const val NETWORK_TYPE = "networkType"
        const val FIELD_AMOUNT = "fieldAmount"
        const val BUTTON_ACTIVE_TIME_LINE = "btnActiveTimeLine"
        /**
         * BUTTON_ACTIVE_LEFT_MENU has the same text as BTN_ACTIVE_TARIFF_LANDING further down,
         * "btnActiveTariffLanding". The name mentions a menu, but only the text ends up in any
         * output.
         */
        const val BUTTON_ACTIVE_LEFT_MENU = "btnActiveTariffLanding"
        const val BUTTON_ACTIVE_BOTTOM = "btnBottomActive"
        const val BUTTON_CLOSE = "btnClose"
        const val SERVICE_CATEGORIES = "ServiceCategories"
        const val LEFT_SWIPE = "leftSwipe"
        const val RIGHT_SWIPE = "rightSwipe"
        const val SWIPE_DEVICE_OPEN = "swipeDeviceOpen"
        const val SWIPE_DEVICE_CLOSE = "swipeDeviceClose"
        const val COMBO_FROM = "ComboFrom"
        /**
         * These three names carry a BUTTON_ prefix, but their values do not start with "btn". Code
         * that groups values by a "btn" prefix would not include them.
         */
        const val BUTTON_PERIOD_CLOSE = "periodClose"
        const val BUTTON_PERIOD_LEFT = "periodLeft"
        const val BUTTON_PERIOD_RIGHT = "periodRight"
        const val TRANSFER_LIST = "transferList"
        const val TRANSFER_ITEM = "transferItem"
        const val BUTTON_SUBMIT = "btnSubmit"
        const val BUTTON_CLOSE_VCARD = "btnCloseVirtualCard"
        const val BUTTON_CREATE_VIRTUAL_CARD = "btnCreateVirtualCard"
        const val INPUT_MESSAGE = "inputMsg"
        const val DONT_HAVE_CARD = "DontHaveCard"
        const val INPUT_ACCOUNT_NUMBER = "inputAccountNum"
        const val INPUT_EMAIL = "inputEmail"
        const val INPUT_TRANSFER_SUMM = "inputTransferSumm"

        const val BUTTON_GET_THE_RECEIPT = "btnGetTheReceipt"

        const val BUTTON_SHOPPER_POPUP = "btnShopperStatusPopup"
        const val BUTTON_SHOPPER_POPUP_MORE = "btnShopperStatusPopupMore"
        const val INPUT_CONTRACT_NUMBER = "inputContractNum"

        const val AMOUNT_FIELD = "amountField"

        const val GRACE_TOPUP_SETTLEMENT = "GraceTopupSettlement"
        const val GRACE_TOPUP_DEBT = "GraceTopupDebt"
        const val GRACE_TOPUP_MON_LIM = "GraceTopupMonLim"
        /**
         * This is a prefix ending in an underscore, used in the same way as BTN_DELETE. For
         * example, "btnEdit_" + 2 = "btnEdit_2".
         */
        const val BNT_EDIT = "btnEdit_"
        const val BTN_CHANGE_PIN = "btnChangePIN"
        const val BTN_PYATOROCHKA_LK = "btnPyatorochkaLK"
        const val BTN_PYATOROCHKA_ABOUT = "btnPyatorochkaAbout"

        const val REGION_SEARCH = "regionSearch"

        /**
         * Appending a region key gives values like "chooseRegion_77". The separate REGION_SEARCH
         * and GET_REGION_BY_LOCATION do not share this prefix.
         */
        const val CHOOSE_REGION = "chooseRegion_"
        const val GET_REGION_BY_LOCATION = "getRegionByLocation"

        const val TOGGLE_CHAT_HEADS = "toggleChatHeads"
        const val RECOGNITION = "Recognition"
        const val RECOGNITION_BACK = "RecognitionBack"
        const val SCREEN_OUT = "screenOut"
        const val RECOGNITION_WAY = "RecognitionWay"
        const val FINGERPRINT_LOGIN_ENABLED = "FingerprintLoginEnabled"
        const val FINGERPRINT_LOGIN_DISABLED = "FingerpintLoginDisabled"
        const val LOGIN_WITH_TOUCH = "LoginWithTouch"
        const val SWITCH_SAVE_LOGIN = "switchSaveLogin"
        const val FINGERPRINT_SCANNER = "FingerprintScaner"
        const val PIN_CHANGE = "PINChange"
        const val PIN_SETUP_CANCEL = "PINSetupCancel"

        /**
         * The down and up values form two pairs. Each direction is a separate string, so a
         * recorded event tells which way the list or calendar moved.
         */
        const val OPERATION_DOWN = "operationDown"
        const val OPERATION_UP = "operationUp"
        const val CALENDAR_DOWN = "calendarDown"
        const val CALENDAR_UP = "calendarUp"

        const val PICTURE_CARD: String = "PictureCard"
        const val PAYMENT_LIST = "paymentList"

        const val CHANGES_PREVIEW: String = "changesPreview"
        const val TRANSFERS = "Transfers"
        const val VOIP_CALL_BUTTON = "btnVoIPCall"
        const val BTN_EDIT_CURRENT_CATEGORY = "btnEditCurrentCategory"
        const val BUTTON_TARIF_HISTORY = "btnTariffHistory"
        const val BUTTON_MUTE = "btnMute"
        const val BUTTON_SPEAKER = "btnSpeaker"
        const val BUTTON_BACK = "btnBack"
        const val BTN_CHANGE_CATEGORY = "btnChangeCategory"
        const val PAY_AMOUNT: String = "payAmount"
        const val SEARCH_VALUE = "searchValue"
        const val EMPTY_SEARCH_FILED = "emptySearchField"
        const val BTN_PRODUCT = "btnProduct"
        const val CONTACT_TO_BANK = "ContactToBank"
        const val CREDIT_GOODS = "CreditGoods"
        const val BTN_LATER = "btnLater"
        const val UPDATE = "Update"
        const val TRANSFER = "transfer"
        const val BTN_CLOSE_DEPOSIT = "btnCloseDeposit"
        const val BTN_PRODUCT_DETAILS = "btnProductDetails"
        const val BTN_CREDIT_SCHEDULE = "btnCreditSchedule"
        const val BTN_REDUCE_PAYMENT = "btnReducePayment"
        /**
         * BTN_KEYBOARD_BUTTON duplicates BUTTON_KEYBOARD_BUTTON ("btnKeyboardButton"), so keyboard
         * events look the same whichever name created them.
         */
        const val BTN_KEYBOARD_BUTTON = "btnKeyboardButton"
        const val BTN_SHOPPER_ADD = "btnShopperAdd"
        const val BTN_BENEFITS = "btnBenefits"
        const val PAYMENT_TOOL_LIST = "listPaymentTool"

        const val BTN_CREATE_TEMPLATE = "btnCreateTemplate"
        const val LEFT_MENU_BUTTON = "btnLeftMenu"
        const val BTN_ADD_CHILD = "btnAddChild"
        const val BTN_WITHDRAW_CASH = "btnWithdrawCash"
        const val SWITCH_SAVE_TEMPLATE = "switchSaveTemplate"
        const val FIELD_SEARCH_QUERY = "fieldSearchQuery"
        const val BTN_PRODUCT_STYLE = "btnProductStyle"
        const val BTN_PRODUCT_TOP_UP = "btnProductTopUp"
        const val BUTTON_CANCEL = "btnCancel"
        const val BTN_MAKE_BC_PHOTO = "btnMakeBCPhoto"
        const val BTN_SAVE_FORESTS = "btnSaveForests"
        const val BTN_SUPER_RATE = "btnSuperRate"

        const val BTN_TARIFF = "btnTariff"

        const val AMOUNT_SLIDER = "amountSlider"
        const val BIRTHDATE = "birthDate"
        const val BTN_ACTIVE_TARIFF_LANDING = "btnActiveTariffLanding"
        const val BTN_CANNOT_PAY = "btnCannotPay"
        const val BTN_CARDS_AND_CREDITS = "btnCardsAndCredits"
        const val BTN_LOCK_CARD = "btnLockCard"
        /**
         * The value is "btnOfficesAndATM", with a plural and a btn prefix. It therefore never
         * equals OFFICE_AND_ATM ("OfficeAndATM").
         */
        const val BTN_OFFICE_AND_ATM = "btnOfficesAndATM"
        const val BTN_PHOTO_AGAIN = "btnPhotoAgain"
        const val BTN_PIF = "btnPif"
        const val BTN_PROCEED = "ProceedButton"
        const val BTN_PRODUCT_BENEFITS = "btnProductBenefits"
        const val BTN_PRODUCT_INFO = "btnProductInfo"
        /**
         * Each entry from here through BTN_PRODUCT_MENU_WITHDRAW has text beginning with
         * "btnProductMenu". A startsWith("btnProductMenu") test matches all of them, while other
         * product values such as "btnProductInfo" do not.
         */
        const val BTN_PRODUCT_MENU_ABOUT = "btnProductMenuAbout"
        const val BTN_PRODUCT_MENU_ADD_MOBILE_PAY = "btnProductMenuAddMobilePay"
        const val BTN_PRODUCT_MENU_BLOCK = "btnProductMenuBlock"
        const val BTN_PRODUCT_MENU_BY_CASH = "btnProductMenuByCash"
        const val BTN_PRODUCT_MENU_CHANGE_GOAL = "btnProductMenuChangeGoal"
        const val BTN_PRODUCT_MENU_CHANGE_PAY_DATE = "btnProductMenuChangePayDate"
        const val BTN_PRODUCT_MENU_CLOSE = "btnProductMenuClose"
        const val BTN_PRODUCT_MENU_CONTROL = "btnProductMenuControl"
        const val BTN_PRODUCT_MENU_DETAILS = "btnProductMenuDetails"
        const val BTN_PRODUCT_MENU_EARLY_REPAY = "btnProductMenuEarlyRepay"
        const val BTN_PRODUCT_MENU_FROM_MY = "btnProductMenuFromMy"
        const val BTN_PRODUCT_MENU_HIDE = "btnProductMenuHide"
        const val BTN_PRODUCT_MENU_HIDE_BALANCE = "btnProductMenuHideBalance"
        const val BTN_PRODUCT_MENU_INFO = "btnProductMenuInfo"
        const val BTN_PRODUCT_MENU_LIMITS = "btnProductMenuLimits"
        const val BTN_PRODUCT_MENU_P2P = "btnProductMenuP2P"
        const val BTN_PRODUCT_MENU_PROLONGATION = "btnProductMenuProlongation"
        const val BTN_PRODUCT_MENU_REDUCE_PAY = "btnProductMenuReducePay"
        const val BTN_PRODUCT_MENU_RENAME = "btnProductMenuRename"
        const val BTN_PRODUCT_MENU_REPAY = "btnProductMenuRepay"
        const val BTN_PRODUCT_MENU_SHOPPER = "btnProductMenuShopper"
        const val BTN_PRODUCT_MENU_SKIP_PAY = "btnProductMenuSkipPay"
        const val BTN_PRODUCT_MENU_SUPER_RATE = "btnProductMenuSuperRate"
        const val BTN_PRODUCT_MENU_TARIF = "btnProductMenuTarif"
        const val BTN_PRODUCT_MENU_TIMELINE = "btnProductMenuTimeline"
        const val BTN_PRODUCT_MENU_TOP_UP = "btnProductMenuTopUp"
        const val BTN_PRODUCT_MENU_WITHDRAW = "btnProductMenuWithdraw"
        const val BTN_PRODUCT_REPAY = "btnProductRepay"
        const val BTN_PRODUCT_SCHEDULE = "btnProductSchedule"
        const val BTN_PRODUCT_TIMELINE = "btnProductTimeline"
        const val BTN_RECEIPT = "btnReceipt"
        /**
         * BTN_SAVE and BTN_SHARE repeat the text of BUTTON_SAVE and BUTTON_SHARE.
         * BUTTON_CLOSE_DEPOSIT below repeats BTN_CLOSE_DEPOSIT as well.
         */
        const val BTN_SAVE = "btnSave"
        const val BTN_SHARE = "btnShare"
        const val BTN_UPDATE_LATER = "btnUpdateLater"
        const val BTN_UPDATE_NOW = "btnUpdateNow"
        const val BTN_UPDATE_PVK_TO_DVK = "btnUpdatePVKToDVK"
        const val BUTTON_ACTION = "ActionButton"
        const val BUTTON_CLOSE_DEPOSIT = "btnCloseDeposit"
        const val BUTTON_CONFIRM = "btnConfirm"
        const val BUTTON_MASTER_PRODUCT = "btnActiveCurAccInfo"
        const val BUTTON_RECHARGE_CARD = "btnRechargeCard"
        /**
         * BUTTON_SKIP and SKIP both hold "Skip". Unlike most BUTTON_ names, this value has no
         * "btn" prefix.
         */
        const val BUTTON_SKIP = "Skip"
        const val CHANGE_BUTTON = "btnChange"
        const val CHANGE_SUBSTRATE_BUTTON = "btnChangeSubstrate"
        const val CHECK_COMM_IN_SUMM = "CheckCommInSumm"
        const val CONTACTS_BUTTON = "btnContacts"
        const val FIELD_CURRENT_AMOUNT = "fieldCurrentAmount"
        const val FIELD_GOAL_AMOUNT = "fieldGoalAmount"
        const val FIELD_PERIOD = "fieldPeriod"
        const val FIELD_PRODUCT_NAME = "fieldProductName"
        /**
         * This is a one-argument format pattern, like FORMAT_ICON. For example,
         * FORMAT_CATEGORY.format("food") gives "category_food", and a null argument gives
         * "category_null".
         */
        const val FORMAT_CATEGORY = "category_%s"
        const val OPERATION_LIST_ITEM = "OperationsListItem"
        const val PASS_BUTTON = "btnPass"
        const val PAYMENT_REASON = "paymentReason"
        const val PLACE_OF_BIRTH = "placeOfBirth"
        const val PRODUCT_LIST = "productList"
        const val PRODUCT_MENU = "ProductMenu"
        const val RIGHT_MENU = "rightMenu"
        const val SKIP = "Skip"
        const val SLIDER_AMOUNT = "sliderAmount"
        const val SWITCH_LOCK_CARD = "switchLockCard"
        /**
         * This is the capitalised counterpart of UNKNOWN. Because the two differ in case, a lookup
         * keyed on one will not find entries recorded with the other.
         */
        const val UNKNOWN_ELEMENT = "UnknownElementId"
    }
}
