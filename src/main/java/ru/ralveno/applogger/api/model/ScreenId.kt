/*
 * Holds the string ids of app screens as compile-time constants, grouped into nested interfaces
 * that serve only as namespaces. Each group keeps its values in a companion object, so callers
 * write qualified names such as ScreenId.Login.BY_PIN or ScreenId.Transfer.Other.BY_QR, and the
 * root companion holds ids outside every group. Because const val strings are inlined where they
 * are used, changing a value changes the id sent by every caller, and other modules pick up the
 * new value only after they are recompiled. The Prefix, Suffix and Format groups hold pieces and a
 * pattern that join into ids rather than finished ids.
 */
package ru.ralveno.applogger.api.model

/**
 * Идентификатор экрана.
 */
interface ScreenId {

    /**
     * Login-related ids. An interface with only a companion object adds no behaviour and only puts
     * ScreenId.Login in front of each constant name.
     */
    interface Login {

        companion object {

            /**
             * The explicit String type changes nothing, because a const val initialised with a
             * string literal has type String either way.
             */
            const val BY_USER_PASS: String = "LoginByUserpass"
            const val BY_PIN: String = "LoginByPin"
            const val SPLASH: String = "SplashScreen"
            const val FINGERPRINT_PROMO: String = "FingerprintLoginPromo"
            const val SETUP_PIN: String = "SetupPin"
            /**
             * Sub-screen ids here and in later groups add an underscore segment to a base id, so
             * this value begins with BY_USER_PASS's value, "LoginByUserpass".
             */
            const val EXIT_DIALOG = "LoginByUserpass_ExitDialog"
            const val LOGIN_OR_REGISTER = "LoginOrRegister"
            const val LOGOUT_BY_TIMER = "LogoutByTimer"
            const val WELCOME_MESSAGE_DIALOG = "WelcomeMessageDialog"
        }

    }

    /**
     * Registration-step ids. Every value begins with "Register", so these ids stay together when
     * ids are sorted or filtered by prefix.
     */
    interface Registration {

        companion object {

            const val CARD_PAN = "RegisterCardPAN"
            const val DATE_CODE = "RegisterDateCode"
            const val PHONE_VERIFY = "RegisterPhoneVerifyByOTP"
            const val TOS = "RegisterTOSView"
            const val SETUP_LOGIN = "RegisterSetupLogin"
            const val SETUP_PASS = "RegisterSetupPassword"
            const val CONFIRM_PASS = "RegisterConfirmPassword"
            const val PHONE_EMAIL = "RegisterPhoneEmail"
        }

    }


    /**
     * Ids that belong to no nested group, reached directly as ScreenId.DASHBOARD. Values are plain
     * case-sensitive strings, so changing even the case of one letter gives a different id.
     */
    companion object {
        const val DASHBOARD = "Dashboard"
        const val ALL_PRODUCTS = "AllProducts"
        const val AUTH = "Auth"
        const val FEEDBACK = "Feedback"
        const val BOTTOM_TAP_BAR = "BottomTabBar"
        const val PYATOROCHKA_BONUS = "PyatorochkaBonus"
        const val LEFT_MENU = "NavigationLeftMenu"
        const val BIOMETRY = "Biometry"
        const val PARCELS = "Packages"
        const val CALLBACK = "Callback"
        const val SHOPPER = "Shopper"
        const val PENSION_INFORMATION = "PensionInformation"
        const val BLOCK_CARD = "BlockCard"
        const val MOBILE_PHONE_PAYMENT = "MobilePhonePayment"
        const val MOBILE_PHONE_AUTOPAYMENT = "MobilePhoneAutopayment"
        const val DOC_LIST = "DocsList"
        const val TRACK_PHOTO = "TrackPhoto"
        const val CARD_PRIVILEGES = "CardsPrivileges"
        const val CARD_SMS_INFO = "cardSmsInfo"
        const val CONTROL_LIMITS = "ControlLimits"
        const val HEALTH_CARE = "HealthCare"
        const val WITHDRAW_CASH = "WithdrawCash"
        const val CARD_DESIGN_ACtIVAtION = "CardDesignActivation"
        const val CARD_DESIGN_LANDING = "CardDesignLanding"
        const val SAMSUNG_GOOGLE = "SamsungGooglePayBinding"
        const val WEB_VIEW_3DS = "3DSWebView"
        const val UNKNOWN = "unknown"
        const val LOCK_SCREEN = "LockScreen"
        const val SCHEDULE_PAYMENT = "SchedulePayment"
        const val IMAGE_RECOGNITION = "ImageRecognition"
        const val screenId = "SchedulePayment"
        const val SERVICE_FORM = "ServiceForm"
        const val SERVICE_LIST = "ServiceList"
        const val STORIES = "Stories"
        const val SECURE_BANK = "SecureBank"
        const val OTP = "OtpVerification"
        const val CLIENT_IDENT = "ClientIdent"
        const val FINAL = "AddChildFinal"
    }

