/*
 * Parcelable agreement data for cards that extends BaseModel, with a separate popup title;
 * Parcelize generates its parceling code.
 */
package ru.ralveno.data.models.non_tokenize

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CurrentAvailableAgreementForCards(
    val title: String,
    val popupTitle: String,
    val label: String,
    val buttonName: String,
    val wallet: String
): BaseModel(), Parcelable
