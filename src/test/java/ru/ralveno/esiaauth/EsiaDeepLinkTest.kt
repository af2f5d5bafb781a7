package ru.ralveno.esiaauth

import android.app.Application
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.data.models.deeplink.DeepLinkType
import ru.ralveno.data.models.deeplink.Route
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.esiaauth.domain.interactors.EsiaAuthInteractor
import ru.ralveno.esiaauth.domain.models.BankTokenParameters
import ru.ralveno.test_utils.ProcessState

/** The state-services sign-in's return: the bank deep link resolved to the URL that takes the code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EsiaDeepLinkTest {

    @get:Rule val processState = ProcessState()

    private val resolved = mutableListOf<Pair<String, String?>>()
    private var routeParams = listOf(Parameter("URL", "/esia/finish"))

    private val deepLinks = object : DeepLinkRepository {
        override fun resolveDeepLink(source: String, id: String?): Single<Route> {
            resolved += source to id
            return Single.just(Route(null, routeParams))
        }

        override fun getDeepLinkSubject(): BehaviorSubject<Pair<String?, DeepLinkType>> = BehaviorSubject.create()
    }

    private val endpoints = object : EndpointRepository {
        override fun getConfigBaseUrl() = "https://base.example/"
        override fun isProduction() = false
        override fun isDebugEnabled() = false
        override fun getConfigId() = "https://cfg.example"
    }

    private val interactor = EsiaAuthInteractor(FailingEsiaAuthRepository, deepLinks, endpoints)
    private val token = BankTokenParameters(code = "c0de", state = "st4te")

    private fun error(link: String) =
        interactor.processDeepLink(link, token).test().awaitDone(60, java.util.concurrent.TimeUnit.SECONDS)
            .errors().single().message

    @Test
    fun deepLinkResolvesToConfigUrlWithCodeAndState() {
        val url = interactor.processDeepLink("https://bank.example/dl/esia/42", token).blockingGet()
        assertEquals(listOf("esia" to "42"), resolved)
        assertEquals("https://cfg.example/esia/finish?code=c0de&state=st4te", url)
    }

    @Test
    fun missingPartsFail() {
        assertEquals("Отсутствуют обязательные параметры", error("https://bank.example/esia/42"))
        assertEquals("Отсутствуют обязательные параметры", error("https://bank.example/dl/esia"))
        routeParams = listOf(Parameter("id", "42"))
        assertEquals("Отсутствуют обязательный параметр URL", error("https://bank.example/dl/esia/42"))
    }
}

private object FailingEsiaAuthRepository : ru.ralveno.esiaauth.domain.repositories.EsiaAuthRepository {
    override fun fetchRedirectParams(redirectUrl: String, type: String) = throw UnsupportedOperationException()
}
