/*
 * Lists debt text kinds, each carrying its string form in type.
 */
package ru.ralveno.data.models.config

import java.io.Serializable

enum class DebtTextType(val type: String) : Serializable {
    UNIVERSAL_CARD("universalCard"),
    COMMON_CREDIT_CARDS("commonCreditCards"),
    POST_CARD_EXPRESS("postCardExpress"),
}
