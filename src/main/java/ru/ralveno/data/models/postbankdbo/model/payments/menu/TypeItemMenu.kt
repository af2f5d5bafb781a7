/*
 * Menu entry kind, read by Gson from the JSON strings "folder" or "item".
 */
package ru.ralveno.data.models.postbankdbo.model.payments.menu

import com.google.gson.annotations.SerializedName

enum class TypeItemMenu {
    @SerializedName("folder")
    FOLDER,
    @SerializedName("item")
    ITEM
}
