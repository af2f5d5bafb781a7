/*
 * Provides shopper data by subscribing ShopperApiService calls on Schedulers.io() and delivering
 * their results on the Android main thread. The timeline page is turned from raw JSON into a
 * ShopperTimeline with a Gson instance that knows how to read MoneyModel, while the category list
 * is taken from ContractsRepository.
 */
package ru.ralveno.data.repositories

import com.google.gson.GsonBuilder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.ShopperApiService
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.abstractdbo.MoneyModelDeserializer
import ru.ralveno.data.models.shoppers.ShopperTimeline

class AppShopperRepository(
        private val contractsRepository: ContractsRepository,
        private val shopperApi: ShopperApiService
) : ShopperRepository {
    override fun getShoppers(): Single<*> {
        return shopperApi
                .getShopperWebViewLinks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The count and page arguments go to the API unchanged; the map step turns the raw JSON into
     * ShopperTimeline before the result is handed to the main thread.
     */
    override fun getShoppersPage(count: Int, page: Int): Single<*> {
        return shopperApi
                .getShopperTimeline(count, page)
                .map { json ->
                    val gson = GsonBuilder()
                            .registerTypeAdapter(MoneyModel::class.java, MoneyModelDeserializer())
                            .create()
                    // A new Gson is built for each response; if parsing fails or yields null, the
                    // exception or failed cast inside map ends the Single with an error.
                    return@map gson.fromJson(json, ShopperTimeline::class.java) as ShopperTimeline
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    override fun getShopperToken(): String {
        return "https://my.bank.example/ishopper"
    }

    override fun getShopperCategories(): Single<*> {
        // Threading here is whatever getDepositsList applies, since no schedulers are added.
        return contractsRepository.getDepositsList()
    }

}
