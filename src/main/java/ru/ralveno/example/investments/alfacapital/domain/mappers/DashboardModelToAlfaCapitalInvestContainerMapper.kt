/*
 * Turns the dashboard model into one AlfaCapitalInvestContainer per AlfaCapital investment
 * contract. A null model, null investments or a null contract list each yield an empty list, not
 * null.
 */
package ru.ralveno.example.investments.alfacapital.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

class DashboardModelToAlfaCapitalInvestContainerMapper :
  Mapper<Dbo2DashboardModel?, List<AlfaCapitalInvestContainer>> {

  override fun map(source: Dbo2DashboardModel?): List<AlfaCapitalInvestContainer> =
    source?.investments?.alfaCapitalInvestContracts?.map { AlfaCapitalInvestContainer(it) }
      ?: emptyList()

}
