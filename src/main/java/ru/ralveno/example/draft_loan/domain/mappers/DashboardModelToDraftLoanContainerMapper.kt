/*
 * Extracts the credit order from a dashboard model, returning null when either the model or its
 * order is null.
 */
package ru.ralveno.example.draft_loan.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.contract.loan.CreditOrder
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToDraftLoanContainerMapper : Mapper<Dbo2DashboardModel?, CreditOrder?> {
    override fun map(model: Dbo2DashboardModel?): CreditOrder? {
        return model?.creditOrder
    }
}
