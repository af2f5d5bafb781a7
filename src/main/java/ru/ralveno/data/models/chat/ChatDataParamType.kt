/*
 * Keys for chat data parameters; Gson maps each constant to and from its SerializedName string.
 */
package ru.ralveno.data.models.chat

import com.google.gson.annotations.SerializedName

/**
 * name is a plain constructor parameter, not a property, so Enum.name still yields identifiers
 * like FILE_NAME.
 */
enum class ChatDataParamType(name: String) {

    @SerializedName("text")
    TEXT("text"),

    @SerializedName("deeplink")
    DEEPLINK("deeplink"),

    @SerializedName("icon")
    ICON("icon"),

    @SerializedName("title")
    TITLE("title"),

    @SerializedName("description")
    DESCRIPTION("description"),

    @SerializedName("fileName")
    FILE_NAME("fileName"),

    @SerializedName("filePath")
    FILE_PATH("filePath"),

    @SerializedName("openStatus")
    OPEN_STATUS("openStatus"),

    @SerializedName("statusText")
    STATUS_TEXT("statusText")
}
