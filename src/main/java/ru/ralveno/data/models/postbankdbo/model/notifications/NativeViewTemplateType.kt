/*
 * Lists the template names that Gson maps from JSON strings.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName

enum class NativeViewTemplateType {

    @SerializedName("icon")
    ICON,

    @SerializedName("copyOtp")
    COPY_OTP,

    /**
     * On reading, Gson accepts both "getDeeplink" and "getDeepLink"; on writing, it emits
     * "getDeeplink".
     */
    @SerializedName(value = "getDeeplink", alternate = ["getDeepLink"])
    GET_DEEPLINK,

    @SerializedName("openPage")
    OPEN_PAGE,
}
