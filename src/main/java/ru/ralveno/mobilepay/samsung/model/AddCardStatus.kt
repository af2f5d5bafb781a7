/*
 * Immutable result of one add-card event: a status, plus whichever of card, error text, error
 * bundle and progress counts that status fills in.
 */
package ru.ralveno.mobilepay.samsung.model

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.card.Card

class AddCardStatus(val status: Status, private val card: Card?, val error: String?,
                    private val errorData: Bundle?, private val currentCount: Int?, private val totalCount: Int?) {

    enum class Status {
        ON_SUCCESS,
        ON_FAIL,
        ON_PROGRESS
    }

    init {
        // Reading a key unparcels the bundle's contents
        errorData?.getInt("")
    }

}