    /**
     * History-screen ids. Every value except ALLPRODUCT_PFM starts with "PfmHistory", and modal
     * dialogs add a "_Modal_" segment before the dialog name, as in "PfmHistory_Modal_Info".
     */
    interface History {

        companion object {
            const val HISTORY = "PfmHistory"
            const val OPERATION_INFO = "PfmHistory_OpInfo"
            const val MODAL_INFO = "PfmHistory_Modal_Info"
            const val CATEGORY_LIST = "PfmHistory_Modal_CatItemsList"
            const val CHANGE_CHAT = "PfmHistory_Modal_ChangeCat"
            const val CATEGORY_NAME = "PfmHistory_Modal_InputCatName"
            const val SELECT_ICON = "PfmHistory_Modal_SelectIcon"
            const val SELECT_ICON_COLOR = "PfmHistory_Modal_SelectIconColor"
            const val ALLPRODUCT_PFM = "allproductPFM"
        }
    }

    /**
     * Ids for an operation and its outcome screens. The three RESULT_* values are RESULT's value
     * "OperationResult" followed by Success, Failed or Undefined.
     */
    interface Operation {

        companion object {
            const val OPERATION = "Operation"
            const val RESULT = "OperationResult"
            const val RESULT_SUCCESS = "OperationResultSuccess"
            const val RESULT_FAILED = "OperationResultFailed"
            const val RESULT_UNDEFINED = "OperationResultUndefined"

        }
    }

    /**
     * Information-screen ids, one per kind. Each value is the kind followed by "Information", for
     * example "Deposit" + "Information".
     */
    interface Information {

        companion object {
            const val CARD = "CardInformation"
            const val DEPOSIT = "DepositInformation"
            const val WALLET = "WalletInformation"
            const val GOAL = "GoalInformation"
            const val LOAN = "LoanInformation"
            const val MASTER_ACCOUNT = "MasterAccountInformation"
        }
    }

    interface Product {

        companion object {
            const val MENU = "ProductMenu"
            const val DETAILS = "ProductDetails"
            const val DETAILS_VIRTUAL_CARD = "VirtualCardDetails"
            const val STYLE = "ProductStyle"
            const val STYLE_CROP_PHOTO = "ProductStyle_CropPhoto"
            const val NEW = "NewProducts"
            const val ORDER = "OrderProduct"
            const val DOC_LIST = "ProductDocumentsList"
            const val INFO = "ProductInfo"

        }
    }

    /**
     * Transfer ids in this group start with either "P2p" or "p2p". Each must stay exactly as
     * written, because the string itself is the id.
     */
    interface P2p {

        companion object {
            const val TRANFER = "P2pTransfer"
            const val FROM_OTHER = "p2pFromOtherBankCard"
            const val TO_OTHER = "p2pToOtherBankCard"
            const val ADD_OTHER = "AddOtherBankCard"
        }
    }

    interface Settings {

