/*
 * Collects product order codes as plain string constants in an annotation's companion object, so
 * code can refer to them by name.
 */
package ru.ralveno.data.models.dashboard

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * SOURCE retention drops the annotation at compile time, leaving only the constants in use at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class OrderProductType {
    /**
     * Each const val is inlined as a string literal wherever it is referenced.
     */
    companion object {
        const val CREDIT = "newCredit"
        const val CREDIT_CARD = "newCreditCard"
        const val CREDIT_CARD_5CARD = "5card"
        const val CREDIT_CARD_GW_CARD = "gwCard"
        const val CREDIT_CARD_ELEMENT = "element"
        const val DEBIT = "newDebCard"
        const val INSURANCES = "newSkp"
        const val DEPOSIT = "newDeposit"
        const val EDU_CREDIT = "newEduCredit"
        const val CYBER_CARD = "cyberCard"
        const val NEW_CHILD_CARD = "newChildCard"
        const val THIRD_PARTY = "newAlienCard"
        const val NEW_CARD_DESIGN = "individualDesignCard"
        const val MARKA = "marka"
        const val CREDIT_CARD_VEZDEDOHOD = "newVezdedohod"
        const val CREDIT_CARD_MARKI = "newMarkiCredit"
        const val UPDATE_PVK = "updatePvk"
        const val UPDATE20_PVK = "update20Pvk"
        const val UPGRADE_PVK = "upgradePvk"
        const val NEW_PVK = "newPvk"
        const val NEW_PVK_LITE = "newPvkLite"
        const val OFZN = "newOfzn"
        /**
         * Some names differ from their codes, such as SPARE_WALLET for reserve and THIRD_PARTY for
         * newAlienCard, so search by value.
         */
        const val SPARE_WALLET = "reserve"
        const val GOAL = "newGoalAccount"
        const val FIRST_DVK = "firstDvk"
        const val PIF_RUR = "newPifRur"
        const val PIF_USD = "newPifUsd"
        const val INVESTMENTS = "investments"
    }
}
