/*
 * Gson wire names for interface element kinds; matching is exact and case-sensitive, so each JSON
 * string must equal its SerializedName value character for character.
 */
package ru.ralveno.applogger.api.model

import com.google.gson.annotations.SerializedName

enum class ElementType {
    /**
     * An unmatched JSON string becomes null under Gson's default enum adapter, not UNKNOWN.
     */
    @SerializedName(value = "unknown")
    UNKNOWN,

    @SerializedName(value = "button")
    BUTTON,

    @SerializedName(value = "checkbox")
    CHECKBOX,

    /**
     * SWITCHBOX and SWITCH carry different wire names and stay separate values.
     */
    @SerializedName(value = "switchbox")
    SWITCHBOX,

    @SerializedName(value = "area")
    AREA,

    @SerializedName(value = "transactionItem")
    TRANSACTION_ITEM,

    /**
     * Capitalized, unlike most names here, so a lowercase "listitem" would not match.
     */
    @SerializedName(value = "ListItem")
    LIST_ITEM,

    @SerializedName(value = "slider")
    SLIDER,

    @SerializedName(value = "field")
    FIELD,

    /**
     * TEXT_FIELD ("textfield") and TEXTBOX ("textbox") are distinct wire values.
     */
    @SerializedName(value = "textfield")
    TEXT_FIELD,

    /**
     * Also capitalized; "list" in lowercase finds no constant.
     */
    @SerializedName(value = "List")
    LIST,

    @SerializedName(value = "tile")
    TILE,

    @SerializedName(value = "item")
    ITEM,

    @SerializedName(value = "switch")
    SWITCH,

    @SerializedName(value = "radio")
    RADIO,

    @SerializedName(value = "icon")
    ICON,

    @SerializedName(value = "category")
    CATEGORY,

    @SerializedName(value = "categoryList")
    CATEGORY_LIST,

    @SerializedName(value = "service")
    SERVICE,

    @SerializedName(value = "serviceList")
    SERVICE_LIST,

    @SerializedName(value = "templateList")
    TEMPLATE_LIST,

    @SerializedName(value = "templateGroup")
    TEMPLATE_GROUP,

    @SerializedName(value = "templateGroupSelector")
    TEMPLATE_GROUP_SELECTOR,

    @SerializedName(value = "template")
    TEMPLATE,

    @SerializedName(value = "product")
    PRODUCT,

    @SerializedName(value = "specialProduct")
    SPECIAL_PRODUCT,

    @SerializedName(value = "date")
    DATE,

    @SerializedName(value = "mobilebox")
    MOBILEBOX,

    @SerializedName(value = "counterbox")
    COUNTERBOX,

    @SerializedName(value = "currencybox")
    CURRENCYBOX,

    @SerializedName(value = "textbox")
    TEXTBOX,

    @SerializedName(value = "period")
    PERIOD,

    @SerializedName(value = "memo")
    MEMO,

    @SerializedName(value = "combobox")
    COMBOBOX,

    @SerializedName(value = "webLink")
    WEB_LINK,

    @SerializedName(value = "phone")
    PHONE,

    @SerializedName(value = "emailLink")
    EMAIL_LINK,

    @SerializedName(value = "group")
    GROUP,

    @SerializedName(value = "color")
    COLOR,

    @SerializedName(value = "calendarCell")
    CALENDAR_CELL,

    @SerializedName(value = "poi")
    POI,

    @SerializedName(value = "poicluster")
    POI_CLUSTER,

    @SerializedName(value = "pane")
    PANE,

    /**
     * Mixes upper case and an underscore; it must be sent exactly so.
     */
    @SerializedName(value = "POIlist_item")
    POI_LIST_ITEM,

    /**
     * The wire name here is tutorialSlide, so the JSON text differs from the constant name.
     */
    @SerializedName(value = "tutorialSlide")
    TUTORIAL_SWIPE,

    @SerializedName(value = "operationsList")
    OPERATIONS_LIST,

    @SerializedName(value = "screen")
    SCREEN,

    @SerializedName(value = "paymentListItem")
    PAYMENT_LIST_ITEM,

    /**
     * This and the next entry use underscore-joined wire names, which Gson compares exactly as
     * written.
     */
    @SerializedName(value = "resultItem_service")
    SEARCH_lIEM_SERVICE,

    @SerializedName(value = "resultIten_template")
    SEARCH_ITEM_TEMPLATE,

    /**
     * Last constant; adding one after it needs a comma here and its own SerializedName, or Gson
     * falls back to the constant name.
     */
    @SerializedName(value = "hyperlink")
    HYPER_LINK
}
