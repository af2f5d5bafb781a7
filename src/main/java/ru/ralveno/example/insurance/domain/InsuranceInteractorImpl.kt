/*
 * Implementation bound to InsuranceInteractor, holding a CardInsuranceRepository and the dashboard
 * response mapper, both injected by the Koin module.
 */
package ru.ralveno.example.insurance.domain

import ru.ralveno.data.repository.CardInsuranceRepository
import ru.ralveno.example.insurance.domain.mappers.DashboardInsuranceResponseToInsuranceCardContainerMapper

class InsuranceInteractorImpl(
    private val cardInsuranceRepository: CardInsuranceRepository,
    private val mapper: DashboardInsuranceResponseToInsuranceCardContainerMapper
) : InsuranceInteractor