        companion object {
            const val EDIT_PROFILE = "EditProfile"
            const val EDIT_PICTURE = "EditPicture"
            const val EDIT_PHOTO = "EditPhoto"
            const val SECURITY = "SecuritySettings"
            const val CHANGE_PASS = "ChangePass"
            const val CHANGE_LOGIN = "ChangeLogin"
            const val CHANGE_LOGIN_PIN = "ChangeLoginPin"
            const val RESET_PIN = "ResetPin"
            /**
             * The PIN change has two ids, one for the old-PIN step and one for the new-PIN step,
             * and both share the "ChangePIN" stem.
             */
            const val CHANGE_PIN_OLD = "ChangePINOldPIN"
            const val CHANGE_PIN_NEW = "ChangePINNewPIN"
        }
    }

    interface Geo {

        companion object {
            const val GEO_PERMISSION = "GetLocationPermission"
            const val HOME_REGION = "HomeRegion"
            const val POI_MAP = "POIMap"
            const val POI_FILTER = "POIFilter"
        }
    }

    /**
     * Transfer ids. The nested Other group holds only ids that begin with "TransferOther".
     */
    interface Transfer {

        companion object {
            const val TRANSFER = "Transfer"
            const val TRANSFER_OWN_ACCOUNT = "TransferOwnAccount"
            const val TO_OTHER_ACC = "TransferToOtherAcc"
            const val TAX = "TaxTransfer"
            const val BUDGET = "BudgetTransfer"
            const val CUSTOMS = "CustomsTransfer"
            const val UL = "TransferUL"
            const val FL = "TransferFL"
        }

        /**
         * Two levels deep, so callers write ScreenId.Transfer.Other.BY_PHONE. The extra nesting
         * changes only the qualified name and not the value.
         */
        interface Other {
            companion object {
                const val BY_CARD = "TransferOtherByCardNum"
                const val BY_ACCOUNT = "TransferOtherByAccountNum"
                const val BY_PHONE = "TransferOtherByPhoneNum"
                const val BY_CONTRACT = "TransferOtherByContractNum"
                const val CLIENT = "TransferOtherClient"
                const val BY_QR = "TransferOtherByQrCode"
            }
        }
    }

    interface Push {

        companion object {
            const val NOTIFICATION = "PushNotification"
            const val DEVICES = "PushDevices"
        }
    }

    /**
     * Template list and editing ids.
     */
    interface Templates {

        companion object {
            const val LIST = "TemplateList"
            const val CREATE = "CreateTemplate"
            const val EDIT = "TemplateEdit"
            /**
             * Modal of the group editor. Its value is GROUP_EDIT's value "TemplateGroupEdit"
             * followed by "_SetColorModal".
             */
            const val SET_COLOR = "TemplateGroupEdit_SetColorModal"
            const val GROUP_EDIT = "TemplateGroupEdit"
            const val TEMPLATE_GROUPS = "TemplateGroups"
        }
    }


    interface Format {
        companion object {
            /**
             * A format pattern with one %s slot. For example, SERVICE_STEP1.format("Tax") gives
             * "ServiceTaxStep1", the same string as Prefix.SERVICE + "Tax" + Suffix.STEP1. Without
             * a filled-in argument, the literal "%s" stays in the text.
             */
            const val SERVICE_STEP1 = "Service%sStep1"
        }
    }

    /**
     * The CREATE_FINAL_* pair differs only in the ending "Ident" or "NonIdent", which gives
     * separate ids for the two final screens.
     */
    interface Deposit {
        companion object {
            const val CLOSE = "DepositClose"
            const val CLOSE_FINAL = "DepositClose_Final"
            const val CREATE_FINAL_IDENT = "DepositCreate_FinalIdent"
            const val CREATE_FINAL_NON = "DepositCreate_FinalNonIdent"
            const val PROLONGATION = "DepositProlongation"
        }

    }

