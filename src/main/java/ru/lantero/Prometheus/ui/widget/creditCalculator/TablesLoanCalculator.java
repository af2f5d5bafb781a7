/*
 * Implements ILoanCalculator with an empty body, adding no members of its own.
 */
package ru.lantero.Prometheus.ui.widget.creditCalculator;

public class TablesLoanCalculator implements ILoanCalculator {
}
