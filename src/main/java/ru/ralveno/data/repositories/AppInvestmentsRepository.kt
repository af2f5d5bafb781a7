/*
 * Changes whether investment products are shown, either by passing a ready
 * ChangeInvestitionVisibilityModel straight through or by building one from the concrete
 * BaseFundModel subtype. Group models (MutualFunds, OfznPortfolio) send their own id as parent
 * with all child ids and true as the fourth argument. Single items (ClientFund, Ofzn,
 * BrokerAccount) send their parentId with a one-element list and !hidden. Every request goes to
 * updateInvestitionVisibility with a product type string chosen per branch, subscribed on IO and
 * delivered on the main thread.
 */
package ru.ralveno.data.repositories

import android.content.Context

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.InvalidClassException

import ru.ralveno.data.api.ProductsApiService
import ru.ralveno.data.models.investments.AlfaCapitalInvestContract
import ru.ralveno.data.models.investments.BaseFundModel
import ru.ralveno.data.models.investments.BrokerAccount
import ru.ralveno.data.models.investments.ClientFund
import ru.ralveno.data.models.investments.MutualFunds
import ru.ralveno.data.models.investments.Ofzn
import ru.ralveno.data.models.investments.OfznPortfolio
import ru.ralveno.data.models.products.ChangeInvestitionVisibilityModel

open class AppInvestmentsRepository(
    context: Context,
    private val productsApiService: ProductsApiService
) : AppBaseRepository(context), InvestmentsRepository {

    override fun setProductVisibility(productId: String, visibilityModel: ChangeInvestitionVisibilityModel): Completable =
        productsApiService.updateInvestitionVisibility(productId, visibilityModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Example: hiding a ClientFund (hidden = true) sends its parentId, a list holding only its id,
     * true and false, while showing it sends true as the fourth argument. The when is evaluated
     * when this method is called, so an unsupported subtype throws InvalidClassException here
     * rather than through the Completable's onError.
     */
    override fun setInvestmentHidden(hidden: Boolean, investition: BaseFundModel): Completable =
        when (investition) {
            is MutualFunds -> {
                val parent: String = investition.id
                // children is null when clientFunds is null, and an empty list when clientFunds is
                // empty.
                val children: List<String>? = investition
                    .clientFunds
                    ?.map { fund -> fund.id }

                val updateModel = ChangeInvestitionVisibilityModel(
                    parent,
                    children,
                    hidden,
                    true
                )

                productsApiService.updateInvestitionVisibility("VTB_PIF", updateModel)
            }

            is ClientFund -> {
                val parent = investition.parentId
                val children: List<String> = arrayListOf(investition.id)

                val updateModel = ChangeInvestitionVisibilityModel(
                    parent,
                    children,
                    hidden,
                    !hidden
                )

                productsApiService.updateInvestitionVisibility("VTB_PIF", updateModel)
            }

            is OfznPortfolio -> {
                val parent = investition.id
                // Broker account ids take precedence, and ofzns are used only when brokerAccounts
                // is null. A non-null but empty brokerAccounts therefore yields an empty list even
                // if ofzns has entries, and with both null the list is empty.
                val children: List<String> = investition.brokerAccounts
                    ?.map(BrokerAccount::id)
                    ?: investition.ofzns
                    ?.map(Ofzn::id)
                    ?: emptyList()

                val updateModel = ChangeInvestitionVisibilityModel(
                    parent,
                    children,
                    hidden,
                    true
                )

                productsApiService.updateInvestitionVisibility("VTB_OFZN", updateModel)
            }

            is Ofzn -> {
                val parent = investition.parentId
                val children: List<String> = arrayListOf(investition.id)

                val updateModel = ChangeInvestitionVisibilityModel(
                    parent,
                    children,
                    hidden,
                    !hidden
                )

                productsApiService.updateInvestitionVisibility("VTB_OFZN", updateModel)
            }

            is BrokerAccount -> {
                val parent = investition.parentId
                val children: List<String> = arrayListOf(investition.id)

                val updateModel = ChangeInvestitionVisibilityModel(
                    parent,
                    children,
                    hidden,
                    !hidden
                )

                productsApiService.updateInvestitionVisibility("VTB_OFZN", updateModel)
            }

            is AlfaCapitalInvestContract -> {
                val parent = investition.id
                // The contract has no children, so only its own id is sent as parent.
                val children: List<String> = emptyList()

                val updateModel = ChangeInvestitionVisibilityModel(
                    parent,
                    children,
                    hidden,
                    !hidden
                )

                // No product type is sent for this contract
                productsApiService.updateInvestitionVisibility("", updateModel)
            }

            else -> throw InvalidClassException("Wrong investment to hide!")
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

}
