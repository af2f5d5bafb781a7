/*
 * Turns a nullable statement button action into navigation, opening the government employee
 * certificate screen without arguments.
 */
package ru.ralveno.statements.ui.final_

import ru.ralveno.data.models.StatementButtonAction
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class FinalStatementViewModel(private val routing: Routing) : BaseViewModel() {
    fun handleAction(action: StatementButtonAction?) {
        // A null action is ignored.
        action ?: return
        when (action) {
            StatementButtonAction.GOV_EMPLOYEE -> routing.openGovernmentEmployeeCertificate(null)
        }
    }
}
