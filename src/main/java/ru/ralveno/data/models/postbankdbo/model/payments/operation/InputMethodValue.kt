/*
 * Enumerates input kinds, each mapped by Gson to its wire name through SerializedName; InputMethod
 * defaults its name to NONE and builds carouselItems only for CAROUSEL.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import com.google.gson.annotations.SerializedName

enum class InputMethodValue {
    @SerializedName("paymentTool")
    PAYMENT_TOOL,

    @SerializedName("confirmation")
    CONFIRMATION,

    @SerializedName("calendar")
    CALENDAR,

    @SerializedName("checkbox")
    CHECKBOX,

    @SerializedName("switch")
    SWITCH,

    @SerializedName("combobox")
    COMBOBOX,

    @SerializedName("html")
    HTML,

    @SerializedName("amountEditor")
    AMOUNT_EDITOR,

    @SerializedName("moneyEditor")
    MONEY_EDITOR,

    @SerializedName("addressBook")
    ADDRESS_BOOK,

    @SerializedName("carousel")
    CAROUSEL,

    @SerializedName("step")
    STEP,

    @SerializedName("group")
    GROUP,

    @SerializedName("spinner")
    SPINNER,

    @SerializedName("menuSelector")
    MENU_SELECTOR,

    @SerializedName("imageText")
    IMAGE_TEXT,

    @SerializedName("text")
    TEXT,

    /**
     * Unlike the other wire names this one starts with a capital letter, and Gson matches enum
     * names case-sensitively.
     */
    @SerializedName("Keypad")
    KEYPAD,

    @SerializedName("number")
    NUMBER,

    @SerializedName("qrcodeScan")
    QRCODE_SCAN,

    @SerializedName("receiptScan")
    RECEIPT_SCAN,

    @SerializedName("photoScan")
    PHOTO_SCAN,

    @SerializedName("scanQrOrReceipt")
    SCAN_QR_OR_RECEIPT,

    @SerializedName("multiCheckedWithTotal")
    MULTI_CHECKED_WITH_TOTAL,

    @SerializedName("collapsingGroup")
    COLLAPSING_GROUP,

    @SerializedName("openGroup")
    OPEN_GROUP,

    @SerializedName("warning")
    WARNING,

    /**
     * Has no SerializedName, so Gson reads and writes it by its constant name "NONE".
     */
    NONE
}
