/*
 * Maps button action strings in JSON to constants.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName

enum class ButtonActionType {
    @SerializedName("close") CLOSE,
    /**
     * Both spellings read as DEEPLINK, while writing uses getDeeplink.
     */
    @SerializedName(value = "getDeeplink", alternate = ["getDeepLink"]) DEEPLINK,
    @SerializedName("storiebyref") STORY_BY_REF,
    @SerializedName("copyOtp") COPY_OTP
}
