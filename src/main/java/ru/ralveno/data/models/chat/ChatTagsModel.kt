/*
 * Pairs product containers with buttons; the property tags is read from the JSON key buttons.
 */
package ru.ralveno.data.models.chat

import com.google.gson.annotations.SerializedName

data class ChatTagsModel(
    @SerializedName("products")
    val products: List<ChatLiteBaseContainer>?,

    @SerializedName("buttons")
    val tags: List<ChatTag>?
)
