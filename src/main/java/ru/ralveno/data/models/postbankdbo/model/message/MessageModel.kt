/*
 * Holds one message with optional id, title, text and channel, a required date, favorite and
 * deleted flags, and an optional category; Parcelable for transfer between Android components.
 */
package ru.ralveno.data.models.postbankdbo.model.message

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
class MessageModel(
    var id: String? = null,
    var title: String? = null,
    var text: String? = null,
    var channel: String? = null,
    var date: Date,
    var isFavorite: Boolean = false,
    var isDeleted: Boolean = false,
    var category: Category? = null
) : Parcelable {

    /**
     * Message kinds; the model's category stays null unless one is set.
     */
    enum class Category {
        CODE, INFO, ERROR, INCOME, OUTCOME, SMS, CHECK, OTHER
    }
}
