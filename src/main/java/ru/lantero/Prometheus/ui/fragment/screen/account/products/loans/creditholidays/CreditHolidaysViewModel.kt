/*
 * Holds no state or logic; the fragment builds its screen from arguments.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.creditholidays

import ru.ralveno.ui.base.mvvm.BaseViewModel

class CreditHolidaysViewModel : BaseViewModel()
