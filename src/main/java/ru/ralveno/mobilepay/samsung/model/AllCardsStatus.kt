/*
 * Outcome of a card-list query: the cards, plus an optional error name and error bundle. The
 * observable in this package passes an empty list on failure.
 */
package ru.ralveno.mobilepay.samsung.model

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.card.Card

class AllCardsStatus(val cards: ArrayList<Card>, val error: String?, val errorData: Bundle?) {

    override fun toString(): String {
        return "AllCardsStatus{" +
                "mCards=" + cards +
                ", mError='" + error + '\''.toString() +
                ", mErrorData=" + errorData +
                '}'.toString()
    }
}
