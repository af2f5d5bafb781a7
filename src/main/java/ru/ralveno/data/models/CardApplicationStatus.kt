/*
 * Lists the states of a card application and turns a status string into one of them.
 */
package ru.ralveno.data.models

import kotlin.jvm.JvmStatic

enum class CardApplicationStatus {
    AVAILABLE_FOR_ORDER,
    ISSUED,
    ERROR,
    NEED_ACTIVATE,
    APPROVING,
    APPROVE_FAILED,
    DELIVERED,
    SENT,
    ISSUING
    ;

    companion object {
        /**
         * Exact, case-sensitive match: null or any unknown string such as "inProgress" yields
         * ERROR, and AVAILABLE_FOR_ORDER and ISSUED are never returned here.
         */
        @JvmStatic fun fromStatusId(statusId: String?): CardApplicationStatus {
            if (statusId != null) {
                when (statusId) {
                    "ApprovedFailed" -> return APPROVE_FAILED
                    "Sent" -> return SENT
                    "NeedActivate" -> return NEED_ACTIVATE
                    "Error" -> return ERROR
                    "Approving" -> return APPROVING
                    "InProgress" -> return ISSUING
                    "Delivered" -> return DELIVERED
                }
            }
            return ERROR
        }
    }
}
