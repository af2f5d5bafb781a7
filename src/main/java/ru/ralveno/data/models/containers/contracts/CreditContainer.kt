/*
 * Contract view exposing an optional payment due date and two string ids.
 */
package ru.ralveno.data.models.containers.contracts

import java.util.Date

interface CreditContainer {
    fun getPaymentDueDate(): Date?
    fun getComboId(): String
    fun getContractId(): String
}
