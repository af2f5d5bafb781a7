/*
 * Mapper type from a DashboardInsuranceResponse to a pair of an InsuranceCardContainer list and a
 * String.
 */
package ru.ralveno.example.insurance.domain.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.model.DashboardInsuranceResponse
import ru.ralveno.data.model.InsuranceCardContainer

class DashboardInsuranceResponseToInsuranceCardContainerMapper :
    Mapper<DashboardInsuranceResponse, Pair<List<InsuranceCardContainer>, String>>
