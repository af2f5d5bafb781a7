/*
 * Declares two Completable calls that change investment visibility: one by product id with a
 * visibility model, and one by a hidden flag and fund model. The second takes its parameters in
 * the reverse order of ContractsRepository.setInvestmentHidden.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable

import ru.ralveno.data.models.investments.BaseFundModel
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel

interface InvestmentsRepository {

    fun setProductVisibility(productId: String, visibilityModel: ChangeInvestitionVisibilityModel): Completable

    fun setInvestmentHidden(hidden: Boolean, investition: BaseFundModel): Completable
}
