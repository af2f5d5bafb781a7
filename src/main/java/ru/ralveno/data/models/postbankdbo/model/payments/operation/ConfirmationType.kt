/*
 * Each constant carries arg, its own name in lower case, e.g. COMMIT has "commit".
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

enum class ConfirmationType(val arg: String) {
    REFRESH("refresh"),
    BACK("back"),
    NEXT("next"),
    SKIP("skip"),
    CANCEL("cancel"),
    COMMIT("commit"),
    FEE("fee")
}
