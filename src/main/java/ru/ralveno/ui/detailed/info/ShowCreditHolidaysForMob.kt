/*
 * State that bundles credit holidays info with its CreditHolidaysMobText; both are required and
 * both count toward equality.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.config.loan.CreditHolidaysMobText
import ru.ralveno.data.models.loan.CreditHolidaysInfo

data class ShowCreditHolidaysForMob(
    val creditHolidaysInfo: CreditHolidaysInfo,
    val creditHolidaysMobText: CreditHolidaysMobText
) : ContractInfoViewState()
