package ru.ralveno.data

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorlatec.falcon.Cache
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig
import retrofit2.Retrofit
import ru.ralveno.api.AppPochtaRetrofitHolderImpl
import ru.ralveno.api.CachedDns
import ru.ralveno.api.interceptors.NetworkInterceptor
import ru.ralveno.data.api.AuthApiService
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.providers.AppCacheProvider
import ru.ralveno.data.repositories.AppContractsRepository
import ru.ralveno.data.repositories.sources.Prefs
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState

/** Contracts and the dashboard through AppContractsRepository against the bank stand-in. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class ContractsRepositoryTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private val context = RuntimeEnvironment.getApplication()
    private val cache = Cache(context)
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        server.start()
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        startKoin { modules(module { single { cache }; single { Prefs(context) } }) }
        val holder = AppPochtaRetrofitHolderImpl(NetworkInterceptor("Prometheus-test"), Gson(), CachedDns(AppCacheProvider(cache)))
        holder.setUrl(server.baseUrl)
        retrofit = holder.getRetrofit()
        val body = JsonObject().apply { addProperty("login", "demo"); addProperty("password", "Passw0rd") }
        retrofit.create(AuthApiService::class.java).updateTemplate("mbAuthChat", "password", body).blockingGet()
    }

    @After
    fun tearDown() {
        cache.clear()
        CookieHandler.setDefault(null)
        server.close()
    }

    private inline fun <reified T> api(): T = retrofit.create(T::class.java)

    private fun repository() = AppContractsRepository(
        context, api(), api(), api(), api(), api(), api(), api(), api(), api(), api(), api(), api(), api(), api()
    )

    @Test
    fun dashboardGivesTheContractsWhichAreRenamedAndLoadedOneByOne() {
        val repository = repository()
        val dashboard = repository.observeDeposits(true).blockingFirst()

        // The dashboard is kept: the containers and the cached model come from it without a request.
        assertTrue(repository.getDashboardModel() === dashboard)
        val card = repository.getFilteredContracts().filterIsInstance<BaseContractContainer<*>>()
            .first { it.contractDbo2Model.id == dashboard.cardContracts.first().id }
        val id = card.contractId

        // A rename reaches the bank; an empty name is refused and changes nothing.
        repository.renameCard(id, null, "Daily card").blockingAwait()
        assertTrue(runCatching { repository.renameCard(id, null, " ").blockingAwait() }.isFailure)
        assertEquals("Daily card", server.state.products[id]!!.name)

        // One contract is read on its own; the forced dashboard shows the new name.
        val contract = repository.getContract(id).blockingGet()
        assertEquals(id, contract.id)
        val renamed = repository.observeDeposits(true).blockingFirst().getContractById(id)
        assertNotNull(renamed)
        assertEquals("Daily card", renamed!!.displayName)
    }
}
