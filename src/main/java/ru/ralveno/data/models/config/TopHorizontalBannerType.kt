/*
 * Lists top banner kinds; Gson maps each annotated constant from its @SerializedName string, which
 * typeName repeats.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

enum class TopHorizontalBannerType(val typeName: String) {
    @SerializedName("showSimpleAuthTopBanner")
    SHOW_SIMPLE_AUTH_TOP_BANNER("showSimpleAuthTopBanner"),

    @SerializedName("paymentAssistant")
    PAYMENT_ASSISTANT("paymentAssistant"),

    @SerializedName("totalBalance")
    TOTAL_BALANCE("totalBalance"),

    @SerializedName("multibonus")
    MULTI_BONUS("multibonus"),
    DEFAULT("default")
}
