/*
 * Declares no methods and only nests a listener interface holding two enums: ResolveType with two
 * values and ChangeType with five.
 */
package ru.lantero.Prometheus.ui.widget.creditCalculator

interface ILoanCalculator {

    interface TablesLoanCalculatorListener {

        enum class ResolveType {
            RESOLVE,
            RESTORE;
        }

        enum class ChangeType {
            AMOUNT,
            TERM,
            INSURANCE,
            SUPER_RATE,
            UNDER_CONTROL;
        }
    }
}
