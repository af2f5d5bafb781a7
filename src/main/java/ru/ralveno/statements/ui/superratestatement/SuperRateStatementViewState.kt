/*
 * Lists each state the SuperRate statement screen can be in; the view model emits one at a time
 * through LiveData, and the sealed hierarchy lets a when over it be exhaustive.
 */
package ru.ralveno.statements.ui.superratestatement

import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.statements.ResultScreenConfiguration

sealed class SuperRateStatementViewState {

    /**
     * This holds the full list for picking, together with the current choice, which may be null.
     */
    data class ShowProducts(
        val list: List<BaseContractContainer<*>>,
        val selectedProduct: BaseContractContainer<*>?,
    ) : SuperRateStatementViewState()

    /**
     * canBeChanged tells the view whether choosing another agreement is offered.
     */
    data class ShowProduct(
        val container: BaseContractContainer<*>?,
        val canBeChanged: Boolean,
    ) : SuperRateStatementViewState()

    object EmailNotConfirmed : SuperRateStatementViewState()
    data class EmailConfirmed(
        val email: String,
    ) : SuperRateStatementViewState()

    /**
     * copyInChatDeeplink pairs the deeplink type with its params, or is null when the response had
     * none.
     */
    data class ShowSuperRateStatementFinal(
        val email: String,
        val resultScreenConfiguration: ResultScreenConfiguration?,
        val copyInChatDeeplink: Pair<*, *>?,
    ) : SuperRateStatementViewState()

    data class ShowError(
        val error: RequestError,
    ) : SuperRateStatementViewState()

    object Close : SuperRateStatementViewState()
}
