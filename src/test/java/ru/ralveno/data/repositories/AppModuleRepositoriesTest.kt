package ru.ralveno.data.repositories

import android.app.Application
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RoboConfig
import ru.ralveno.api.CyberCardApi
import ru.ralveno.api.DvkApi
import ru.ralveno.data.models.CheckAssignDvkModel
import ru.ralveno.di.koin.modules.getAppModule
import ru.ralveno.test_utils.ProcessState

/** The repositories the app module builds, resolved from Koin over stand-in APIs. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class AppModuleRepositoriesTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun cyberCardRequestReachesTheApi() {
        val hidden = mutableListOf<String>()
        startKoin { modules(getAppModule(), module { single<CyberCardApi> { object : CyberCardApi {
            override fun hideCyberApplication(applicationId: String) = Completable.fromAction { hidden += applicationId }
        } } }) }

        KoinJavaComponent.get<CyberCardRepository>(CyberCardRepository::class.java).requestCyberCard("app-7").blockingAwait()

        assertEquals(listOf("app-7"), hidden)
    }

    @Test
    fun dvkInfoComesFromTheApi() {
        val model = CheckAssignDvkModel(true, null, null)
        startKoin { modules(getAppModule(), module { single<DvkApi> { object : DvkApi {
            override fun checkAssign() = Single.just(model)
        } } }) }

        assertEquals(model, KoinJavaComponent.get<DvkRepository>(DvkRepository::class.java).getDvkInfo().blockingGet())
    }
}
