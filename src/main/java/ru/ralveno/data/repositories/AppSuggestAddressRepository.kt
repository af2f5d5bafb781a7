/*
 * Turns an address query into a list of address suggestions. The request runs on the io scheduler,
 * the response is converted on the computation scheduler, and suggestions without an address value
 * are dropped. When onlyCity is set, one city bound object is passed as both bound arguments of
 * the request; otherwise both are null.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.SuggestAddressApi
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.data.models.postbankdbo.model.common.SuggestionsResponse
import ru.ralveno.data.models.suggest.AddressRequestModel

class AppSuggestAddressRepository(private val suggestAddressApi: SuggestAddressApi) :
    SuggestAddressRepository {

    override fun suggestAddresses(
        query: String, count: Int,
        onlyCity: Boolean
    ): Single<List<AddressModel>> {
        val bound: AddressRequestModel.Bound? = if (onlyCity) {
            AddressRequestModel.Bound("city")
        } else {
            null
        }
        return suggestAddressApi.suggestAddress(AddressRequestModel(query, count, bound, bound))
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).map { suggestionsResponse ->
                toAddressModels(
                    suggestionsResponse
                )
            }
    }

    // Keeps only suggestions that carry a non-blank address
    private fun toAddressModels(r: SuggestionsResponse): List<AddressModel> {
        val result: MutableList<AddressModel> = ArrayList()
        val modelList = r.suggestions
        for (model in modelList) {
            val addressModel = model.toAddressModel()
            // isNullOrBlank drops null and whitespace-only addresses alike, and an empty
            // suggestions list yields an empty result.
            if (!addressModel.addressValue.isNullOrBlank()) {
                result.add(addressModel)
            }
        }
        return result
    }

}
