/*
 * Five bare action constants with no fields or behaviour attached.
 */
package ru.ralveno.data.models.postbankdbo.model.cultureCard

enum class ActionsEnum {
    PROMO,
    APPLICATION,
    DASHBOARD,
    MAP,
    RETRY_PHOTO
}
