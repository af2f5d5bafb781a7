/*
 * Converts a short loan or card application container into the list-item model for the
 * applications adapter, substituting defaults for missing values: an empty string for the status
 * text and status icon, and true when the toolbar flag is absent. The click model bundles the
 * application id, the edit-photo-screen flag and the target URL.
 */
package ru.ralveno.example.applications.loan.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.LoanApplicationShortContainer
import ru.ralveno.example.applications.loan.ui.delegates.LoanApplicationItemDelegate
import ru.ralveno.products.R

class LoanApplicationShortContainerToLoanApplicationUIModelMapper : Mapper<LoanApplicationShortContainer, LoanApplicationItemDelegate.LoanApplicationItemAdapterType> {

    /**
     * Card applications get the card icon; every other application gets the loan icon.
     */
    private fun pickIconRes(model: LoanApplicationShortContainer) =
        if (model.isCardApplication) R.drawable.ic_card_application else R.drawable.ic_loan_application

    override fun map(model: LoanApplicationShortContainer): LoanApplicationItemDelegate.LoanApplicationItemAdapterType {
        return LoanApplicationItemDelegate.LoanApplicationItemAdapterType(
            model.isMfo,
            model.statusText.orEmpty(),
            model.statusTextColor,
            pickIconRes(model),
            LoanApplicationItemDelegate.OnClickModel(
                model.application.applicationId,
                model.isOnEditPhotoScreen(),
                model.application.targetUrl,
                model.application.enableToolbar ?: true
            ),
            model.creditAmount,
            model.textButton,
            model.iconStatus.orEmpty(),
            model.modelType,
            0.1
        )
    }
}