    /**
     * Follows the same "_FinalIdent" / "_FinalNonIdent" split as Deposit, with the "GoalCreate"
     * base.
     */
    interface Goal {
        companion object {
            const val CREATE = "GoalCreate"
            const val CREATE_FINAL_IDENT = "GoalCreate_FinalIdent"
            const val CREATE_FINAL_NON = "GoalCreate_FinalNonIdent"
            const val TUTORIAL = "GoalTutorial"
            const val GOAL = "GOAL"
        }
    }


    /**
     * Tutorial step ids. Each value is the lowercase stem "dashboardTutor" followed by the step
     * name.
     */
    interface DashboardTutorial {

        companion object {
            const val PRODUCTS = "dashboardTutorProducts"
            const val MENU = "dashboardTutorMenu"
            const val AVATAR = "dashboardTutorAvatar"
            const val INBOX = "dashboardTutorInbox"
            const val PAYMENTS = "dashboardTutorPayments"
        }
    }


    /**
     * Same scheme as DashboardTutorial, with the stem "paymentCardTutor".
     */
    interface PaymentCardTutorial {

        companion object {
            const val SUBSTRATE = "paymentCardTutorSubstrate"
            const val HISTORY = "paymentCardTutorHistory"
            const val CONTROL = "paymentCardTutorControl"
            const val INFO = "paymentCardTutorInfo"
            const val SETTINGS = "paymentCardTutorSettings"
        }
    }


    interface Dice {

        companion object {
            const val GAME = "diceGame"
            const val LIST = "diceList"
        }
    }


    /**
     * Values that read as leading fragments. Joining them is plain concatenation with no separator
     * and no change of case, so LIMIT + "Card" gives "limitCard".
     */
    interface Prefix {
        companion object {
            const val LIMIT = "limit"
            const val PRODUCT_PFM = "productPFM"
            const val SERVICE = "Service"
        }
    }

    /**
     * Ids for the add-child flow. Every value begins with "AddChild".
     */
    interface AddChild {
        companion object {
            const val screenId: String = "AddChildFinal"
            const val DOC_LIST: String = "AddChildDocsList"

            const val DOC_SCREEN: String = "AddChildDocsScreen"

            const val BC_PHOTO: String = "AddChildBCPhoto"
            const val PROMO: String = "AddChildPromo"
            const val FINAL: String = "AddChildFinal"
            const val FORM: String = "AddChildForm"
        }
    }

    /**
     * Only WARNING and PRODUCT_DOC_LIST start with an underscore. So "Dashboard" + WARNING gives
     * "Dashboard_WarningMessage", while "Dashboard" + HISTORY gives "DashboardHistory" with no
     * separator.
     */
    interface Suffix {
        companion object {
            const val HISTORY = "History"
            const val STEP1 = "Step1"
            const val WARNING = "_WarningMessage"
            const val PRODUCT_DOC_LIST = "_ProductDocumentsList"
            const val ARCHIVE = "Archive"
        }

    }

    interface SuperRate {
        companion object {
            const val SUPER_RATE = "SuperRate"
            const val ADVERTISEMENT = "SuperLoanAds"
            const val INFO = "SuperRateInfo"
            const val MODAL_ADD = "modalAddSR"
        }

    }

    /**
     * Each value is "FaceRecognition" followed by the stage: Promo, Camera, Fail or Success.
     */
    interface FaceRecognition {
        companion object {
            const val PROMO = "FaceRecognitionPromo"
            const val CAMERA = "FaceRecognitionCamera"
            const val FAIL = "FaceRecognitionFail"
            const val SUCCESS = "FaceRecognitionSuccess"
        }
    }


    /**
     * Each value is a field kind (Date, Checkbox or Period) followed by "MetadataField".
     */
    interface MetadataFields {
        companion object {
            const val DATE = "DateMetadataField"
            const val CHECKBOX = "CheckboxMetadataField"
            const val PERIOD = "PeriodMetadataField"
        }
    }

