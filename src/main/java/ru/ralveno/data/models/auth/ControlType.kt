/*
 * Lists every kind of control, each bound by its SerializedName to the string Gson reads from or
 * writes to JSON, so the constant name can differ from the wire string, as label_robot becomes
 * ROBOT_MESSAGE. Strings starting with label_robot map to robot message constants, and label_my
 * maps to USER_MESSAGE. Most button strings map to button constants, alongside password, text,
 * date, text_traffic_light, pin and call_button.
 */
package ru.ralveno.data.models.auth

import com.google.gson.annotations.SerializedName

/**
 * Gson reads a JSON string matching none of these names as null, so Control.controlType can come
 * out null.
 */
enum class ControlType {
    @SerializedName("password")
    PASSWORD,
    @SerializedName("text")
    TEXT,
    @SerializedName("date")
    DATE,
    @SerializedName("button_send")
    BUTTON_SEND,
    @SerializedName("button_click")
    BUTTON_CLICK,
    @SerializedName("button")
    BUTTON,
    @SerializedName("label_robot")
    ROBOT_MESSAGE,
    @SerializedName("button_back")
    BUTTON_BACK,
    @SerializedName("label_my")
    USER_MESSAGE,
    @SerializedName("label_robot_otp")
    ROBOT_OTP_MESSAGE,
    @SerializedName("label_robot_touch_id")
    ROBOT_MESSAGE_FINGERPRINT,
    @SerializedName("label_robot_finish_registration")
    ROBOT_MESSAGE_FINISH_REGISTRATION,
    @SerializedName("button_skipoff")
    BUTTON_SKIP,
    @SerializedName("button_touchid")
    BUTTON_USE_FINGERPRINT,
    @SerializedName("button_next")
    BUTTON_NEXT,
    @SerializedName("text_traffic_light")
    TEXT_TRAFFIC_LIGHT,
    @SerializedName("label_robot_neg_phone")
    ROBOT_MESSAGE_OTHER_PHONE_NUMBER,
    @SerializedName("label_robot_neg_problem")
    ROBOT_MESSAGE_REPORT,
    @SerializedName("button_back_neg_phone")
    BUTTON_USE_NEW_PHONE,
    @SerializedName("label_robot_link")
    ROBOT_MESSAGE_LINK,
    @SerializedName("button_big")
    BUTTON_BIG,
    @SerializedName("pin")
    PIN,
    @SerializedName("call_button")
    CALL_BUTTON

}
