package ru.ralveno.data.repositories

import android.app.Application
import com.google.gson.Gson
import com.lorlatec.falcon.Cache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig
import ru.ralveno.api.AppPochtaRetrofitHolderImpl
import ru.ralveno.api.CachedDns
import ru.ralveno.api.SuggestAddressApi
import ru.ralveno.api.interceptors.NetworkInterceptor
import ru.ralveno.data.providers.AppCacheProvider
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState

/** Address suggestions through the app's Retrofit client against the bank stand-in, mapped to AddressModel. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class SuggestAddressRepositoryTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer().start()

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun suggestionsAreMappedToAddressesAndBoundToCities() {
        val holder = AppPochtaRetrofitHolderImpl(NetworkInterceptor("Prometheus-test"), Gson(), CachedDns(AppCacheProvider(Cache(RuntimeEnvironment.getApplication()))))
        holder.setUrl(server.baseUrl)
        val repository = AppSuggestAddressRepository(holder.getRetrofit().create(SuggestAddressApi::class.java))

        // A street address: KLADR parts go to the model's fields (postal code -> zip, block -> building).
        val street = repository.suggestAddresses("москва тверская", 5).blockingGet().single()
        assertEquals("г Москва, ул Тверская, д 7 стр 1, кв 12", street.addressValue)
        assertEquals(listOf("7700000000000", "Москва", "г", "125009", "Тверская", "ул", "7", "1", "стр", "12", "7700000000028770023", "55.7601"),
            listOf(street.regionKladrId, street.city, street.cityType, street.zipCode, street.street, street.streetType, street.house,
                street.building, street.buildingType, street.flat, street.kladrId, street.geoLatitude))

        // A settlement goes to subCity; a city-only search drops the street address; count limits the list.
        val settlement = repository.suggestAddresses("сходня", 5).blockingGet().single()
        assertEquals(listOf("Сходня", "мкр", "5000002600100", "мкр Сходня", "г Химки", ""),
            listOf(settlement.subCity, settlement.subCityType, settlement.settlementKladrId, settlement.settlementWithType, settlement.area,
                settlement.street.orEmpty()))
        assertEquals(listOf("г Москва"), repository.suggestAddresses("моск", 5, onlyCity = true).blockingGet().map { it.addressValue })
        assertEquals(2, repository.suggestAddresses("мос", 2).blockingGet().size)
    }
}
