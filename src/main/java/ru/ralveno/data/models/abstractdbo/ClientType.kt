/*
 * Maps a client type string to one of its enum constants.
 */
package ru.ralveno.data.models.abstractdbo

enum class ClientType(val clientType: String) {
    /**
     * Тип клиента не определен или не был задан.
     */
    UNDEFINED(""),
    NOT_FOUND("clientNotFound"),
    FULL("Full"),
    LITE("Lite"),
    LITE_IDENT("LiteIdent");
    companion object{
        @JvmStatic
        fun getClientType(clientType: String): ClientType{
            // Compares ignoring case, so "lite" gives LITE; unmatched strings give UNDEFINED.
            return values().find { it.clientType.equals(clientType, true)} ?: UNDEFINED
        }
    }

}
