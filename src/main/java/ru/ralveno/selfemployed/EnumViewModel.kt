/*
 * Lists the view model kinds used within this package.
 */
package ru.ralveno.selfemployed

enum class EnumViewModel {
    DETAILED, PAY_CASH, DEREGISTER,INFO_VIEW,CREDIT, NALOGI,TAX_INFO,FIRST_STEP, SECOND_STEP,BILLS
}
