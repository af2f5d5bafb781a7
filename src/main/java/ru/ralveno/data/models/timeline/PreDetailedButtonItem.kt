/*
 * Immutable value pairing a button's image name and text with a Type and a non-null
 * actionParameter, compared on all four fields.
 */
package ru.ralveno.data.models.timeline

data class PreDetailedButtonItem(
    val imageName: String?,
    val text: String?,
    val type: Type,
    val actionParameter: String
) {

    enum class Type {
        DOCUMENT_RECEIPT,
        REPEAT,
        REPEAT_P2P,
        SERVICE_START,
        CREATE_FUNDRAISE,
        CREATE_TEMPLATE,
        FULL_RECEIPT,
        PAYMENT_ORDER
    }
}
