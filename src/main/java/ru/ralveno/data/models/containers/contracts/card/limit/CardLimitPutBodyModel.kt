/*
 * Pairs a nullable abroad-transactions flag with a list of limit changes that starts empty, not
 * null.
 */
package ru.ralveno.data.models.containers.contracts.card.limit

import java.util.ArrayList

class CardLimitPutBodyModel {
    
    var abroadTransactionsDisabled: Boolean? = null
    
    var changedCardLimits: ArrayList<CardLimitChangeModel>? = ArrayList()
}