    /**
     * Ids grouped under TarifActive. The values do not share one stem; for example, DEPOSIT_MENU
     * is "DepositMenu".
     */
    interface TarifActive {
        companion object {
            const val INFO = "ActiveTarifInfo"
            const val CATEGORIES = "ActiveTarifServiceCategories"
            const val ACTIVE_CUR_ACC_INFO = "ActiveCurAccInfo"
            const val ACTIVE_CREDIT_INFO = "ActiveCreditInfo"
            const val ACTIVE_DEBIT_INFO = "ActiveDebitInfo"
            const val LANGING = "ActiveTarifLanding"
            const val DEPOSIT_MENU = "DepositMenu"
            const val CUR_ACC_MENU = "CurAccMenu"
        }
    }

    /**
     * Loan action ids. Every action except REPAY_LOAN has three ids: a base, a "_Result" variant
     * and a "_Modal_Confirm" variant. For example, "CreditSkipPay" becomes "CreditSkipPay_Result"
     * and "CreditSkipPay_Modal_Confirm".
     */
    interface Credit {

        companion object {
            const val REPAY_LOAN = "RepayLoan"
            const val CHANGE_PAY_DATE = "CreditChangePayDate"
            const val CHANGE_PAY_DATE_RESULT = "CreditChangePayDate_Result"
            const val CHANGE_PAY_DATE_CONFIRM = "CreditChangePayDate_Modal_Confirm"
            const val REDUCE_PAY = "CreditReducePay"
            const val REDUCE_PAY_RESULT = "CreditReducePay_Result"
            const val REDUCE_PAY_CONFIRM = "CreditReducePay_Modal_Confirm"
            const val SKIP = "CreditSkipPay"
            const val SKIP_RESULT = "CreditSkipPay_Result"
            const val SKIP_CONFIRM = "CreditSkipPay_Modal_Confirm"
            const val EARLY_PAY = "CreditEarlyPay"
            const val EARLY_PAY_RESULT = "CreditEarlyPay_Result"
            const val EARLY_PAY_CONFIRM = "CreditEarlyPay_Modal_Confirm"
        }
    }

    /**
     * Summary ids, one per card or account kind, each ending in "Summary". Credit summary screens
     * are in the nested Credit group.
     */
    interface Summary {

        companion object {
            const val CREDIT_CARD = "CreditCardSummary"
            const val DEBIT_CARD = "DebitCardSummary"
            const val VIRTUAL_CARD = "VirtualCardSummary"
            const val THIRD_PARTY_CARD = "ThirdPartyCardSummary"
            const val ANOTHER_BANK = "AnotherBankCardSummary"
            const val DEPOSIT = "DepositSummary"
            const val ACCOUNT = "AccountSummary"
        }

        /**
         * Shares its simple name with the top-level ScreenId.Credit. Inside Summary, a bare Credit
         * resolves to this nested interface, so writing ScreenId.Summary.Credit or ScreenId.Credit
         * in full avoids picking the wrong group. Its values extend "CreditSummary" with
         * underscore segments.
         */
        interface Credit {
            companion object {
                const val SUMMARY = "CreditSummary"
                const val SCHEDULE_PAYMENT_LIST = "CreditSummary_SchedulePaymentList"
                const val SCHEDULE_PAYMENT_INFO = "CreditSummary_Modal_SchedulePaymentInfo"
                const val PRODUCT_INFO_GRACE = "CreditSummary_ProductInfo_GraceArea"
            }
        }
    }


    /**
     * Each value ends in "DVC", preceded by "Not", "InfoNew" or "InfoUpgrade".
     */
    interface DVC{
        companion object {
            const val NOT = "NotDVC"
            const val INFO_NEW = "InfoNewDVC"
            const val INFO_UPGRADE = "InfoUpgradeDVC"
        }
    }

    /**
     * Each value is an action word (Create, Reissue or Close) followed by "VirtualCard".
     */
    interface VirtualCard{
        companion object {
            const val CREATE = "CreateVirtualCard"
            const val REISSUE = "ReissueVirtualCard"
            const val CLOSE = "CloseVirtualCard"
        }
    }
}
