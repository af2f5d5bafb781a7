/*
 * Relative endpoint paths for card ordering, virtual cards, activation, printed documents and card
 * reissue, all kept as compile-time constants so they can also appear in annotation arguments.
 * Paths with a braced segment need that segment filled in before a request is sent. Paths marked
 * v2 sit beside their older versions rather than replacing them.
 */
package ru.ralveno.data.models

object CardOrderService {
    const val CHECK_WALLET_STATUS = "cardservice/checkWalletStatus"
    const val APPLICATION_INFO = "cardorderservice/api/debit/application"
    const val HIDE_APPLICATION = "cardorderservice/api/hideapplication/{serviceId}"
    /**
     * Ends with a slash, unlike STATUS_ORDER_V2, so any value joined to it becomes a new path
     * segment.
     */
    const val STATUS_ORDER = "cardorderservice/api/orderCard/statusOrder/"
    const val MAKE_ORDER = "cardorderservice/api/orderCard/makeOrder"
    const val MAKE_ORDER_V2 = "cardorderservice/api/v2/orderCard/makeOrder"
    const val MAKE_ORDER_VIRTUAL = "cardorderservice/api/virtual/makeOrder"
    const val ORDER_CARD_DETAILS = "cardorderservice/api/orderCard/details"
    const val VIRTUAL_DETAILS = "cardorderservice/api/virtual/details"
    const val VIRTUAL_AGREEMENT = "cardorderservice/api/virtual/agreement"
    const val ACTIVATE = "cardorderservice/api/activate"
    const val PRINTED_DOC = "cardorderservice/api/orderCard/printedDoc"
    const val PRINTED_VIRTUAL_DOC = "cardorderservice/api/virtual/printedDoc"
    const val VIRTUAL_STATUS_ORDER = "cardorderservice/api/virtual/statusOrder/{applicationId}"
    const val CHECK_ORDER = "cardorderservice/api/v2/checkOrder"
    const val CREATE_ORDER = "cardorderservice/api/v2/createOrder"
    const val STATUS_ORDER_V2 = "cardorderservice/api/v2/orderCard/statusOrder"

    /**
     * Reissue endpoints form their own group under reissueCard.
     */
    const val REISSUE_INFO = "cardorderservice/api/reissueCard/reissueInfo"
    const val REISSUE_CREATE_APPLICATION = "cardorderservice/api/reissueCard/createApplication"
    const val CHECK_REISSUE_AVAILABLE = "cardorderservice/api/reissueCard/checkReissueAvailable"
    const val REISSUE_CONFIRM_APPLICATION = "cardorderservice/api/reissueCard/confirmApplication"

}
