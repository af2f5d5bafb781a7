package ru.ralveno.ui.products

/**
 * Opens the photo editing step of the loan application with this id.
 */
data class SuccessLoanPhotoEdit(val applicationId: String) : ProductsViewState()
