/*
 * Names four display kinds for showcase groups; Gson reads each one from the JSON string that
 * equals its constant name.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import com.google.gson.annotations.SerializedName

enum class GroupTypeEnum {
    @SerializedName("HORIZONTAL_BANNERS") HORIZONTAL_BANNERS,
    @SerializedName("CARDS") CARDS,
    @SerializedName("VERTICAL_BANNERS") VERTICAL_BANNERS,
    @SerializedName("PROMO") PROMO

}
